package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleMapContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new EleBikeStatusPresenter on every request. It keeps only the six providers and never
 * caches a built presenter.
 */
public final class EleBikeStatusPresenterFactory implements b.a.b_2 {
  private final javax.a.a_2<VehicleMapContract.Model> modelProvider;

  private final javax.a.a_2<VehicleMapContract.View2> viewProvider;

  private final javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider;

  private final javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  public EleBikeStatusPresenterFactory(javax.a.a_2<VehicleMapContract.Model> modelProvider,
      javax.a.a_2<VehicleMapContract.View2> viewProvider,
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

  public static EleBikeStatusPresenter newInstance(
      javax.a.a_2<VehicleMapContract.Model> modelProvider,
      javax.a.a_2<VehicleMapContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    // Model and view are passed to the constructor. The remaining four fields are set after it
    // returns, so the constructor cannot rely on them.
    EleBikeStatusPresenter instance = new EleBikeStatusPresenter(modelProvider.b(), viewProvider.b());
    // Each provider's b() is called once per presenter, in this order: model, view, error handler,
    // application, image loader, app manager.
    EleBikeStatusPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    EleBikeStatusPresenterInjector.injectApplication(instance, applicationProvider.b());
    EleBikeStatusPresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    EleBikeStatusPresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Stores the providers only. None is called or null-checked here, so a null provider surfaces
   * only when a presenter is built.
   */
  public static EleBikeStatusPresenterFactory create(
      javax.a.a_2<VehicleMapContract.Model> modelProvider,
      javax.a.a_2<VehicleMapContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    return new EleBikeStatusPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public EleBikeStatusPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}
