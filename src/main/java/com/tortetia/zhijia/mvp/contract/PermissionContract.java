/*
 * Declares a view that supplies RxPermissions and shows a location switch state; the model adds no
 * methods.
 */
package com.tortetia.zhijia.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface PermissionContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        RxPermissions getRxPermissions();
        void showLocationSwitch(boolean isChecked);
    }
}
