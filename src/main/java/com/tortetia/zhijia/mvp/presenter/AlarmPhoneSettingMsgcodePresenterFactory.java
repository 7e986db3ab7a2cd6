/*
 * Makes AlarmPhoneSettingMsgcodePresenter instances from an OperationContract model and View2, an
 * RxErrorHandler, the Application, an ImageLoader and the AppManager. The constructor and create
 * just record the six providers, so no provider is called until get(). get() forwards the
 * providers to createPresenter, which builds the presenter from model and view, then sets the four
 * other fields through AlarmPhoneSettingMsgcodePresenterMembersInjector. Because nothing is
 * cached, each get() produces a distinct presenter, and whether presenters share an error handler
 * or app manager is decided by the providers alone.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;
import com.tortetia.zhijia.mvp.contract.OperationContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmPhoneSettingMsgcodePresenter.
 */
public final class AlarmPhoneSettingMsgcodePresenterFactory implements Factory {
  /**
   * Held unevaluated; its get() runs once per presenter that the factory builds.
   */
  private final Provider<OperationContract.Model> modelProvider;

  private final Provider<OperationContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AlarmPhoneSettingMsgcodePresenterFactory(
      Provider<OperationContract.Model> modelProvider,
      Provider<OperationContract.View2> viewProvider,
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

  public AlarmPhoneSettingMsgcodePresenter get() {
    return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds and returns a new presenter via get(), typed as Object.
   */
  public Object b() {
    return get();
  }

  public static AlarmPhoneSettingMsgcodePresenter createPresenter(
      Provider<OperationContract.Model> modelProvider,
      Provider<OperationContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Only model and view are passed to the constructor, so code inside it cannot depend on the
    // four fields injected below.
    AlarmPhoneSettingMsgcodePresenter instance = new AlarmPhoneSettingMsgcodePresenter(modelProvider.get(), viewProvider.get());
    // Injection proceeds as error handler, application, image loader, then app manager. If a
    // provider throws partway through, the exception escapes and the instance is discarded.
    AlarmPhoneSettingMsgcodePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AlarmPhoneSettingMsgcodePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    AlarmPhoneSettingMsgcodePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AlarmPhoneSettingMsgcodePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the constructor; no provider is touched here.
   */
  public static AlarmPhoneSettingMsgcodePresenterFactory create(
      Provider<OperationContract.Model> modelProvider,
      Provider<OperationContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AlarmPhoneSettingMsgcodePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
