package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleAlarmContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new EleBikeSettingPresenter on every request. It keeps only the six providers and never
 * holds on to a built presenter.
 */
public final class EleBikeSettingPresenterFactory implements b.a.b_2 {
  private final javax.a.a_2<VehicleAlarmContract.Model> modelProvider;

  private final javax.a.a_2<VehicleAlarmContract.View2> viewProvider;

  private final javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider;

  private final javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  public EleBikeSettingPresenterFactory(javax.a.a_2<VehicleAlarmContract.Model> modelProvider,
      javax.a.a_2<VehicleAlarmContract.View2> viewProvider,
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

  public static EleBikeSettingPresenter newInstance(
      javax.a.a_2<VehicleAlarmContract.Model> modelProvider,
      javax.a.a_2<VehicleAlarmContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    // Model and view go in through the constructor. The other four fields are assigned only after
    // it returns, so the constructor must not rely on them.
    EleBikeSettingPresenter instance = new EleBikeSettingPresenter(modelProvider.b(), viewProvider.b());
    // Each provider's b() is called exactly once per presenter, in a fixed order: model, view,
    // error handler, application, image loader, app manager.
    EleBikeSettingPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    EleBikeSettingPresenterInjector.injectApplication(instance, applicationProvider.b());
    EleBikeSettingPresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    EleBikeSettingPresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Only stores the providers. None is called or checked for null until a presenter is built, so a
   * null provider fails there instead.
   */
  public static EleBikeSettingPresenterFactory create(
      javax.a.a_2<VehicleAlarmContract.Model> modelProvider,
      javax.a.a_2<VehicleAlarmContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    return new EleBikeSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public EleBikeSettingPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}
