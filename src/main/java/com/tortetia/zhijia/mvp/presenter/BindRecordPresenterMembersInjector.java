/*
 * Static setters that write an Application, AppManager, ImageLoader and RxErrorHandler into a
 * BindRecordPresenter's fields once it exists; writing the fields directly needs them visible
 * within this package.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindRecordPresenterMembersInjector {

  /**
   * Overwrites any previous value with no checks: null is stored as given, and a null instance
   * throws NullPointerException.
   */
  public static void injectApplication(BindRecordPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(BindRecordPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(BindRecordPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(BindRecordPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
