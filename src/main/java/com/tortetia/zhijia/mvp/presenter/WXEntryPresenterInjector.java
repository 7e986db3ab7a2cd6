/*
 * Assigns the application, app manager, image loader and error handler to a WXEntryPresenter's
 * fields, which must be visible from this package; the error handler goes into errorHandler.
 * Values are stored unchecked, and repeated calls overwrite them.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WXEntryPresenterInjector {

    public static void setApplication(WXEntryPresenter instance,
            Application application) {
        instance.application = application;
    }

    public static void setAppManager(WXEntryPresenter instance,
            AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void setImageLoader(WXEntryPresenter instance,
            ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setErrorHandler(WXEntryPresenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
