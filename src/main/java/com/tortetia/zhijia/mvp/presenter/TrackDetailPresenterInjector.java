/*
 * Puts the application, app manager, image loader and error handler into a TrackDetailPresenter's
 * fields; here the error handler lands in a field named errorHandler. Nothing is validated, so
 * null is stored as passed and a repeat call replaces the value.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TrackDetailPresenterInjector {

    public static void setApplication(TrackDetailPresenter instance,
            Application application) {
        instance.application = application;
    }

    public static void setAppManager(TrackDetailPresenter instance,
            AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void setImageLoader(TrackDetailPresenter instance,
            ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setErrorHandler(TrackDetailPresenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
