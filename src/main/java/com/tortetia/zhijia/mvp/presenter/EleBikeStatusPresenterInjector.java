/*
 * Static setters assign the error handler, Application, image loader and AppManager to an
 * EleBikeStatusPresenter's m-prefixed fields, and the AppManager lands in mAppComponent. Each
 * assignment is unchecked, so a null argument is stored as null.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeStatusPresenterInjector {
  public static void injectApplication(EleBikeStatusPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectAppManager(EleBikeStatusPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.mAppComponent = appManager;
  }

  public static void injectImageLoader(EleBikeStatusPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectErrorHandler(EleBikeStatusPresenter instance,
      RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
