/*
 * Builds LocationChannelPresenter objects, with the model and view typed by SettingsContract, from
 * six providers kept in final fields. A get call is passed through providePresenter to the static
 * createPresenter. That method resolves model and view for the constructor, then resolves the
 * error handler, application, image loader and app manager and hands them to
 * LocationChannelPresenterInjector. Neither create nor the constructor calls a provider, so
 * resolution always happens at build time.
 */
package com.tortetia.zhijia.mvp.presenter;

import com.tortetia.zhijia.mvp.contract.SettingsContract;

public final class LocationChannelPresenterFactory
    implements dagger.internal.Factory {
  private final javax.inject.Provider<SettingsContract.Model> modelProvider;

  private final javax.inject.Provider<SettingsContract.View2> rootViewProvider;

  private final javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Saves the providers without calling get on any of them, so the factory can be made before its
   * dependencies are ready to resolve.
   */
  public LocationChannelPresenterFactory(javax.inject.Provider<SettingsContract.Model> modelProvider, javax.inject.Provider<SettingsContract.View2> rootViewProvider, javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Resolves all six providers once per call and constructs a new LocationChannelPresenter each
   * time, so the presenter is never reused between calls.
   */
  public static LocationChannelPresenter createPresenter(
      javax.inject.Provider<SettingsContract.Model> modelProvider,
      javax.inject.Provider<SettingsContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // While this constructor runs, only model and view are set; the other four fields are written
    // by the injector calls below.
    LocationChannelPresenter instance = new LocationChannelPresenter(modelProvider.get(), rootViewProvider.get());
    // The set order is error handler, application, image loader, app manager, and each
    // LocationChannelPresenterInjector method assigns its argument directly, so nulls pass through
    // unchanged.
    LocationChannelPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LocationChannelPresenterInjector.injectApplication(instance, applicationProvider.get());
    LocationChannelPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LocationChannelPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static LocationChannelPresenterFactory create(
      javax.inject.Provider<SettingsContract.Model> modelProvider,
      javax.inject.Provider<SettingsContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new LocationChannelPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Since Factory is used raw, get returns Object; providePresenter offers the same presenter
   * typed as LocationChannelPresenter.
   */
  @Override
  public Object get() {
    return providePresenter();
  }

  public LocationChannelPresenter providePresenter() {
    return createPresenter(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
