package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionFenceContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new FenceSettingPresenter on every request. It stores only the six providers and never
 * caches a presenter.
 */
public final class FenceSettingPresenterFactory implements b.a.b_2 {
  private final javax.a.a_2<RegionFenceContract.Model> modelProvider;

  private final javax.a.a_2<RegionFenceContract.View2> viewProvider;

  private final javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider;

  private final javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  public FenceSettingPresenterFactory(javax.a.a_2<RegionFenceContract.Model> modelProvider,
      javax.a.a_2<RegionFenceContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static FenceSettingPresenter newInstance(javax.a.a_2<RegionFenceContract.Model> modelProvider,
      javax.a.a_2<RegionFenceContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider, javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    // Model and view enter through the constructor. The other four fields are set after it
    // returns, so the constructor must not rely on them.
    FenceSettingPresenter instance = new FenceSettingPresenter(modelProvider.b(), viewProvider.b());
    // Each provider's b() is invoked once per presenter, in this order: model, view, error
    // handler, application, image loader, app manager.
    FenceSettingPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    FenceSettingPresenterInjector.injectApplication(instance, applicationProvider.b());
    FenceSettingPresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    FenceSettingPresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Stores the providers without calling or null-checking them. A null provider fails only when a
   * presenter is built.
   */
  public static FenceSettingPresenterFactory create(javax.a.a_2<RegionFenceContract.Model> modelProvider,
      javax.a.a_2<RegionFenceContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider, javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    return new FenceSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public FenceSettingPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}
