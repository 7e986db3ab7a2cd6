/*
 * Declares a view that accepts an AdapterAvator; the model adds nothing to IModel.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.ui.adapter.AdapterAvator;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface AvatorContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void setAvatorAdapter(AdapterAvator avatorAdapter);
    }
}
