/*
 * Gives a MsgDetailPresenter its error handler, image loader, application and app manager by
 * assigning its fields directly.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MsgDetailPresenterInjector {
    /**
     * Each call replaces the previous value and stores null as given; a null instance raises
     * NullPointerException.
     */
    public static void injectRxErrorHandler(MsgDetailPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }

    public static void injectImageLoader(MsgDetailPresenter instance, ImageLoader imageLoader) {
        instance.mImageLoader = imageLoader;
    }

    public static void injectApplication(MsgDetailPresenter instance, Application application) {
        instance.mApplication = application;
    }

    public static void injectAppManager(MsgDetailPresenter instance, AppManager appManager) {
        instance.mAppManager = appManager;
    }
}
