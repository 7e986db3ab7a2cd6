/*
 * Assigns the application, app manager, image loader and error handler to a
 * TrackDetail2Presenter's fields; the error handler goes into the field named rxErrorHandler. No
 * checks are made, so null is stored unchanged and later calls overwrite earlier ones.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TrackDetail2PresenterInjector {

    public static void setApplication(TrackDetail2Presenter instance,
            Application application) {
        instance.application = application;
    }

    public static void setAppManager(TrackDetail2Presenter instance,
            AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void setImageLoader(TrackDetail2Presenter instance,
            ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setErrorHandler(TrackDetail2Presenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }
}
