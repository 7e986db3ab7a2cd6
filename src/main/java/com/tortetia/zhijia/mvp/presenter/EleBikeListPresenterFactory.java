/*
 * Builds EleBikeListPresenter objects for Dagger from six providers, with model and view typed by
 * HomeEquipmentContract. Each get() requests one value from every provider and hands the model and
 * view to the presenter's constructor. It then assigns the error handler, application, image
 * loader and app manager through EleBikeListPresenterMembersInjector. create() returns a reusable
 * factory over the providers, and newInstance() builds a single presenter directly.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.HomeEquipmentContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EleBikeListPresenterFactory implements Factory<EleBikeListPresenter> {
  private final Provider<HomeEquipmentContract.Model> modelProvider;

  private final Provider<HomeEquipmentContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EleBikeListPresenterFactory(
      Provider<HomeEquipmentContract.Model> modelProvider,
      Provider<HomeEquipmentContract.View2> viewProvider,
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
  public EleBikeListPresenter get() {
    // Every call builds a new presenter and calls get() once on each provider; whether those
    // values are shared between presenters is decided by the providers.
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static EleBikeListPresenterFactory create(
      Provider<HomeEquipmentContract.Model> modelProvider,
      Provider<HomeEquipmentContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Holds on to the providers without calling them, so resolution waits until get().
    return new EleBikeListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static EleBikeListPresenter newInstance(
      Provider<HomeEquipmentContract.Model> modelProvider,
      Provider<HomeEquipmentContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    EleBikeListPresenter instance = new EleBikeListPresenter(modelProvider.get(), viewProvider.get());
    // The constructor has already finished here, so it cannot rely on this path to have set these
    // four values; if any provider throws, the exception propagates and the partly injected
    // instance is not returned.
    EleBikeListPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    EleBikeListPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    EleBikeListPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EleBikeListPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
