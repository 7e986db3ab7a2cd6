/*
 * Static setters write the error handler, Application, image loader and AppManager straight into
 * an EleBikeSettingPresenter's fields, with no null check, so those fields must be visible from
 * this package and a null argument is stored as null.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeSettingPresenterInjector {
  public static void injectApplication(EleBikeSettingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(EleBikeSettingPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(EleBikeSettingPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(EleBikeSettingPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
