/*
 * Supplies AlarmPhoneSettingPresenter objects built from an AlarmPhoneContract model and View2,
 * plus an RxErrorHandler, Application, ImageLoader and AppManager. Providers are only stored by
 * the constructor and by create, and are first called when get() passes them to createPresenter.
 * There the presenter is constructed from model and view, and
 * AlarmPhoneSettingPresenterMembersInjector writes in the remaining four values. Each get() call
 * yields a fresh presenter and one call per provider, so whether presenters share collaborators
 * depends on the providers.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;
import com.tortetia.zhijia.mvp.contract.AlarmPhoneContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmPhoneSettingPresenter.
 */
public final class AlarmPhoneSettingPresenterFactory implements Factory {
  /**
   * The factory never caches what this provider returns; it is consulted on each build.
   */
  private final Provider<AlarmPhoneContract.Model> modelProvider;

  private final Provider<AlarmPhoneContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AlarmPhoneSettingPresenterFactory(
      Provider<AlarmPhoneContract.Model> modelProvider,
      Provider<AlarmPhoneContract.View2> viewProvider,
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

  public AlarmPhoneSettingPresenter get() {
    return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns get()'s newly built presenter, typed as Object.
   */
  public Object b() {
    return get();
  }

  public static AlarmPhoneSettingPresenter createPresenter(
      Provider<AlarmPhoneContract.Model> modelProvider,
      Provider<AlarmPhoneContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Model and view are available inside the constructor. The other four collaborators are not,
    // since they are assigned only after it returns.
    AlarmPhoneSettingPresenter instance = new AlarmPhoneSettingPresenter(modelProvider.get(), viewProvider.get());
    // The fixed order is error handler, application, image loader, app manager. If any provider
    // fails, no presenter leaves this method.
    AlarmPhoneSettingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AlarmPhoneSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    AlarmPhoneSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AlarmPhoneSettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor and defers every provider call to get().
   */
  public static AlarmPhoneSettingPresenterFactory create(
      Provider<AlarmPhoneContract.Model> modelProvider,
      Provider<AlarmPhoneContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AlarmPhoneSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
