/*
 * Static setters that place an RxErrorHandler, Application, ImageLoader and AppManager into fields
 * of a HomePagePresenter. HomePagePresenterFactory calls them once the constructor has returned;
 * each method is a single unchecked assignment, so those presenter fields need package access.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePagePresenterInjector {
  public static void injectErrorHandler(HomePagePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(HomePagePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(HomePagePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(HomePagePresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
