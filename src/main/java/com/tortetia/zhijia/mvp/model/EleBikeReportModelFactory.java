/*
 * Supplies EleBikeReportModel instances for Dagger. The constructor stores the three providers,
 * and only provideInstance reads them; get calls it on every request. The model is built from the
 * repository manager, then EleBikeReportModelMembersInjector fills its Gson and Application
 * fields, so the returned model already holds all three dependencies.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EleBikeReportModelFactory implements Factory<EleBikeReportModel> {
  private final Provider<IRepositoryManager> appComponentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EleBikeReportModelFactory(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {  

      this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EleBikeReportModel get() {
    return provideInstance(appComponentProvider, gsonProvider, applicationProvider);
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling get on any of
   * them.
   */
  public static EleBikeReportModelFactory create(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EleBikeReportModelFactory(appComponentProvider, gsonProvider, applicationProvider);
  }

  public static EleBikeReportModel provideInstance(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The providers are read in this order: repository manager, Gson, Application.
    EleBikeReportModel instance = new EleBikeReportModel(appComponentProvider.get());
    EleBikeReportModelMembersInjector.injectGson(instance, gsonProvider.get());
    EleBikeReportModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
