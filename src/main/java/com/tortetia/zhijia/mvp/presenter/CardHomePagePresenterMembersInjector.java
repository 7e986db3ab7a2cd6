/*
 * Static setters that write an Application, AppManager, ImageLoader and RxErrorHandler into a
 * CardHomePagePresenter's fields after construction; the direct assignments need those fields
 * visible within this package.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CardHomePagePresenterMembersInjector {

  /**
   * Replaces whatever value was there with no checks: null arguments are stored unchanged, and a
   * null instance throws NullPointerException.
   */
  public static void injectApplication(CardHomePagePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(CardHomePagePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(CardHomePagePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(CardHomePagePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
