/*
 * Builds EleBikeStatusPresenter objects from six stored javax.inject providers. create and the
 * constructor only keep the providers. get forwards to createPresenter, which hands them to the
 * static newInstance. newInstance constructs the presenter from the VehicleMapContract model and
 * View2, then calls EleBikeStatusPresenterInjector to set the error handler, Application, image
 * loader and AppManager on it, in that order.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleMapContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeStatusPresenterFactory implements dagger.internal.Factory {
  /**
   * Each field keeps a provider, not a value, so each new presenter triggers a fresh get on every
   * provider.
   */
  private final javax.inject.Provider<VehicleMapContract.Model> modelProvider;

  private final javax.inject.Provider<VehicleMapContract.View2> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * The arguments are stored unchecked, and a null provider fails with a NullPointerException only
   * at the first presenter build.
   */
  public EleBikeStatusPresenterFactory(javax.inject.Provider<VehicleMapContract.Model> modelProvider,
      javax.inject.Provider<VehicleMapContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The model provider is queried before the view provider, since Java evaluates the constructor
   * arguments left to right, and each of the six providers is queried once.
   */
  public static EleBikeStatusPresenter newInstance(
      javax.inject.Provider<VehicleMapContract.Model> modelProvider,
      javax.inject.Provider<VehicleMapContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    EleBikeStatusPresenter instance = new EleBikeStatusPresenter(modelProvider.get(), viewProvider.get());
    // The remaining four values are set after construction, so the presenter's constructor cannot
    // rely on them. If any get throws, the partly built presenter is dropped and the exception
    // propagates.
    EleBikeStatusPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    EleBikeStatusPresenterInjector.injectApplication(instance, applicationProvider.get());
    EleBikeStatusPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EleBikeStatusPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling any of them, so no presenter exists until get or
   * createPresenter is invoked.
   */
  public static EleBikeStatusPresenterFactory create(
      javax.inject.Provider<VehicleMapContract.Model> modelProvider,
      javax.inject.Provider<VehicleMapContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new EleBikeStatusPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Every call builds a new presenter with no caching here. Three calls mean three presenters and
   * eighteen provider calls.
   */
  public EleBikeStatusPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns the presenter as Object to meet the Factory interface, so callers that need the
   * concrete type must cast it.
   */
  @Override
  public Object get() {
    return createPresenter();
  }
}
