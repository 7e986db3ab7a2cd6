/*
 * Static setters that write an Application, AppManager, ImageLoader and RxErrorHandler into an
 * EleBikeDetailPresenter's fields after it is built; the direct assignments require those fields
 * visible within this package.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeDetailPresenterMembersInjector {

  /**
   * Replaces any previous value with no checks: null is stored as passed, and a null instance
   * throws NullPointerException.
   */
  public static void injectApplication(EleBikeDetailPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(EleBikeDetailPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(EleBikeDetailPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(EleBikeDetailPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
