/*
 * Builds EleBikeReportPresenter objects for dependency injection. get() draws a model and view
 * from the stored providers and passes them to the constructor. It then hands the four framework
 * objects to EleBikeReportPresenterInjector, which writes each one straight into a field of the
 * new presenter. create() only stores the providers, so the presenter is built later, on each
 * get().
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.DayReportContract;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeReportPresenterFactory implements Factory<EleBikeReportPresenter> {
  private final Provider<DayReportContract.Model> modelProvider;

  private final Provider<DayReportContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public EleBikeReportPresenterFactory(
      Provider<DayReportContract.Model> modelProvider,
      Provider<DayReportContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call produces a separate presenter and asks every provider again. Any sharing comes from
   * the providers, not from this class.
   */
  @Override
  public EleBikeReportPresenter get() {
    return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor values come first, then field injection. The presenter's constructor therefore
   * runs while errorHandler, application, imageLoader and appManager are still null.
   */
  public static EleBikeReportPresenter createPresenter(
      Provider<DayReportContract.Model> modelProvider,
      Provider<DayReportContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    EleBikeReportPresenter instance =
        new EleBikeReportPresenter(modelProvider.get(), viewProvider.get());
    // Each injector call is a plain assignment, so the value from the provider is stored as given,
    // null included.
    EleBikeReportPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    EleBikeReportPresenterInjector.injectApplication(instance, applicationProvider.get());
    EleBikeReportPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EleBikeReportPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Takes the same six providers as the constructor and does no checking. A null provider surfaces
   * as an exception on the first get().
   */
  public static EleBikeReportPresenterFactory create(
      Provider<DayReportContract.Model> modelProvider,
      Provider<DayReportContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new EleBikeReportPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
