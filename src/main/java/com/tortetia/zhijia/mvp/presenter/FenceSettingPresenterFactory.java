/*
 * Produces FenceSettingPresenter objects from six javax.inject providers. The constructor or
 * create stores them untouched. get delegates to createPresenter, which passes them to the static
 * newInstance. newInstance builds the presenter from the RegionFenceContract model and View2, then
 * uses FenceSettingPresenterInjector to write the error handler, Application, image loader and
 * AppManager into its fields, in that order.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionFenceContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FenceSettingPresenterFactory implements dagger.internal.Factory {
  /**
   * Providers rather than values are held, so every presenter built triggers a new get on each
   * provider.
   */
  private final javax.inject.Provider<RegionFenceContract.Model> modelProvider;

  private final javax.inject.Provider<RegionFenceContract.View2> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * No argument is checked, so a null provider is only noticed as a NullPointerException when the
   * first presenter is built.
   */
  public FenceSettingPresenterFactory(javax.inject.Provider<RegionFenceContract.Model> modelProvider,
      javax.inject.Provider<RegionFenceContract.View2> viewProvider,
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
   * Every provider is called exactly once, and the model is read before the view because Java
   * evaluates constructor arguments left to right.
   */
  public static FenceSettingPresenter newInstance(javax.inject.Provider<RegionFenceContract.Model> modelProvider,
      javax.inject.Provider<RegionFenceContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider, javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    FenceSettingPresenter instance = new FenceSettingPresenter(modelProvider.get(), viewProvider.get());
    // The four values arrive after the constructor returns, so the presenter's constructor sees
    // those fields unset. If any get throws, the build is abandoned and the exception propagates.
    FenceSettingPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FenceSettingPresenterInjector.injectApplication(instance, applicationProvider.get());
    FenceSettingPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FenceSettingPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same as the constructor, with no provider called until get or createPresenter runs.
   */
  public static FenceSettingPresenterFactory create(javax.inject.Provider<RegionFenceContract.Model> modelProvider,
      javax.inject.Provider<RegionFenceContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider, javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new FenceSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds a fresh presenter on each call with no caching here. Two calls create two presenters
   * through twelve provider calls.
   */
  public FenceSettingPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns createPresenter's result as Object, so callers needing FenceSettingPresenter must cast
   * it or call createPresenter directly.
   */
  @Override
  public Object get() {
    return createPresenter();
  }
}
