/*
 * Builds MemberInfoPresenter objects, with the model and view typed by VehicleBinderContract, from
 * six providers held in final fields. Calling get passes through providePresenter to the static
 * createPresenter. That method resolves model and view for the constructor, then resolves an error
 * handler, application, image loader and app manager and hands each to a static
 * MemberInfoPresenterInjector method. Both create and the constructor only capture providers, so
 * values are fetched when a presenter is requested.
 */
package com.tortetia.zhijia.mvp.presenter;

import com.tortetia.zhijia.mvp.contract.VehicleBinderContract;

public final class MemberInfoPresenterFactory
    implements dagger.internal.Factory {
  private final javax.inject.Provider<VehicleBinderContract.Model> modelProvider;

  private final javax.inject.Provider<VehicleBinderContract.View2> rootViewProvider;

  private final javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Records the six providers and asks none of them for a value, so constructing the factory
   * resolves nothing.
   */
  public MemberInfoPresenterFactory(javax.inject.Provider<VehicleBinderContract.Model> modelProvider, javax.inject.Provider<VehicleBinderContract.View2> rootViewProvider, javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Every call reads each provider once and makes a new MemberInfoPresenter, so two calls always
   * give two different presenter objects.
   */
  public static MemberInfoPresenter createPresenter(
      javax.inject.Provider<VehicleBinderContract.Model> modelProvider,
      javax.inject.Provider<VehicleBinderContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The constructor receives only model and view; the four remaining values are passed in after
    // it returns.
    MemberInfoPresenter instance = new MemberInfoPresenter(modelProvider.get(), rootViewProvider.get());
    // Unlike the other presenter factories here, the error handler goes through
    // injectRxErrorHandler. The application, image loader and app manager follow, in that order.
    MemberInfoPresenterInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
    MemberInfoPresenterInjector.injectApplication(instance, applicationProvider.get());
    MemberInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MemberInfoPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static MemberInfoPresenterFactory create(
      javax.inject.Provider<VehicleBinderContract.Model> modelProvider,
      javax.inject.Provider<VehicleBinderContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new MemberInfoPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The raw Factory type makes get return Object; providePresenter returns the same presenter
   * typed as MemberInfoPresenter.
   */
  @Override
  public Object get() {
    return providePresenter();
  }

  public MemberInfoPresenter providePresenter() {
    return createPresenter(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
