package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import b.a.b_2;
import com.tortetia.zhijia.mvp.contract.OperationContract;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmPhoneSettingMsgcodePresenter.
 */
public final class AlarmPhoneSettingMsgcodePresenterFactory implements b_2 {
  /**
   * Providers are held, not resolved. Every build calls each provider's b() exactly once.
   */
  private final a_2<OperationContract.Model> modelProvider;

  /**
   * Supplies the OperationContract.View2 value that becomes the second constructor argument.
   */
  private final a_2<OperationContract.View2> secondModelProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> imageLoaderProvider;

  private final a_2<d> appManagerProvider;

  /**
   * Only stores references, with no null checks; problems with a provider show up at the first
   * get().
   */
  public AlarmPhoneSettingMsgcodePresenterFactory(
      a_2<OperationContract.Model> modelProvider,
      a_2<OperationContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.secondModelProvider = secondModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * A new presenter comes back on every call, since the result is never stored.
   */
  public AlarmPhoneSettingMsgcodePresenter get() {
    return createPresenter(modelProvider, secondModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The untyped b() delegates to get(), so both paths create a separate instance each time.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * The constructor receives model and View2 only. The error handler, application, image loader
   * and app manager arrive afterwards, so the constructor must not rely on them.
   */
  public static AlarmPhoneSettingMsgcodePresenter createPresenter(
      a_2<OperationContract.Model> modelProvider,
      a_2<OperationContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    AlarmPhoneSettingMsgcodePresenter instance = new AlarmPhoneSettingMsgcodePresenter(modelProvider.b(), secondModelProvider.b());
    AlarmPhoneSettingMsgcodePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    AlarmPhoneSettingMsgcodePresenterMembersInjector.injectApplication(instance, applicationProvider.b());
    AlarmPhoneSettingMsgcodePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    AlarmPhoneSettingMsgcodePresenterMembersInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Static counterpart of the constructor; it triggers no provider calls.
   */
  public static AlarmPhoneSettingMsgcodePresenterFactory create(
      a_2<OperationContract.Model> modelProvider,
      a_2<OperationContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    return new AlarmPhoneSettingMsgcodePresenterFactory(modelProvider, secondModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
