/*
 * Builds MainPresenter objects, with the model and view typed by AppVersionContract, from six
 * providers stored in final fields. A get call runs through providePresenter into the static
 * createPresenter. That method resolves model and view for the constructor, then resolves the
 * error handler, application, image loader and app manager and writes them via
 * MainPresenterInjector. The create method and the constructor do no resolving, so lookups wait
 * until a presenter is built.
 */
package com.tortetia.zhijia.mvp.presenter;

import com.tortetia.zhijia.mvp.contract.AppVersionContract;

public final class MainPresenterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<AppVersionContract.Model> modelProvider;

  private final javax.inject.Provider<AppVersionContract.View2> rootViewProvider;

  private final javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Keeps references to the six providers only; calling none of them here defers every lookup to
   * createPresenter.
   */
  public MainPresenterFactory(javax.inject.Provider<AppVersionContract.Model> modelProvider, javax.inject.Provider<AppVersionContract.View2> rootViewProvider, javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Resolves each provider once per call and always creates a new MainPresenter, so the factory
   * never returns a cached presenter.
   */
  public static MainPresenter createPresenter(javax.inject.Provider<AppVersionContract.Model> modelProvider,
      javax.inject.Provider<AppVersionContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Only model and view exist when this constructor runs; the four injected fields are written
    // by the following lines.
    MainPresenter instance = new MainPresenter(modelProvider.get(), rootViewProvider
        .get());
    // Injection order is error handler, application, image loader, app manager, and each
    // MainPresenterInjector method is a direct field assignment that stores nulls as they come.
    MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MainPresenterInjector.injectApplication(instance, applicationProvider.get());
    MainPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MainPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static MainPresenterFactory create(
      javax.inject.Provider<AppVersionContract.Model> modelProvider,
      javax.inject.Provider<AppVersionContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new MainPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * With the raw Factory interface, get returns Object; providePresenter returns the same
   * presenter typed as MainPresenter.
   */
  @Override
  public Object get() {
    return providePresenter();
  }

  public MainPresenter providePresenter() {
    return createPresenter(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
