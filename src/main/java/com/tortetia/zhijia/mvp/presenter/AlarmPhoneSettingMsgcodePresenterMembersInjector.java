/*
 * Each static method sets one of four fields on an AlarmPhoneSettingMsgcodePresenter, covering the
 * collaborators its constructor does not take.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A members injector for AlarmPhoneSettingMsgcodePresenter
 */
public final class AlarmPhoneSettingMsgcodePresenterMembersInjector {

  /**
   * Stores the argument directly, null included, and overwrites anything assigned before. The
   * field must be non-private for this write to compile.
   */
  public static void injectErrorHandler(AlarmPhoneSettingMsgcodePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(AlarmPhoneSettingMsgcodePresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(AlarmPhoneSettingMsgcodePresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(AlarmPhoneSettingMsgcodePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
