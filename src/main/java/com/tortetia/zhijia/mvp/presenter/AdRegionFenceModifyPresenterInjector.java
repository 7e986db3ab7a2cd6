/*
 * Static setters that store an Application, an AppManager, an ImageLoader and an RxErrorHandler
 * straight into fields of an AdRegionFenceModifyPresenter that already exists. Each method is one
 * plain assignment with no null check, so the caller chooses both the values and the order.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdRegionFenceModifyPresenterInjector {
  public static void injectApplication(AdRegionFenceModifyPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectAppManager(AdRegionFenceModifyPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(AdRegionFenceModifyPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(AdRegionFenceModifyPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
