package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import b.a.b_2;
import com.tortetia.zhijia.mvp.contract.AlarmConfigContract;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmSettingPresenter.
 */
public final class AlarmSettingPresenterFactory implements b_2 {
  /**
   * Unresolved until a build; each build calls every provider's b() once.
   */
  private final a_2<AlarmConfigContract.Model> modelProvider;

  /**
   * Supplies the AlarmConfigContract.View2 value that becomes the second constructor argument.
   */
  private final a_2<AlarmConfigContract.View2> secondModelProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> imageLoaderProvider;

  private final a_2<d> appManagerProvider;

  /**
   * Only keeps the providers, without null checks; a null provider fails at the first get().
   */
  public AlarmSettingPresenterFactory(
      a_2<AlarmConfigContract.Model> modelProvider,
      a_2<AlarmConfigContract.View2> secondModelProvider,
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
   * Each call returns a separate presenter, because none is cached.
   */
  public AlarmSettingPresenter get() {
    return createPresenter(modelProvider, secondModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The untyped b() forwards to get(), giving the same kind of fresh instance.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * The constructor sees only model and View2. The remaining four fields are set after it returns,
   * so the constructor body must not read them.
   */
  public static AlarmSettingPresenter createPresenter(
      a_2<AlarmConfigContract.Model> modelProvider,
      a_2<AlarmConfigContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    AlarmSettingPresenter instance = new AlarmSettingPresenter(modelProvider.b(), secondModelProvider.b());
    AlarmSettingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    AlarmSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.b());
    AlarmSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    AlarmSettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Static counterpart of the constructor; no provider is called until get().
   */
  public static AlarmSettingPresenterFactory create(
      a_2<AlarmConfigContract.Model> modelProvider,
      a_2<AlarmConfigContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    return new AlarmSettingPresenterFactory(modelProvider, secondModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
