/*
 * Writes the application, app manager, image loader and error handler into a
 * TransferAdminPresenter's fields, with the error handler stored in errorHandler. No value is
 * checked: null is kept as given, and each call overwrites the previous value.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TransferAdminPresenterInjector {

    public static void setApplication(TransferAdminPresenter instance,
            Application application) {
        instance.application = application;
    }

    public static void setAppManager(TransferAdminPresenter instance,
            AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void setImageLoader(TransferAdminPresenter instance,
            ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setErrorHandler(TransferAdminPresenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
