/*
 * Builds FillInEquipmentInfoPresenter objects from six javax.inject providers kept in final
 * fields. The constructor or create stores them without calling them. get forwards to
 * createPresenter, which hands them to the static newInstance. newInstance builds the presenter
 * from the VehicleEditContract model and View2, then sets the error handler, Application, image
 * loader and AppManager through FillInEquipmentInfoPresenterInjector.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleEditContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FillInEquipmentInfoPresenterFactory implements dagger.internal.Factory {
  /**
   * Each field keeps a provider rather than a value, so every presenter built triggers a fresh
   * get.
   */
  private final javax.inject.Provider<VehicleEditContract.Model> modelProvider;

  private final javax.inject.Provider<VehicleEditContract.View2> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Arguments are stored unchecked, and a null provider fails with a NullPointerException only at
   * the first presenter build.
   */
  public FillInEquipmentInfoPresenterFactory(javax.inject.Provider<VehicleEditContract.Model> modelProvider,
      javax.inject.Provider<VehicleEditContract.View2> viewProvider,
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
   * Each provider is called once per presenter, and the model is read before the view since Java
   * evaluates constructor arguments left to right.
   */
  public static FillInEquipmentInfoPresenter newInstance(
      javax.inject.Provider<VehicleEditContract.Model> modelProvider,
      javax.inject.Provider<VehicleEditContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    FillInEquipmentInfoPresenter instance = new FillInEquipmentInfoPresenter(modelProvider.get(), viewProvider.get());
    // The four values are assigned after the constructor has run, so the presenter's constructor
    // sees those fields unset. If any get throws, the exception propagates and no presenter is
    // returned.
    FillInEquipmentInfoPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FillInEquipmentInfoPresenterInjector.injectApplication(instance, applicationProvider.get());
    FillInEquipmentInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FillInEquipmentInfoPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling any of them, so no presenter exists until get or
   * createPresenter runs.
   */
  public static FillInEquipmentInfoPresenterFactory create(
      javax.inject.Provider<VehicleEditContract.Model> modelProvider,
      javax.inject.Provider<VehicleEditContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new FillInEquipmentInfoPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds a new presenter per call with no caching here. Three calls mean three presenters and
   * eighteen provider calls.
   */
  public FillInEquipmentInfoPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns createPresenter's result as Object to satisfy the Factory interface, so callers
   * needing FillInEquipmentInfoPresenter must cast it.
   */
  @Override
  public Object get() {
    return createPresenter();
  }
}
