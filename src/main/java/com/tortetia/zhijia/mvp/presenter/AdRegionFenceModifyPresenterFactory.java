/*
 * Builds AdRegionFenceModifyPresenter objects for dependency injection. It holds six Providers,
 * and each get() takes a model and a view from them, constructs the presenter, then passes the
 * error handler, application, image loader and app manager to
 * AdRegionFenceModifyPresenterInjector. The static create method only wraps the providers in a new
 * factory, so no presenter exists until get() runs.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionProvinceContract;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdRegionFenceModifyPresenterFactory implements Factory<AdRegionFenceModifyPresenter> {
  private final Provider<RegionProvinceContract.Model> modelProvider;

  private final Provider<RegionProvinceContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public AdRegionFenceModifyPresenterFactory(
      Provider<RegionProvinceContract.Model> modelProvider,
      Provider<RegionProvinceContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Nothing is cached: every call asks each provider again and returns a new presenter. Whether
   * callers share objects therefore depends only on how the providers passed in are scoped.
   */
  @Override
  public AdRegionFenceModifyPresenter get() {
    return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static, so code holding the providers can build a presenter without a factory object. Only the
   * model and view go through the constructor; the other four values are set on the finished
   * object, so they are still unset while the constructor runs.
   */
  public static AdRegionFenceModifyPresenter createPresenter(
      Provider<RegionProvinceContract.Model> modelProvider,
      Provider<RegionProvinceContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    AdRegionFenceModifyPresenter instance =
        new AdRegionFenceModifyPresenter(modelProvider.get(), viewProvider.get());
    // The four providers are called once each, in this order, after construction and before
    // return. If any provider throws, no presenter is returned.
    AdRegionFenceModifyPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AdRegionFenceModifyPresenterInjector.injectApplication(instance, applicationProvider.get());
    AdRegionFenceModifyPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AdRegionFenceModifyPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Matches the constructor's arguments one for one and checks none of them. A null provider fails
   * only later, when get() dereferences it.
   */
  public static AdRegionFenceModifyPresenterFactory create(
      Provider<RegionProvinceContract.Model> modelProvider,
      Provider<RegionProvinceContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new AdRegionFenceModifyPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
