package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Field setters for OwnerInfoPresenter, called by its factory after construction. Each one
 * overwrites the field unconditionally, null included.
 */
public final class OwnerInfoPresenterInjector {
    public static void injectRxErrorHandler(OwnerInfoPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectImageLoader(OwnerInfoPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectApplication(OwnerInfoPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectAppManager(OwnerInfoPresenter instance, d appManager) {
        instance.appManager = appManager;
    }
}
