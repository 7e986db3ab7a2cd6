/*
 * Builds BindRecordPresenter objects for Dagger from six providers. Each get() asks every provider
 * for a value and passes the model and view to the presenter's constructor. It then sets the error
 * handler, application, image loader and app manager through BindRecordPresenterMembersInjector.
 * create() wraps the providers in a reusable factory, while newInstance() does a single build
 * straight from providers passed in.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BindRecordContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindRecordPresenterFactory implements Factory<BindRecordPresenter> {
  private final Provider<BindRecordContract.Model> modelProvider;

  private final Provider<BindRecordContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public BindRecordPresenterFactory(
      Provider<BindRecordContract.Model> modelProvider,
      Provider<BindRecordContract.View2> viewProvider,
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
  public BindRecordPresenter get() {
    // Delegates to newInstance, so each call builds a new presenter and calls get() once on each
    // of the six providers; whether the values are shared between presenters depends on those
    // providers.
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static BindRecordPresenterFactory create(
      Provider<BindRecordContract.Model> modelProvider,
      Provider<BindRecordContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Only stores the providers and calls none of them, so nothing is resolved until get() runs.
    return new BindRecordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static BindRecordPresenter newInstance(
      Provider<BindRecordContract.Model> modelProvider,
      Provider<BindRecordContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    BindRecordPresenter instance = new BindRecordPresenter(modelProvider.get(), viewProvider.get());
    // These four values are assigned only after the constructor returns, so the constructor body
    // cannot rely on this path to have set them; if any provider throws here, the exception
    // propagates and the partly injected presenter is never returned.
    BindRecordPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BindRecordPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    BindRecordPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BindRecordPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
