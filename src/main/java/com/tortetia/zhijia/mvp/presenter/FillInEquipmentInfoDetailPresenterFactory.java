/*
 * Creates FillInEquipmentInfoDetailPresenter objects from six javax.inject providers. create and
 * the constructor only store the providers. get calls createPresenter, which passes them to the
 * static newInstance. newInstance constructs the presenter from the VehicleSaveContract model and
 * View2, then uses FillInEquipmentInfoDetailPresenterInjector to write the error handler,
 * Application, image loader and AppManager into its fields.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleSaveContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FillInEquipmentInfoDetailPresenterFactory implements dagger.internal.Factory {
  /**
   * The fields hold providers, not values, so each presenter built asks every provider again.
   */
  private final javax.inject.Provider<VehicleSaveContract.Model> modelProvider;

  private final javax.inject.Provider<VehicleSaveContract.View2> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * The providers are stored without null checks. A null one fails as a NullPointerException only
   * when a presenter is first built.
   */
  public FillInEquipmentInfoDetailPresenterFactory(javax.inject.Provider<VehicleSaveContract.Model> modelProvider,
      javax.inject.Provider<VehicleSaveContract.View2> viewProvider,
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
   * Calls get on each of the six providers once per presenter, and the model is fetched before the
   * view because Java evaluates constructor arguments left to right.
   */
  public static FillInEquipmentInfoDetailPresenter newInstance(
      javax.inject.Provider<VehicleSaveContract.Model> modelProvider,
      javax.inject.Provider<VehicleSaveContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    FillInEquipmentInfoDetailPresenter instance = new FillInEquipmentInfoDetailPresenter(modelProvider.get(), viewProvider.get());
    // These four fields are set only after the constructor finishes, so the presenter's
    // constructor sees them unset. An exception from any provider ends the build, and nothing is
    // returned.
    FillInEquipmentInfoDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FillInEquipmentInfoDetailPresenterInjector.injectApplication(instance, applicationProvider.get());
    FillInEquipmentInfoDetailPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FillInEquipmentInfoDetailPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor: the providers are kept but not called until get or
   * createPresenter runs.
   */
  public static FillInEquipmentInfoDetailPresenterFactory create(
      javax.inject.Provider<VehicleSaveContract.Model> modelProvider,
      javax.inject.Provider<VehicleSaveContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new FillInEquipmentInfoDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * No caching happens here. Each call makes a new presenter, so two calls give two presenters and
   * twelve provider calls, although a provider may return a shared object.
   */
  public FillInEquipmentInfoDetailPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns the presenter typed as Object for the Factory interface, so callers wanting
   * FillInEquipmentInfoDetailPresenter must cast it or call createPresenter.
   */
  @Override
  public Object get() {
    return createPresenter();
  }
}
