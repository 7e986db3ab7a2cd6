/*
 * Sets the four framework fields of a PreImgPresenter by direct assignment, one static method per
 * dependency.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PreImgPresenterInjector {
    /**
     * Repeated calls overwrite the value, null is stored unchanged, and a null instance throws
     * NullPointerException.
     */
    public static void injectRxErrorHandler(PreImgPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }

    public static void injectImageLoader(PreImgPresenter instance, ImageLoader imageLoader) {
        instance.mImageLoader = imageLoader;
    }

    public static void injectApplication(PreImgPresenter instance, Application application) {
        instance.mApplication = application;
    }

    public static void injectAppManager(PreImgPresenter instance, AppManager appManager) {
        instance.mAppManager = appManager;
    }
}
