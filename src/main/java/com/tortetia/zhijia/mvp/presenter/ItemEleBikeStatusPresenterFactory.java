/*
 * Builds ItemEleBikeStatusPresenter objects, with the model and view typed by DealerContract, from
 * six providers stored in final fields. Calling get leads through providePresenter to the static
 * createPresenter. That method resolves model and view for the constructor, then resolves four
 * shared objects and sets them with ItemEleBikeStatusPresenterInjector. Both create and the
 * constructor just capture providers, so lookup is deferred until a presenter is requested.
 */
package com.tortetia.zhijia.mvp.presenter;

import com.tortetia.zhijia.mvp.contract.DealerContract;

public final class ItemEleBikeStatusPresenterFactory
    implements dagger.internal.Factory {
  private final javax.inject.Provider<DealerContract.Model> modelProvider;

  private final javax.inject.Provider<DealerContract.View2> rootViewProvider;

  private final javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Keeps the six providers as given and calls none of them, so building the factory resolves no
   * dependencies.
   */
  public ItemEleBikeStatusPresenterFactory(javax.inject.Provider<DealerContract.Model> modelProvider, javax.inject.Provider<DealerContract.View2> rootViewProvider, javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Every call reads each provider once and creates a fresh ItemEleBikeStatusPresenter, so two
   * calls give two distinct presenters even if a provider returns the same object both times.
   */
  public static ItemEleBikeStatusPresenter createPresenter(
      javax.inject.Provider<DealerContract.Model> modelProvider,
      javax.inject.Provider<DealerContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Model and view are the only values available inside the constructor; the remaining four are
    // assigned afterward.
    ItemEleBikeStatusPresenter instance = new ItemEleBikeStatusPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set in a fixed sequence: error handler, application, image loader, app manager.
    // Each injector method is a plain assignment, so whatever a provider returns, null included,
    // lands in the field.
    ItemEleBikeStatusPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ItemEleBikeStatusPresenterInjector.injectApplication(instance, applicationProvider.get());
    ItemEleBikeStatusPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ItemEleBikeStatusPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static ItemEleBikeStatusPresenterFactory create(javax.inject.Provider<DealerContract.Model> modelProvider,
      javax.inject.Provider<DealerContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new ItemEleBikeStatusPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The raw Factory interface makes get return Object; providePresenter gives the same result
   * typed as ItemEleBikeStatusPresenter.
   */
  @Override
  public Object get() {
    return providePresenter();
  }

  public ItemEleBikeStatusPresenter providePresenter() {
    return createPresenter(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
