/*
 * Static setters that write an RxErrorHandler, Application, ImageLoader and AppManager into fields
 * of a LocationChannelPresenter. LocationChannelPresenterFactory calls them after the constructor
 * returns; each is a single unchecked assignment that needs the target fields to be non-private.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LocationChannelPresenterInjector {
  public static void injectErrorHandler(LocationChannelPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(LocationChannelPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(LocationChannelPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(LocationChannelPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
