/*
 * Writes the error handler, image loader, application and app manager into the same-named fields
 * of an OwnerInfoSecondFlutterPagePresenter.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OwnerInfoSecondFlutterPagePresenterInjector {
    /**
     * Each method replaces any earlier value and accepts null; a null instance causes
     * NullPointerException.
     */
    public static void injectRxErrorHandler(OwnerInfoSecondFlutterPagePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectImageLoader(OwnerInfoSecondFlutterPagePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectApplication(OwnerInfoSecondFlutterPagePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectAppManager(OwnerInfoSecondFlutterPagePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
