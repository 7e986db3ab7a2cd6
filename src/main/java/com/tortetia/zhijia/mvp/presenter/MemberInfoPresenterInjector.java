/*
 * Writes the four shared framework dependencies straight into a MemberInfoPresenter's fields, with
 * one static method per field, so those fields must be visible to this package.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberInfoPresenterInjector {
    /**
     * Each method overwrites any value already stored, keeps a null argument as null, and throws
     * NullPointerException if the instance is null.
     */
    public static void injectRxErrorHandler(MemberInfoPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }

    public static void injectImageLoader(MemberInfoPresenter instance, ImageLoader imageLoader) {
        instance.mImageLoader = imageLoader;
    }

    public static void injectApplication(MemberInfoPresenter instance, Application application) {
        instance.mApplication = application;
    }

    public static void injectAppManager(MemberInfoPresenter instance, AppManager appManager) {
        instance.mAppManager = appManager;
    }
}
