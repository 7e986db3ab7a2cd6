/*
 * Declares a model and a view that add nothing to IModel and IView.
 */
package com.tortetia.zhijia.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ReservedContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
    }
}
