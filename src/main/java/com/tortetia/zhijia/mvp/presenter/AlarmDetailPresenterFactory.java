/*
 * Assembles AlarmDetailPresenter objects from an AlarmDetailContract model and View2 together with
 * an RxErrorHandler, Application, ImageLoader and AppManager. The six providers are stored at
 * construction or by create, and are read only when get() forwards them to createPresenter.
 * createPresenter constructs the presenter from model and view, then completes it through
 * AlarmDetailPresenterMembersInjector. Each get() makes one call to every provider and returns an
 * object never handed out before, so sharing across presenters depends only on the providers.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;
import com.tortetia.zhijia.mvp.contract.AlarmDetailContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmDetailPresenter.
 */
public final class AlarmDetailPresenterFactory implements Factory {
  /**
   * The factory stores no result from this or the other providers; they are asked again for every
   * presenter.
   */
  private final Provider<AlarmDetailContract.Model> modelProvider;

  private final Provider<AlarmDetailContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AlarmDetailPresenterFactory(
      Provider<AlarmDetailContract.Model> modelProvider,
      Provider<AlarmDetailContract.View2> viewProvider,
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

  public AlarmDetailPresenter get() {
    return createPresenter(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Gives back exactly what get() builds, typed as Object.
   */
  public Object b() {
    return get();
  }

  public static AlarmDetailPresenter createPresenter(
      Provider<AlarmDetailContract.Model> modelProvider,
      Provider<AlarmDetailContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The two constructor arguments are the only collaborators available while the constructor
    // runs. The remaining four are set afterwards.
    AlarmDetailPresenter instance =
        new AlarmDetailPresenter(modelProvider.get(), viewProvider.get());
    // The fields are filled in the order error handler, application, image loader, app manager. A
    // throwing provider stops the build before the presenter is returned.
    AlarmDetailPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AlarmDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    AlarmDetailPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AlarmDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static shortcut for the constructor; it fetches nothing from the providers.
   */
  public static AlarmDetailPresenterFactory create(
      Provider<AlarmDetailContract.Model> modelProvider,
      Provider<AlarmDetailContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AlarmDetailPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
