/*
 * Declares a view that takes the message detail adapter, scrolls to and marks read a message by
 * position, and refreshes the messages; the model adds no methods.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVMsgDetail;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MsgDetailContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void setDetailAdapter(AdapterRVMsgDetail detailAdapter);

        void scrollToPosition(int mMessagePosition);

        void markRead(int mMessagePosition);

        void refreshMessages();
    }
}
