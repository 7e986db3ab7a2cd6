package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import b.a.b_2;
import com.tortetia.zhijia.mvp.contract.AlarmDetailContract;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmDetailPresenter.
 */
public final class AlarmDetailPresenterFactory implements b_2 {
  /**
   * Kept unresolved; each provider's b() runs once per presenter built, not here.
   */
  private final a_2<AlarmDetailContract.Model> modelProvider;

  /**
   * Supplies the AlarmDetailContract.View2 value that becomes the second constructor argument.
   */
  private final a_2<AlarmDetailContract.View2> secondModelProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> imageLoaderProvider;

  private final a_2<d> appManagerProvider;

  /**
   * No validation happens here, so a null provider fails only at the first get().
   */
  public AlarmDetailPresenterFactory(
      a_2<AlarmDetailContract.Model> modelProvider,
      a_2<AlarmDetailContract.View2> secondModelProvider,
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
   * Each call constructs a separate presenter, because there is no caching.
   */
  public AlarmDetailPresenter get() {
    return createPresenter(
        modelProvider,
        secondModelProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * The untyped b() forwards to get(), returning a new instance each call.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Only model and View2 go into the constructor. The four remaining fields are set afterwards, so
   * the constructor body cannot depend on them.
   */
  public static AlarmDetailPresenter createPresenter(
      a_2<AlarmDetailContract.Model> modelProvider,
      a_2<AlarmDetailContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    AlarmDetailPresenter instance =
        new AlarmDetailPresenter(modelProvider.b(), secondModelProvider.b());
    AlarmDetailPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    AlarmDetailPresenterMembersInjector.injectApplication(instance, applicationProvider.b());
    AlarmDetailPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    AlarmDetailPresenterMembersInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Static counterpart of the constructor; no provider is called here.
   */
  public static AlarmDetailPresenterFactory create(
      a_2<AlarmDetailContract.Model> modelProvider,
      a_2<AlarmDetailContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    return new AlarmDetailPresenterFactory(
        modelProvider,
        secondModelProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
