/*
 * Static setters write the error handler, Application, image loader and AppManager straight into a
 * FillInEquipmentInfoDetailPresenter's fields. Nothing is checked, so those fields must be visible
 * from this package and a null argument is stored as null.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FillInEquipmentInfoDetailPresenterInjector {
  public static void injectApplication(FillInEquipmentInfoDetailPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectAppManager(FillInEquipmentInfoDetailPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(FillInEquipmentInfoDetailPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(FillInEquipmentInfoDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
