/*
 * Builds WXPayEntryPresenter objects from a VacantContract model and View2 plus an RxErrorHandler,
 * the Application, an ImageLoader and the AppManager. The providers are stored by the constructor
 * or by create, and are first read when get() hands them to createPresenter. That method
 * constructs the presenter with model and view, then completes it through
 * WXPayEntryPresenterMembersInjector. Each get() builds a separate presenter from new provider
 * calls, so sharing between presenters follows the providers' behaviour rather than anything in
 * this class.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;
import com.tortetia.zhijia.mvp.contract.VacantContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates WXPayEntryPresenter.
 */
public final class WXPayEntryPresenterFactory implements Factory {
  /**
   * Kept as a provider; the factory asks it again for every presenter and holds on to nothing it
   * returns.
   */
  private final Provider<VacantContract.Model> modelProvider;

  private final Provider<VacantContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public WXPayEntryPresenterFactory(
      Provider<VacantContract.Model> modelProvider,
      Provider<VacantContract.View2> viewProvider,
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

  public WXPayEntryPresenter get() {
    return createPresenter(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Just calls get(), so each call also yields a new presenter.
   */
  public Object b() {
    return get();
  }

  public static WXPayEntryPresenter createPresenter(
      Provider<VacantContract.Model> modelProvider,
      Provider<VacantContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Model and view are the constructor's only inputs. The error handler, application, image
    // loader and app manager are set only after it returns.
    WXPayEntryPresenter instance =
        new WXPayEntryPresenter(modelProvider.get(), viewProvider.get());
    // The four fields are assigned in a fixed order. If any provider throws, the build stops and
    // the partly injected presenter is never returned.
    WXPayEntryPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WXPayEntryPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    WXPayEntryPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    WXPayEntryPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Like the constructor, this only records the providers and calls none of them.
   */
  public static WXPayEntryPresenterFactory create(
      Provider<VacantContract.Model> modelProvider,
      Provider<VacantContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new WXPayEntryPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
