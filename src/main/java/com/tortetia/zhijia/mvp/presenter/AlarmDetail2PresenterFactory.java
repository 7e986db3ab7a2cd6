/*
 * Produces AlarmDetail2Presenter instances, wired with an AlarmListContract model and View2 plus
 * an RxErrorHandler, Application, ImageLoader and AppManager. Construction and create only hold
 * the providers. The first provider call happens inside createPresenter, which get() reaches on
 * every call. There the model and view go to the presenter's constructor, and
 * AlarmDetail2PresenterMembersInjector then fills in the other four fields one by one. No
 * presenter is cached, so two get() calls yield two separate objects, each built from fresh
 * provider calls.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;
import com.tortetia.zhijia.mvp.contract.AlarmListContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmDetail2Presenter.
 */
public final class AlarmDetail2PresenterFactory implements Factory {
  /**
   * Kept as a provider rather than a value, so a new model is requested on each build.
   */
  private final Provider<AlarmListContract.Model> modelProvider;

  private final Provider<AlarmListContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AlarmDetail2PresenterFactory(
      Provider<AlarmListContract.Model> modelProvider,
      Provider<AlarmListContract.View2> viewProvider,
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

  public AlarmDetail2Presenter get() {
    return createPresenter(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Delegates to get(), so it also builds a new presenter each time.
   */
  public Object b() {
    return get();
  }

  public static AlarmDetail2Presenter createPresenter(
      Provider<AlarmListContract.Model> modelProvider,
      Provider<AlarmListContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor sees only the model and view. The error handler, application, image loader
    // and app manager are assigned after it finishes.
    AlarmDetail2Presenter instance =
        new AlarmDetail2Presenter(modelProvider.get(), viewProvider.get());
    // The injections run in a set sequence. An exception from any provider aborts the build, and
    // the caller gets no presenter.
    AlarmDetail2PresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AlarmDetail2PresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    AlarmDetail2PresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AlarmDetail2PresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same effect as calling the constructor: the providers are stored but not invoked.
   */
  public static AlarmDetail2PresenterFactory create(
      Provider<AlarmListContract.Model> modelProvider,
      Provider<AlarmListContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AlarmDetail2PresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
