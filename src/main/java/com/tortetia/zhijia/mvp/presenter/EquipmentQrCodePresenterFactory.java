/*
 * Creates EquipmentQrCodePresenter objects from six javax.inject providers kept in final fields.
 * Construction via create or the constructor stores the providers without calling them. get calls
 * createPresenter, which passes them to the static newInstance. newInstance builds the presenter
 * from the QrCodeContract model and View2, then writes the error handler, Application, image
 * loader and AppManager into it through EquipmentQrCodePresenterInjector.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.QrCodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EquipmentQrCodePresenterFactory implements dagger.internal.Factory {
  /**
   * Providers are stored instead of values, so each presenter built asks every provider afresh.
   */
  private final javax.inject.Provider<QrCodeContract.Model> modelProvider;

  private final javax.inject.Provider<QrCodeContract.View2> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Nothing is validated here, so a null provider surfaces as a NullPointerException only when a
   * presenter is first built.
   */
  public EquipmentQrCodePresenterFactory(javax.inject.Provider<QrCodeContract.Model> modelProvider,
      javax.inject.Provider<QrCodeContract.View2> viewProvider,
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
   * Calls get on each of the six providers once, and the model is fetched before the view through
   * Java's left-to-right argument evaluation.
   */
  public static EquipmentQrCodePresenter newInstance(javax.inject.Provider<QrCodeContract.Model> modelProvider,
      javax.inject.Provider<QrCodeContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    EquipmentQrCodePresenter instance = new EquipmentQrCodePresenter(modelProvider.get(), viewProvider.get());
    // These four fields are written only after the constructor has run, so they are unset while it
    // executes. A failure in any get stops the build, and no presenter is returned.
    EquipmentQrCodePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    EquipmentQrCodePresenterInjector.injectApplication(instance, applicationProvider.get());
    EquipmentQrCodePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EquipmentQrCodePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor: the providers stay untouched until get or createPresenter runs.
   */
  public static EquipmentQrCodePresenterFactory create(
      javax.inject.Provider<QrCodeContract.Model> modelProvider,
      javax.inject.Provider<QrCodeContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new EquipmentQrCodePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * A new presenter is built per call with no caching here. Two calls cost twelve provider calls
   * and give two separate presenters.
   */
  public EquipmentQrCodePresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Gives createPresenter's result back as Object, so code needing EquipmentQrCodePresenter must
   * cast it or call createPresenter.
   */
  @Override
  public Object get() {
    return createPresenter();
  }
}
