package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleEditContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new FillInEquipmentInfoPresenter each time it is asked. It keeps the six providers and
 * never a built presenter.
 */
public final class FillInEquipmentInfoPresenterFactory implements b.a.b_2 {
  private final javax.a.a_2<VehicleEditContract.Model> modelProvider;

  private final javax.a.a_2<VehicleEditContract.View2> viewProvider;

  private final javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider;

  private final javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  public FillInEquipmentInfoPresenterFactory(javax.a.a_2<VehicleEditContract.Model> modelProvider,
      javax.a.a_2<VehicleEditContract.View2> viewProvider,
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

  public static FillInEquipmentInfoPresenter newInstance(
      javax.a.a_2<VehicleEditContract.Model> modelProvider,
      javax.a.a_2<VehicleEditContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    // Model and view are constructor arguments. The other four fields are assigned only after
    // construction, so the constructor must not rely on them.
    FillInEquipmentInfoPresenter instance = new FillInEquipmentInfoPresenter(modelProvider.b(), viewProvider.b());
    // Each provider's b() is called once per presenter, in this order: model, view, error handler,
    // application, image loader, app manager.
    FillInEquipmentInfoPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    FillInEquipmentInfoPresenterInjector.injectApplication(instance, applicationProvider.b());
    FillInEquipmentInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    FillInEquipmentInfoPresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Keeps the providers without calling or null-checking them. A null provider only fails once a
   * presenter is built.
   */
  public static FillInEquipmentInfoPresenterFactory create(
      javax.a.a_2<VehicleEditContract.Model> modelProvider,
      javax.a.a_2<VehicleEditContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    return new FillInEquipmentInfoPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public FillInEquipmentInfoPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}
