/*
 * Checks for an app update once write-storage permission is granted. It requests version
 * information for VERSION_NAME. If the response code is 200 and AppUtils.isNewerVersion reports
 * the returned version as newer, the view shows an update dialog with the description, an update
 * flag and the download URL. A denied permission shows a message, and a denial with
 * never-ask-again does nothing.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.Manifest;
import android.app.Application;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.contract.AppVersionContract;
import com.tortetia.zhijia.mvp.model.entity.VersionResponse;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainPresenter extends BasePresenter<AppVersionContract.Model, AppVersionContract.View2> {
    /** The version this app asks the update host about, and the one a newer version must beat. */
    private static final String VERSION_NAME = "1.0.22";
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public MainPresenter(AppVersionContract.Model model, AppVersionContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected references are cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void checkVersion() {
        // The permission request goes through the view's RxPermissions, and only the success
        // callback leads to the version request.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The request runs on the io scheduler and delivers on the main thread,
                        // and it is disposed with the view's lifecycle.
                        mModel.getVersion(VERSION_NAME)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                .subscribe(new ErrorHandleSubscriber<VersionResponse>(errorHandler) {
                                    @Override
                                    public void onNext(VersionResponse response) {
                                        // Any code other than 200 is ignored without showing
                                        // anything.
                                        if (response.getCode() == 200) {
                                            VersionResponse.DataBean data = response.getData();
                                            String version = data.getVersion();
                                            String currentVersion = "";
                                            // The local version is passed first and the server's
                                            // version second.
                                            boolean isNewer = AppUtils.isNewerVersion(VERSION_NAME, version);
                                            if (isNewer) {
                                                String description = data.getDescription();
                                                // The second argument is true only when forceUpdate
                                                // is 0. For example, forceUpdate 1 gives false.
                                                mRootView.showUpdateDialog(description, data.getForceUpdate() == 0, data.getApkDownloadUrl());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // The handler's default error handling runs first, and
                                        // then the message is logged.
                                        super.onError(t);
                                        LogUtils.debugInfo(TAG, "error:" + t.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        // A plain denial shows the string resource message, while never-ask-again,
                        // handled below, does nothing.
                        mRootView.showMessage(application.getString(R.string.request_permission_failed));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    }
                }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
