/*
 * Static setters that write an Application, AppManager, ImageLoader and RxErrorHandler into a
 * DealerInfoPresenter's fields once it exists; the direct field writes need them visible within
 * this package.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DealerInfoPresenterMembersInjector {

  /**
   * Overwrites any earlier value without checks: a null argument is stored as is, and a null
   * instance throws NullPointerException.
   */
  public static void injectApplication(DealerInfoPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(DealerInfoPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(DealerInfoPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(DealerInfoPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
