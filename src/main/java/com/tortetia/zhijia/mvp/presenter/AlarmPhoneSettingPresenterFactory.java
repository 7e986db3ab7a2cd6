package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import b.a.b_2;
import com.tortetia.zhijia.mvp.contract.AlarmPhoneContract;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmPhoneSettingPresenter.
 */
public final class AlarmPhoneSettingPresenterFactory implements b_2 {
  /**
   * Each provider is resolved once per presenter built, never when this factory is created.
   */
  private final a_2<AlarmPhoneContract.Model> modelProvider;

  /**
   * Supplies the AlarmPhoneContract.View2 value that becomes the second constructor argument.
   */
  private final a_2<AlarmPhoneContract.View2> secondModelProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> imageLoaderProvider;

  private final a_2<d> appManagerProvider;

  /**
   * Stores the six providers unchecked; a null one is noticed only when get() calls it.
   */
  public AlarmPhoneSettingPresenterFactory(
      a_2<AlarmPhoneContract.Model> modelProvider,
      a_2<AlarmPhoneContract.View2> secondModelProvider,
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
   * Builds and returns a new presenter on every call, with no caching.
   */
  public AlarmPhoneSettingPresenter get() {
    return createPresenter(modelProvider, secondModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The untyped b() simply returns get(), so each call also produces a distinct instance.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Only model and View2 are available inside the constructor. The other four fields are injected
   * afterwards, so the constructor must not use them.
   */
  public static AlarmPhoneSettingPresenter createPresenter(
      a_2<AlarmPhoneContract.Model> modelProvider,
      a_2<AlarmPhoneContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    AlarmPhoneSettingPresenter instance = new AlarmPhoneSettingPresenter(modelProvider.b(), secondModelProvider.b());
    AlarmPhoneSettingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    AlarmPhoneSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.b());
    AlarmPhoneSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    AlarmPhoneSettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Static counterpart of the constructor; it does not call any provider.
   */
  public static AlarmPhoneSettingPresenterFactory create(
      a_2<AlarmPhoneContract.Model> modelProvider,
      a_2<AlarmPhoneContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    return new AlarmPhoneSettingPresenterFactory(modelProvider, secondModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
