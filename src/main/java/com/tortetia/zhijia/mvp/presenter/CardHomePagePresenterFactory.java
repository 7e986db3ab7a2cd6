/*
 * Builds CardHomePagePresenter objects for Dagger from six providers, two of them typed by
 * VehicleStateContract. On each get() it asks every provider for a value and hands the model and
 * view to the presenter's constructor. It then fills the error handler, application, image loader
 * and app manager through CardHomePagePresenterMembersInjector. create() returns a reusable
 * factory over the providers, while newInstance() performs one build directly.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleStateContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CardHomePagePresenterFactory implements Factory<CardHomePagePresenter> {
  private final Provider<VehicleStateContract.Model> modelProvider;

  private final Provider<VehicleStateContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public CardHomePagePresenterFactory(
      Provider<VehicleStateContract.Model> modelProvider,
      Provider<VehicleStateContract.View2> viewProvider,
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
  public CardHomePagePresenter get() {
    // Each call runs a full build, giving a new presenter and one get() on every provider; whether
    // two presenters share a value depends on the providers themselves.
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static CardHomePagePresenterFactory create(
      Provider<VehicleStateContract.Model> modelProvider,
      Provider<VehicleStateContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Keeps the providers without invoking them, so no dependency is resolved before get() is
    // called.
    return new CardHomePagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static CardHomePagePresenter newInstance(
      Provider<VehicleStateContract.Model> modelProvider,
      Provider<VehicleStateContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    CardHomePagePresenter instance = new CardHomePagePresenter(modelProvider.get(), viewProvider.get());
    // The constructor has already run by this point, so it cannot rely on these four values from
    // this path; a provider that throws here stops the build, and the partly injected instance is
    // not returned.
    CardHomePagePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    CardHomePagePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    CardHomePagePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    CardHomePagePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
