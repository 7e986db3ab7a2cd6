/*
 * Builds LoginPresenter objects, with the model and view typed by BindingContract, from six
 * providers held in final fields. Calling get leads through providePresenter to the static
 * createPresenter. That method resolves model and view for the constructor, then resolves four
 * more values and sets them with LoginPresenterInjector. The create method and the constructor
 * only hold the providers, so every value is fetched when a presenter is requested.
 */
package com.tortetia.zhijia.mvp.presenter;

import com.tortetia.zhijia.mvp.contract.BindingContract;

public final class LoginPresenterFactory
    implements dagger.internal.Factory {
  private final javax.inject.Provider<BindingContract.Model> modelProvider;

  private final javax.inject.Provider<BindingContract.View2> rootViewProvider;

  private final javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Stores the six providers as passed; none is resolved until a presenter is built.
   */
  public LoginPresenterFactory(javax.inject.Provider<BindingContract.Model> modelProvider, javax.inject.Provider<BindingContract.View2> rootViewProvider, javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call gets a value from every provider once and creates a fresh LoginPresenter, so
   * separate calls always give separate presenters.
   */
  public static LoginPresenter createPresenter(javax.inject.Provider<BindingContract.Model> modelProvider,
      javax.inject.Provider<BindingContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The injected fields are unset during construction, so the LoginPresenter constructor can
    // rely only on model and view.
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are set as error handler, then application, image loader and app manager. Each
    // LoginPresenterInjector method is a bare assignment, so a null value is kept without
    // complaint.
    LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static LoginPresenterFactory create(
      javax.inject.Provider<BindingContract.Model> modelProvider,
      javax.inject.Provider<BindingContract.View2> rootViewProvider,
      javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new LoginPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The raw Factory type makes get return Object; providePresenter returns the same presenter
   * typed as LoginPresenter.
   */
  @Override
  public Object get() {
    return providePresenter();
  }

  public LoginPresenter providePresenter() {
    return createPresenter(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
