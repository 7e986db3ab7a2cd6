package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import b.a.b_2;
import com.tortetia.zhijia.mvp.contract.AlarmListContract;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory that creates AlarmDetail2Presenter.
 */
public final class AlarmDetail2PresenterFactory implements b_2 {
  /**
   * Each provider is asked once per built presenter, never at construction of this factory.
   */
  private final a_2<AlarmListContract.Model> modelProvider;

  /**
   * Supplies the AlarmListContract.View2 value that becomes the second constructor argument.
   */
  private final a_2<AlarmListContract.View2> secondModelProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<c_2> imageLoaderProvider;

  private final a_2<d> appManagerProvider;

  /**
   * Stores providers without calling or null-checking them; a null provider fails only when get()
   * runs.
   */
  public AlarmDetail2PresenterFactory(
      a_2<AlarmListContract.Model> modelProvider,
      a_2<AlarmListContract.View2> secondModelProvider,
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
   * Returns a new presenter each time, because nothing here holds on to earlier ones.
   */
  public AlarmDetail2Presenter get() {
    return createPresenter(
        modelProvider,
        secondModelProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * The untyped b() goes through get(), so both return equivalent fresh instances.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * The constructor gets only model and View2. Error handler, application, image loader and app
   * manager are injected after it returns, so it must not touch them.
   */
  public static AlarmDetail2Presenter createPresenter(
      a_2<AlarmListContract.Model> modelProvider,
      a_2<AlarmListContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    AlarmDetail2Presenter instance =
        new AlarmDetail2Presenter(modelProvider.b(), secondModelProvider.b());
    AlarmDetail2PresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    AlarmDetail2PresenterMembersInjector.injectApplication(instance, applicationProvider.b());
    AlarmDetail2PresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.b());
    AlarmDetail2PresenterMembersInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Calls no provider; building waits until get() or b().
   */
  public static AlarmDetail2PresenterFactory create(
      a_2<AlarmListContract.Model> modelProvider,
      a_2<AlarmListContract.View2> secondModelProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<c_2> imageLoaderProvider,
      a_2<d> appManagerProvider) {
    return new AlarmDetail2PresenterFactory(
        modelProvider,
        secondModelProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
