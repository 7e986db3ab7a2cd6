package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleSaveContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new FillInEquipmentInfoDetailPresenter on each request. Only the six providers are
 * kept, never a built presenter.
 */
public final class FillInEquipmentInfoDetailPresenterFactory implements b.a.b_2 {
  private final javax.a.a_2<VehicleSaveContract.Model> modelProvider;

  private final javax.a.a_2<VehicleSaveContract.View2> viewProvider;

  private final javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider;

  private final javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  public FillInEquipmentInfoDetailPresenterFactory(javax.a.a_2<VehicleSaveContract.Model> modelProvider,
      javax.a.a_2<VehicleSaveContract.View2> viewProvider,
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

  public static FillInEquipmentInfoDetailPresenter newInstance(
      javax.a.a_2<VehicleSaveContract.Model> modelProvider,
      javax.a.a_2<VehicleSaveContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    // Only model and view reach the constructor. Error handler, application, image loader and app
    // manager are assigned after it returns, so the constructor must not depend on them.
    FillInEquipmentInfoDetailPresenter instance = new FillInEquipmentInfoDetailPresenter(modelProvider.b(), viewProvider.b());
    // Each provider's b() is called once per presenter, in a fixed order: model, view, error
    // handler, application, image loader, app manager.
    FillInEquipmentInfoDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    FillInEquipmentInfoDetailPresenterInjector.injectApplication(instance, applicationProvider.b());
    FillInEquipmentInfoDetailPresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    FillInEquipmentInfoDetailPresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Only stores the providers. None is called or checked for null here, so a null provider
   * surfaces only when a presenter is built.
   */
  public static FillInEquipmentInfoDetailPresenterFactory create(
      javax.a.a_2<VehicleSaveContract.Model> modelProvider,
      javax.a.a_2<VehicleSaveContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    return new FillInEquipmentInfoDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public FillInEquipmentInfoDetailPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}
