package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.QrCodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new EquipmentQrCodePresenter each time it is asked. Only the six providers are kept;
 * no presenter is cached.
 */
public final class EquipmentQrCodePresenterFactory implements b.a.b_2 {
  private final javax.a.a_2<QrCodeContract.Model> modelProvider;

  private final javax.a.a_2<QrCodeContract.View2> viewProvider;

  private final javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider;

  private final javax.a.a_2<com.jess.arms.b.d> appManagerProvider;

  public EquipmentQrCodePresenterFactory(javax.a.a_2<QrCodeContract.Model> modelProvider,
      javax.a.a_2<QrCodeContract.View2> viewProvider,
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

  public static EquipmentQrCodePresenter newInstance(javax.a.a_2<QrCodeContract.Model> modelProvider,
      javax.a.a_2<QrCodeContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    // Model and view are constructor arguments. The other four fields are assigned after
    // construction, so the constructor must not depend on them.
    EquipmentQrCodePresenter instance = new EquipmentQrCodePresenter(modelProvider.b(), viewProvider.b());
    // One b() call per provider per presenter, always in this order: model, view, error handler,
    // application, image loader, app manager.
    EquipmentQrCodePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    EquipmentQrCodePresenterInjector.injectApplication(instance, applicationProvider.b());
    EquipmentQrCodePresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    EquipmentQrCodePresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Keeps the providers without calling or null-checking them. A null provider fails only once a
   * presenter is built.
   */
  public static EquipmentQrCodePresenterFactory create(
      javax.a.a_2<QrCodeContract.Model> modelProvider,
      javax.a.a_2<QrCodeContract.View2> viewProvider,
      javax.a.a_2<RxErrorHandler> errorHandlerProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.jess.arms.http.imageloader.c_2> imageLoaderProvider,
      javax.a.a_2<com.jess.arms.b.d> appManagerProvider) {
    return new EquipmentQrCodePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public EquipmentQrCodePresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}
