/*
 * Builds H5ContainerPresenter objects from six javax.inject providers held in final fields. The
 * get method forwards to providePresenter, which passes the stored providers to the static
 * createPresenter. That method pulls the model and view for the constructor, then pulls four more
 * values and sets them through H5ContainerPresenterInjector. The static create method and the
 * public constructor only capture providers, so nothing is resolved until get is called.
 */
package com.tortetia.zhijia.mvp.presenter;

import com.tortetia.zhijia.mvp.contract.PendingContract;

public final class H5ContainerPresenterFactory
    implements dagger.internal.Factory {
  private final javax.inject.Provider<PendingContract.Model> modelProvider;

  private final javax.inject.Provider<PendingContract.View2> rootViewProvider;

  private final javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Stores the providers without calling any of them; values are fetched only when a presenter is
   * built.
   */
  public H5ContainerPresenterFactory(javax.inject.Provider<PendingContract.Model> modelProvider, javax.inject.Provider<PendingContract.View2> rootViewProvider, javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Calls each provider's get once per presenter and always makes a new H5ContainerPresenter, so
   * two calls give two separate presenters even when the providers hand back shared values.
   */
  public static H5ContainerPresenter createPresenter(javax.inject.Provider<PendingContract.Model> modelProvider,
      javax.inject.Provider<PendingContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Model and view go through the constructor, while the other four values are set only after it
    // returns, so the constructor body cannot rely on them yet.
    H5ContainerPresenter instance = new H5ContainerPresenter(modelProvider.get(), rootViewProvider.get());
    // Injection runs in this order: error handler, application, image loader, app manager. Each
    // injector call is a bare field assignment, so a null from a provider is stored as is.
    H5ContainerPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    H5ContainerPresenterInjector.injectApplication(instance, applicationProvider.get());
    H5ContainerPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    H5ContainerPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static H5ContainerPresenterFactory create(
      javax.inject.Provider<PendingContract.Model> modelProvider,
      javax.inject.Provider<PendingContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new H5ContainerPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Because Factory is used as a raw type, get returns Object; callers that want the concrete
   * presenter type can call providePresenter directly.
   */
  @Override
  public Object get() {
    return providePresenter();
  }

  public H5ContainerPresenter providePresenter() {
    return createPresenter(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
