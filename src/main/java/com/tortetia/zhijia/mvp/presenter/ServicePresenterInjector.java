/*
 * Assigns four framework services to a ServicePresenter's fields from outside the class, which
 * requires those fields to be visible in this package. No value is validated: null is stored as
 * is, and calling a setter again replaces the previous value.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ServicePresenterInjector {

    public static void setApplication(ServicePresenter instance,
            Application application) {
        instance.application = application;
    }

    public static void setAppManager(ServicePresenter instance,
            AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void setImageLoader(ServicePresenter instance,
            ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setErrorHandler(ServicePresenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }
}
