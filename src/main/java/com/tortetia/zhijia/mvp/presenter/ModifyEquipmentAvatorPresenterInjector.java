/*
 * Sets the error handler, image loader, application and app manager of a
 * ModifyEquipmentAvatorPresenter by direct field assignment. The factory calls these methods after
 * the constructor.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ModifyEquipmentAvatorPresenterInjector {
    /**
     * A later call replaces the earlier value, null is stored as given, and a null instance raises
     * NullPointerException.
     */
    public static void injectRxErrorHandler(ModifyEquipmentAvatorPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }

    public static void injectImageLoader(ModifyEquipmentAvatorPresenter instance, ImageLoader imageLoader) {
        instance.mImageLoader = imageLoader;
    }

    public static void injectApplication(ModifyEquipmentAvatorPresenter instance, Application application) {
        instance.mApplication = application;
    }

    public static void injectAppManager(ModifyEquipmentAvatorPresenter instance, AppManager appManager) {
        instance.mAppManager = appManager;
    }
}
