/*
 * Four static setters that each write one collaborator straight into a WXPayEntryPresenter field
 * after the presenter's constructor has run.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A members injector for WXPayEntryPresenter
 */
public final class WXPayEntryPresenterMembersInjector {

  /**
   * A bare assignment with no null check. Each call overwrites the field, which must be accessible
   * to this class.
   */
  public static void injectErrorHandler(WXPayEntryPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(WXPayEntryPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(WXPayEntryPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(WXPayEntryPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
