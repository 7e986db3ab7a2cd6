/*
 * Holds the injected error handler, application, image loader and app manager for a screen on the
 * reserved contract. It adds no behavior of its own and releases those references when destroyed.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.ReservedContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PreImgPresenter extends BasePresenter<ReservedContract.Model, ReservedContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Model and view go to BasePresenter, which keeps them as mModel and mRootView. The fields
     * above are filled by injection after construction.
     */
    @Inject
    public PreImgPresenter(ReservedContract.Model model, ReservedContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The injected references are nulled after super.onDestroy(), so nothing here may use them afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
