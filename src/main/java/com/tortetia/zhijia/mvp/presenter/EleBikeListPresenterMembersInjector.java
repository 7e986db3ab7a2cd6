/*
 * Static setters that write an Application, AppManager, ImageLoader and RxErrorHandler into an
 * EleBikeListPresenter's fields after construction; writing the fields directly needs them visible
 * within this package.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeListPresenterMembersInjector {

  /**
   * Overwrites any earlier value without checks: null arguments are kept as given, and a null
   * instance throws NullPointerException.
   */
  public static void injectApplication(EleBikeListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(EleBikeListPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(EleBikeListPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(EleBikeListPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
