/*
 * Builds HomePagePresenter objects from six providers kept in final fields. A call to get goes
 * through providePresenter to the static createPresenter. That method first resolves the model and
 * view for the constructor, then resolves the error handler, application, image loader and app
 * manager and writes them in through HomePagePresenterInjector. Neither create nor the constructor
 * touches a provider, so every value is looked up fresh at build time.
 */
package com.tortetia.zhijia.mvp.presenter;

import com.tortetia.zhijia.mvp.contract.HomePageContract;

public final class HomePagePresenterFactory
  implements dagger.internal.Factory {
  private final javax.inject.Provider<HomePageContract.Model> modelProvider;

  private final javax.inject.Provider<HomePageContract.View2> rootViewProvider;

  private final javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only saves references to the six providers; none is asked for a value here.
   */
  public HomePagePresenterFactory(javax.inject.Provider<HomePageContract.Model> modelProvider, javax.inject.Provider<HomePageContract.View2> rootViewProvider, javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call resolves all six providers once and makes a new HomePagePresenter with new, so
   * repeated calls never return the same presenter object.
   */
  public static HomePagePresenter createPresenter(javax.inject.Provider<HomePageContract.Model> modelProvider,
    javax.inject.Provider<HomePageContract.View2> rootViewProvider,
    javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
    javax.inject.Provider<android.app.Application> applicationProvider,
    javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
    javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The four injected fields are still unset while this constructor runs; they are filled in by
    // the lines that follow.
    HomePagePresenter instance = new HomePagePresenter(modelProvider.get(), rootViewProvider.get());
    // The order is error handler, application, image loader, app manager, and each
    // HomePagePresenterInjector method simply assigns the given value, nulls included.
    HomePagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    HomePagePresenterInjector.injectApplication(instance, applicationProvider.get());
    HomePagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    HomePagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static HomePagePresenterFactory create(
    javax.inject.Provider<HomePageContract.Model> modelProvider,
    javax.inject.Provider<HomePageContract.View2> rootViewProvider,
    javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
    javax.inject.Provider<android.app.Application> applicationProvider,
    javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
    javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new HomePagePresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * get is the raw Factory entry point and returns Object; providePresenter returns the same thing
   * with its concrete type.
   */
  @Override
  public Object get() {
    return providePresenter();
  }

  public HomePagePresenter providePresenter() {
    return createPresenter(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
