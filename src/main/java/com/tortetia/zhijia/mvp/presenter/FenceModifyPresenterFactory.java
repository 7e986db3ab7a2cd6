/*
 * Builds FenceModifyPresenter objects from six javax.inject providers. create and the constructor
 * only keep the providers. get forwards to createPresenter, which hands them to the static
 * newInstance. newInstance constructs the presenter from the FenceContract model and View2, then
 * sets the error handler, Application, image loader and AppManager through
 * FenceModifyPresenterInjector.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.FenceContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FenceModifyPresenterFactory implements dagger.internal.Factory {
  /**
   * The fields keep providers, not resolved values, so every build triggers new get calls.
   */
  private final javax.inject.Provider<FenceContract.Model> modelProvider;

  private final javax.inject.Provider<FenceContract.View2> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * The providers are stored without checks, and a null one fails with a NullPointerException at
   * the first build.
   */
  public FenceModifyPresenterFactory(javax.inject.Provider<FenceContract.Model> modelProvider,
      javax.inject.Provider<FenceContract.View2> viewProvider,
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
   * Each provider is asked once, and the model comes before the view because Java evaluates the
   * constructor's arguments left to right.
   */
  public static FenceModifyPresenter newInstance(javax.inject.Provider<FenceContract.Model> modelProvider,
      javax.inject.Provider<FenceContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    FenceModifyPresenter instance = new FenceModifyPresenter(modelProvider.get(), viewProvider.get());
    // These assignments follow construction, so the presenter's constructor sees these four fields
    // unset. An exception from a provider ends the build with no presenter returned.
    FenceModifyPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FenceModifyPresenterInjector.injectApplication(instance, applicationProvider.get());
    FenceModifyPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FenceModifyPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers, and none of them is called until get or createPresenter.
   */
  public static FenceModifyPresenterFactory create(javax.inject.Provider<FenceContract.Model> modelProvider,
      javax.inject.Provider<FenceContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new FenceModifyPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Nothing is cached. Each call returns a new presenter, so two calls mean twelve provider calls.
   */
  public FenceModifyPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns the presenter typed as Object for the Factory interface, so callers needing
   * FenceModifyPresenter must cast it.
   */
  @Override
  public Object get() {
    return createPresenter();
  }
}
