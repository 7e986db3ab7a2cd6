/*
 * Static field setters that complete an AlarmPhoneSettingPresenter with its error handler,
 * application, image loader and app manager once it has been constructed.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A members injector for AlarmPhoneSettingPresenter
 */
public final class AlarmPhoneSettingPresenterMembersInjector {

  /**
   * Unconditional assignment: null is accepted and a second call replaces the first value.
   */
  public static void injectErrorHandler(AlarmPhoneSettingPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(AlarmPhoneSettingPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(AlarmPhoneSettingPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(AlarmPhoneSettingPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
