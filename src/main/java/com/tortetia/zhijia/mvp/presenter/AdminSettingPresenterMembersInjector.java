/*
 * Static setters that the AdminSettingPresenter factory calls right after construction, one for
 * each of the four fields the constructor does not take.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A members injector for AdminSettingPresenter
 */
public final class AdminSettingPresenterMembersInjector {

  /**
   * A direct field write with no null check. The field must be visible to this class, and any
   * value set earlier is overwritten.
   */
  public static void injectErrorHandler(AdminSettingPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(AdminSettingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(AdminSettingPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(AdminSettingPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
