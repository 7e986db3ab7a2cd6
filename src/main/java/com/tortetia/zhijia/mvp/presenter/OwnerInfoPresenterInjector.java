/*
 * Assigns an OwnerInfoPresenter's four framework fields, the error handler, image loader,
 * application and app manager, one static method each.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OwnerInfoPresenterInjector {
    /**
     * The assignment is unconditional: old values are overwritten, null is kept, and a null
     * instance throws NullPointerException.
     */
    public static void injectRxErrorHandler(OwnerInfoPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }

    public static void injectImageLoader(OwnerInfoPresenter instance, ImageLoader imageLoader) {
        instance.mImageLoader = imageLoader;
    }

    public static void injectApplication(OwnerInfoPresenter instance, Application application) {
        instance.mApplication = application;
    }

    public static void injectAppManager(OwnerInfoPresenter instance, AppManager appManager) {
        instance.mAppManager = appManager;
    }
}
