package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.FenceContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Produces a new FenceModifyPresenter per request. It holds the six providers only, never a built
 * presenter.
 */
public final class FenceModifyPresenterFactory implements b.a.b_2 {
  private final javax.a.a_2<FenceContract.Model> modelProvider;

  private final javax.a.a_2<FenceContract.View2> viewProvider;

  private final javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider;

  private final javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  public FenceModifyPresenterFactory(javax.a.a_2<FenceContract.Model> modelProvider,
      javax.a.a_2<FenceContract.View2> viewProvider,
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

  public static FenceModifyPresenter newInstance(javax.a.a_2<FenceContract.Model> modelProvider,
      javax.a.a_2<FenceContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    // The constructor receives only model and view. The four fields below are assigned afterwards,
    // so the constructor must not rely on them.
    FenceModifyPresenter instance = new FenceModifyPresenter(modelProvider.b(), viewProvider.b());
    // Each provider's b() runs once per presenter, in this order: model, view, error handler,
    // application, image loader, app manager.
    FenceModifyPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    FenceModifyPresenterInjector.injectApplication(instance, applicationProvider.b());
    FenceModifyPresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    FenceModifyPresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Only records the providers. Nothing is called or null-checked until a presenter is built,
   * where a null provider fails.
   */
  public static FenceModifyPresenterFactory create(javax.a.a_2<FenceContract.Model> modelProvider,
      javax.a.a_2<FenceContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    return new FenceModifyPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public FenceModifyPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}
