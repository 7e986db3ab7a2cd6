package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets PreImgPresenter fields from outside the class, after its constructor. Any value, null
 * included, is assigned as passed and replaces the previous one.
 */
public final class PreImgPresenterInjector {
    public static void injectRxErrorHandler(PreImgPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectImageLoader(PreImgPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectApplication(PreImgPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectAppManager(PreImgPresenter instance, d appManager) {
        instance.appManager = appManager;
    }
}
