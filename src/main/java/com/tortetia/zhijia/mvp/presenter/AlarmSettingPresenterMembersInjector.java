/*
 * Static setters that write an Application, AppManager, ImageLoader and RxErrorHandler into an
 * AlarmSettingPresenter's fields after it is built; the direct field writes need those fields
 * visible within this package.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AlarmSettingPresenterMembersInjector {

  /**
   * Replaces any earlier value without checks: a null argument is stored as is, and a null
   * instance throws NullPointerException.
   */
  public static void injectApplication(AlarmSettingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAppManager(AlarmSettingPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectImageLoader(AlarmSettingPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectErrorHandler(AlarmSettingPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
