/*
 * Sets the application, app manager, image loader and error handler fields of a SplashPresenter by
 * direct assignment, so those fields must be reachable from this package. Values are not checked:
 * a null is kept as passed, and repeated calls overwrite earlier values.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenterInjector {

    public static void setApplication(SplashPresenter instance,
            Application application) {
        instance.application = application;
    }

    public static void setAppManager(SplashPresenter instance,
            AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void setImageLoader(SplashPresenter instance,
            ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setErrorHandler(SplashPresenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }
}
