/*
 * Four static setters, each of which writes one collaborator straight into a field of the
 * AdRegionFenceNextPresenter passed in: the error handler, the Application, the image loader or
 * the app manager.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A members injector for AdRegionFenceNextPresenter
 */
public final class AdRegionFenceNextPresenterMembersInjector {

  /**
   * This is a plain field assignment with no checks. A null is stored as given, and calling it
   * again replaces the earlier value. The target field cannot be private, because this class
   * writes it directly from the same package.
   */
  public static void injectErrorHandler(AdRegionFenceNextPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(AdRegionFenceNextPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(AdRegionFenceNextPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(AdRegionFenceNextPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
