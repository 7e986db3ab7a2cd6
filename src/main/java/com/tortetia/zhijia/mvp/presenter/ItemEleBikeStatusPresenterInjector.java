/*
 * Static setters that copy an RxErrorHandler, Application, ImageLoader and AppManager reference
 * into an ItemEleBikeStatusPresenter's fields. ItemEleBikeStatusPresenterFactory calls them right
 * after construction; each is one assignment without a null check, so the target fields must be
 * reachable from this package.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ItemEleBikeStatusPresenterInjector {
  public static void injectErrorHandler(ItemEleBikeStatusPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(ItemEleBikeStatusPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(ItemEleBikeStatusPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(ItemEleBikeStatusPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
