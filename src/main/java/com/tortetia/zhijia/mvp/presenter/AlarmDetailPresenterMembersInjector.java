/*
 * Four static setters that store a collaborator in the matching field of an AlarmDetailPresenter
 * after it has been constructed.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A members injector for AlarmDetailPresenter
 */
public final class AlarmDetailPresenterMembersInjector {

  /**
   * Only an assignment: no null check, and any earlier value is lost. The field must be reachable
   * from this class.
   */
  public static void injectErrorHandler(AlarmDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(AlarmDetailPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(AlarmDetailPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(AlarmDetailPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
