/*
 * Builds AdminSettingPresenter objects from six providers: a BinderListContract model and View2,
 * an RxErrorHandler, the Application, an ImageLoader and the AppManager. The constructor and the
 * static create only keep the providers, so nothing is fetched until get() runs. get() hands all
 * six to createPresenter. That method passes the model and view into the presenter's constructor,
 * then sets the other four fields through AdminSettingPresenterMembersInjector. Each get() builds
 * a new presenter and asks each provider once, so any sharing of collaborators comes from the
 * providers, not from this class.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;
import com.tortetia.zhijia.mvp.contract.BinderListContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AdminSettingPresenter.
 */
public final class AdminSettingPresenterFactory implements Factory {
  /**
   * Read again on every build; the factory keeps no value that any provider returns.
   */
  private final Provider<BinderListContract.Model> modelProvider;

  private final Provider<BinderListContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AdminSettingPresenterFactory(
      Provider<BinderListContract.Model> modelProvider,
      Provider<BinderListContract.View2> viewProvider,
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

  public AdminSettingPresenter get() {
    return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns the same newly built presenter as get(), typed as Object.
   */
  public Object b() {
    return get();
  }

  public static AdminSettingPresenter createPresenter(
      Provider<BinderListContract.Model> modelProvider,
      Provider<BinderListContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Model and view come in through the constructor. The four injections below happen only after
    // it returns, so the constructor cannot rely on those fields.
    AdminSettingPresenter instance = new AdminSettingPresenter(modelProvider.get(), viewProvider.get());
    // The order is fixed: error handler, application, image loader, app manager. If any provider
    // throws, the exception propagates and the partly set instance is never returned.
    AdminSettingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AdminSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    AdminSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AdminSettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static AdminSettingPresenterFactory create(
      Provider<BinderListContract.Model> modelProvider,
      Provider<BinderListContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AdminSettingPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
