/*
 * Assigns each of four framework dependencies to the matching field of a MsgAssistantPresenter,
 * one method per field.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MsgAssistantPresenterInjector {
    /**
     * Assignment is unconditional: an existing value is replaced, null is accepted, and a null
     * instance throws NullPointerException.
     */
    public static void injectRxErrorHandler(MsgAssistantPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }

    public static void injectImageLoader(MsgAssistantPresenter instance, ImageLoader imageLoader) {
        instance.mImageLoader = imageLoader;
    }

    public static void injectApplication(MsgAssistantPresenter instance, Application application) {
        instance.mApplication = application;
    }

    public static void injectAppManager(MsgAssistantPresenter instance, AppManager appManager) {
        instance.mAppManager = appManager;
    }
}
