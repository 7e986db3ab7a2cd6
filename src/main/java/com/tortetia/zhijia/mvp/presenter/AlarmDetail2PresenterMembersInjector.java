/*
 * Writes the four collaborators an AlarmDetail2Presenter does not receive in its constructor
 * directly into its fields, one static method per field.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A members injector for AlarmDetail2Presenter
 */
public final class AlarmDetail2PresenterMembersInjector {

  /**
   * Assigns whatever it is given, including null, and replaces any previous value without checking
   * it.
   */
  public static void injectErrorHandler(AlarmDetail2Presenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(AlarmDetail2Presenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(AlarmDetail2Presenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(AlarmDetail2Presenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
