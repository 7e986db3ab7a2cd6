package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import b.a.b_2;
import com.tortetia.zhijia.mvp.contract.VacantContract;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates WXPayEntryPresenter.
 */
public final class WXPayEntryPresenterFactory implements b_2 {
  /**
   * Providers are stored, not called here; each one's b() runs only when a presenter is built, and
   * once per build.
   */
  private final a_2<VacantContract.Model> modelProvider;

  /**
   * Despite the name, this supplies the VacantContract.View2 value that becomes the second
   * constructor argument.
   */
  private final a_2<VacantContract.View2> secondModelProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> imageLoaderProvider;

  private final a_2<d> appManagerProvider;

  /**
   * No null checks are made, so a null provider fails only later, when get() first calls it.
   */
  public WXPayEntryPresenterFactory(
      a_2<VacantContract.Model> modelProvider,
      a_2<VacantContract.View2> secondModelProvider,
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
   * Builds a new presenter on every call, because nothing here keeps the result.
   */
  public WXPayEntryPresenter get() {
    return createPresenter(
        modelProvider,
        secondModelProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * The untyped b() returns exactly what get() returns, so both paths yield equal fresh instances.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * The constructor sees only the model and View2 values. The other four fields are assigned after
   * it returns, so the constructor body must not use them.
   */
  public static WXPayEntryPresenter createPresenter(
      a_2<VacantContract.Model> modelProvider,
      a_2<VacantContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    WXPayEntryPresenter instance =
        new WXPayEntryPresenter(modelProvider.b(), secondModelProvider.b());
    // Assigned in a fixed order: error handler, application, image loader, then app manager.
    WXPayEntryPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    WXPayEntryPresenterMembersInjector.injectApplication(instance, applicationProvider.b());
    WXPayEntryPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    WXPayEntryPresenterMembersInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  public static WXPayEntryPresenterFactory create(
      a_2<VacantContract.Model> modelProvider,
      a_2<VacantContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    return new WXPayEntryPresenterFactory(
        modelProvider,
        secondModelProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
