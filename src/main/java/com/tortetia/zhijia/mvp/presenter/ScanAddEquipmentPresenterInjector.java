/*
 * Writes the application, app manager, image loader and error handler straight into a
 * ScanAddEquipmentPresenter's m-prefixed fields, so those fields must be reachable from this
 * package. Nothing is checked: a null is stored as given, and a second call overwrites the earlier
 * value.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScanAddEquipmentPresenterInjector {

    public static void setApplication(ScanAddEquipmentPresenter instance,
            Application application) {
        instance.mApplication = application;
    }

    public static void setAppManager(ScanAddEquipmentPresenter instance,
            AppManager appManager) {
        instance.mAppManager = appManager;
    }

    public static void setImageLoader(ScanAddEquipmentPresenter instance,
            ImageLoader imageLoader) {
        instance.mImageLoader = imageLoader;
    }

    public static void setErrorHandler(ScanAddEquipmentPresenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.mErrorHandler = rxErrorHandler;
    }
}
