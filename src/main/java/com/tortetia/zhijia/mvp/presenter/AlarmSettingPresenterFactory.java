/*
 * Creates AlarmSettingPresenter instances from an AlarmConfigContract model and View2 along with
 * an RxErrorHandler, Application, ImageLoader and AppManager. The constructor and create keep the
 * six providers without calling them. get() sends them to createPresenter, which constructs the
 * presenter from model and view, then sets the four remaining fields through
 * AlarmSettingPresenterMembersInjector. Nothing is reused between calls, so every get() returns a
 * new presenter, and any sharing of collaborators is up to the providers.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;
import com.tortetia.zhijia.mvp.contract.AlarmConfigContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmSettingPresenter.
 */
public final class AlarmSettingPresenterFactory implements Factory {
  /**
   * Queried once per presenter built; no returned model is stored in the factory.
   */
  private final Provider<AlarmConfigContract.Model> modelProvider;

  private final Provider<AlarmConfigContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AlarmSettingPresenterFactory(
      Provider<AlarmConfigContract.Model> modelProvider,
      Provider<AlarmConfigContract.View2> viewProvider,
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

  public AlarmSettingPresenter get() {
    return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns the same new presenter as get(), typed as Object.
   */
  public Object b() {
    return get();
  }

  public static AlarmSettingPresenter createPresenter(
      Provider<AlarmConfigContract.Model> modelProvider,
      Provider<AlarmConfigContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor receives only model and view, so the four fields set below are not yet
    // assigned while it runs.
    AlarmSettingPresenter instance = new AlarmSettingPresenter(modelProvider.get(), viewProvider.get());
    // Injections happen in the order error handler, application, image loader, app manager. An
    // exception from any provider propagates, and the instance is not returned.
    AlarmSettingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AlarmSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    AlarmSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AlarmSettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor; it calls none of the providers.
   */
  public static AlarmSettingPresenterFactory create(
      Provider<AlarmConfigContract.Model> modelProvider,
      Provider<AlarmConfigContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AlarmSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
