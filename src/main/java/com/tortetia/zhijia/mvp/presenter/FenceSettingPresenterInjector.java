/*
 * Static setters assign the error handler, Application, image loader and AppManager to a
 * FenceSettingPresenter's fields. Each setter is a single unchecked write, so the fields must be
 * visible in this package and a null argument is stored as null.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FenceSettingPresenterInjector {
  public static void injectApplication(FenceSettingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(FenceSettingPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(FenceSettingPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(FenceSettingPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
