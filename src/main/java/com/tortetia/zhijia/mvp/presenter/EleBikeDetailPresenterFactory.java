/*
 * Builds EleBikeDetailPresenter objects for Dagger from six providers, with model and view typed
 * by VehicleDetailContract. On every get() it takes one value from each provider and gives the
 * model and view to the presenter's constructor. It then sets the error handler, application,
 * image loader and app manager through EleBikeDetailPresenterMembersInjector. create() wraps the
 * providers in a reusable factory, while newInstance() performs one build straight from providers
 * passed in.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleDetailContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeDetailPresenterFactory implements Factory<EleBikeDetailPresenter> {
  private final Provider<VehicleDetailContract.Model> modelProvider;

  private final Provider<VehicleDetailContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EleBikeDetailPresenterFactory(
      Provider<VehicleDetailContract.Model> modelProvider,
      Provider<VehicleDetailContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public EleBikeDetailPresenter get() {
    // Delegates to newInstance, so each call yields a new presenter and one get() on each of the
    // six providers; whether values are shared across presenters depends on the providers.
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static EleBikeDetailPresenterFactory create(
      Provider<VehicleDetailContract.Model> modelProvider,
      Provider<VehicleDetailContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Only records the providers; nothing is resolved until get() is called.
    return new EleBikeDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static EleBikeDetailPresenter newInstance(
      Provider<VehicleDetailContract.Model> modelProvider,
      Provider<VehicleDetailContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    EleBikeDetailPresenter instance = new EleBikeDetailPresenter(modelProvider.get(), viewProvider.get());
    // These four fields are written only once the constructor has returned, so the constructor
    // body cannot rely on them from this path; a provider that throws here aborts the build, and
    // the partly injected presenter is never returned.
    EleBikeDetailPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    EleBikeDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    EleBikeDetailPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EleBikeDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
