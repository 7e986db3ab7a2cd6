/*
 * Produces EleBikeSettingPresenter objects from six javax.inject providers. The constructor or the
 * static create stores the providers without calling them. get delegates to createPresenter, which
 * passes the stored providers to the static newInstance. newInstance builds the presenter from the
 * VehicleAlarmContract model and View2, then uses EleBikeSettingPresenterInjector to write the
 * error handler, Application, image loader and AppManager into its fields.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleAlarmContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeSettingPresenterFactory implements dagger.internal.Factory {
  /**
   * The factory holds the providers rather than their values, so every presenter it builds asks
   * each provider again.
   */
  private final javax.inject.Provider<VehicleAlarmContract.Model> modelProvider;

  private final javax.inject.Provider<VehicleAlarmContract.View2> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * There are no null checks here, so a null provider only shows up as a NullPointerException when
   * a presenter is first built.
   */
  public EleBikeSettingPresenterFactory(javax.inject.Provider<VehicleAlarmContract.Model> modelProvider,
      javax.inject.Provider<VehicleAlarmContract.View2> viewProvider,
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
   * Each provider's get is called exactly once per presenter, and the model is read before the
   * view because Java evaluates constructor arguments left to right.
   */
  public static EleBikeSettingPresenter newInstance(
      javax.inject.Provider<VehicleAlarmContract.Model> modelProvider,
      javax.inject.Provider<VehicleAlarmContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    EleBikeSettingPresenter instance = new EleBikeSettingPresenter(modelProvider.get(), viewProvider.get());
    // These four values are assigned after the constructor returns, so code inside the presenter's
    // constructor sees those fields still unset. An exception from any get aborts the build, and
    // nothing is returned.
    EleBikeSettingPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    EleBikeSettingPresenterInjector.injectApplication(instance, applicationProvider.get());
    EleBikeSettingPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EleBikeSettingPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * This is equivalent to the constructor: no provider is called until get or createPresenter
   * runs.
   */
  public static EleBikeSettingPresenterFactory create(
      javax.inject.Provider<VehicleAlarmContract.Model> modelProvider,
      javax.inject.Provider<VehicleAlarmContract.View2> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new EleBikeSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Nothing is cached. Two calls give two distinct presenters and twelve provider calls, though a
   * provider may itself hand back a shared object.
   */
  public EleBikeSettingPresenter createPresenter() {
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The result of createPresenter is returned typed as Object, so callers needing the presenter
   * type must cast it or call createPresenter directly.
   */
  @Override
  public Object get() {
    return createPresenter();
  }
}
