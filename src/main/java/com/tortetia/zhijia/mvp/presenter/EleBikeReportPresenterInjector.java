/*
 * Sets the four framework objects on an EleBikeReportPresenter by direct field assignment, which
 * works because those fields are visible within this package. Each method overwrites what the
 * field held before and stores null if given null.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Provides static methods for injecting {@link EleBikeReportPresenter}
 */
public final class EleBikeReportPresenterInjector {
  public static void injectApplication(
      EleBikeReportPresenter eleBikeReportPresenter, Application mApplication) {
    eleBikeReportPresenter.application = mApplication;
  }

  public static void injectAppManager(
      EleBikeReportPresenter eleBikeReportPresenter, com.jess.arms.integration.AppManager mAppManager) {
    eleBikeReportPresenter.appManager = mAppManager;
  }

  public static void injectImageLoader(
      EleBikeReportPresenter eleBikeReportPresenter, ImageLoader mImageLoader) {
    eleBikeReportPresenter.imageLoader = mImageLoader;
  }

  public static void injectErrorHandler(
      EleBikeReportPresenter eleBikeReportPresenter, RxErrorHandler mErrorHandler) {
    eleBikeReportPresenter.errorHandler = mErrorHandler;
  }
}
