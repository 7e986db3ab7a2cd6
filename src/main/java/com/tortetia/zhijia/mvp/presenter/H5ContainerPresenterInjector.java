/*
 * Static setters that write an RxErrorHandler, Application, ImageLoader and AppManager into the
 * matching fields of an H5ContainerPresenter. H5ContainerPresenterFactory calls them right after
 * construction; each is one assignment with no null check, so those presenter fields must not be
 * private.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class H5ContainerPresenterInjector {
  public static void injectErrorHandler(H5ContainerPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(H5ContainerPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(H5ContainerPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(H5ContainerPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
