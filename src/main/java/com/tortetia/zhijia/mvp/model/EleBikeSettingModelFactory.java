/*
 * Produces EleBikeSettingModel instances for Dagger from stored providers of the repository
 * manager, Gson and Application. get delegates to provideInstance, which constructs the model with
 * the repository manager and then calls EleBikeSettingModelMembersInjector to set the Gson and
 * Application fields. Every request therefore yields a new model whose fields are set before it is
 * returned.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EleBikeSettingModelFactory implements Factory<EleBikeSettingModel> {
  private final Provider<IRepositoryManager> appComponentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EleBikeSettingModelFactory(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {  

      this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EleBikeSettingModel get() {
    return provideInstance(appComponentProvider, gsonProvider, applicationProvider);
  }

  public static EleBikeSettingModelFactory create(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Builds the factory only; no dependency is resolved until get runs.
    return new EleBikeSettingModelFactory(appComponentProvider, gsonProvider, applicationProvider);
  }

  public static EleBikeSettingModel provideInstance(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    EleBikeSettingModel instance = new EleBikeSettingModel(appComponentProvider.get());
    // Field injection must follow construction, since the injector assigns into the instance
    // created on the line above.
    EleBikeSettingModelMembersInjector.injectGson(instance, gsonProvider.get());
    EleBikeSettingModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
