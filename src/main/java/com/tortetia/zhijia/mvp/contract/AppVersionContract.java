/*
 * Declares a version lookup that takes the current version name, and a view that supplies
 * RxPermissions and shows an update dialog with the new version, a force flag and the update text.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.VersionResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 升级实现
 */
public interface AppVersionContract {
    interface Model extends IModel {
        Observable<VersionResponse> getVersion(String versionName);
    }

    interface View2 extends IView {
        RxPermissions getRxPermissions();
        void showUpdateDialog(String newVersion, boolean isForceUpdate, String updateContent);
    }
}
