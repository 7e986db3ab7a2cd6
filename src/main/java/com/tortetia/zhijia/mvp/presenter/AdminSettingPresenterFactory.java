package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import b.a.b_2;
import com.tortetia.zhijia.mvp.contract.BinderListContract;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AdminSettingPresenter.
 */
public final class AdminSettingPresenterFactory implements b_2 {
  /**
   * Providers stay unresolved until a build; each build calls every provider's b() exactly once.
   */
  private final a_2<BinderListContract.Model> modelProvider;

  /**
   * Supplies the BinderListContract.View2 value that becomes the second constructor argument.
   */
  private final a_2<BinderListContract.View2> secondModelProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> imageLoaderProvider;

  private final a_2<d> appManagerProvider;

  /**
   * Only stores the six providers, without null checks; a null one fails only when get() runs.
   */
  public AdminSettingPresenterFactory(
      a_2<BinderListContract.Model> modelProvider,
      a_2<BinderListContract.View2> secondModelProvider,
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
   * Each call yields a distinct presenter, since no result is cached.
   */
  public AdminSettingPresenter get() {
    return createPresenter(modelProvider, secondModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The untyped b() delegates to get(), so callers get the same new instance either way.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Only model and View2 reach the constructor. The remaining four fields are set afterwards, so
   * the constructor must not read them.
   */
  public static AdminSettingPresenter createPresenter(
      a_2<BinderListContract.Model> modelProvider,
      a_2<BinderListContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    AdminSettingPresenter instance = new AdminSettingPresenter(modelProvider.b(), secondModelProvider.b());
    AdminSettingPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    AdminSettingPresenterMembersInjector.injectApplication(instance, applicationProvider.b());
    AdminSettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    AdminSettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Static equivalent of the constructor; like it, this calls no provider.
   */
  public static AdminSettingPresenterFactory create(
      a_2<BinderListContract.Model> modelProvider,
      a_2<BinderListContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    return new AdminSettingPresenterFactory(modelProvider, secondModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
