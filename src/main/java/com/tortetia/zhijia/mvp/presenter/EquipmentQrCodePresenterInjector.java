/*
 * Static setters place the error handler, Application, image loader and AppManager into an
 * EquipmentQrCodePresenter's fields by direct assignment. Those fields must be visible within this
 * package, and a null argument is stored unchanged.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EquipmentQrCodePresenterInjector {
  public static void injectApplication(EquipmentQrCodePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(EquipmentQrCodePresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(EquipmentQrCodePresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(EquipmentQrCodePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
