/*
 * Static setters write the error handler, Application, image loader and AppManager directly into a
 * FenceModifyPresenter's fields. There is no null check, so the fields must be reachable from this
 * package and nulls are stored as given.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FenceModifyPresenterInjector {
  public static void injectApplication(FenceModifyPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(FenceModifyPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(FenceModifyPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(FenceModifyPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
