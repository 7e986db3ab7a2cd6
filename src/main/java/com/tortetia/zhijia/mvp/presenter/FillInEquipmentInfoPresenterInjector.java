/*
 * Static setters place the error handler, Application, image loader and AppManager into a
 * FillInEquipmentInfoPresenter's fields by direct assignment. The fields must be visible within
 * this package, and a null argument is stored as given.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FillInEquipmentInfoPresenterInjector {
  public static void injectApplication(FillInEquipmentInfoPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectAppManager(FillInEquipmentInfoPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(FillInEquipmentInfoPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(FillInEquipmentInfoPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
