/*
 * Declares a view that accepts an AdapterRVMsgAssistant; the model adds nothing to IModel.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVMsgAssistant;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MsgAssistantContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void setAssistantAdapter(AdapterRVMsgAssistant AssistantAdapter);
    }
}
