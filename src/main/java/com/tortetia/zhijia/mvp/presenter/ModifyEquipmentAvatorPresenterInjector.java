package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each method assigns one package-visible field of ModifyEquipmentAvatorPresenter without checks.
 * A null argument is stored as null, and calling again overwrites the earlier value.
 */
public final class ModifyEquipmentAvatorPresenterInjector {
    public static void injectRxErrorHandler(ModifyEquipmentAvatorPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectImageLoader(ModifyEquipmentAvatorPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectApplication(ModifyEquipmentAvatorPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectAppManager(ModifyEquipmentAvatorPresenter instance, d appManager) {
        instance.appManager = appManager;
    }
}
