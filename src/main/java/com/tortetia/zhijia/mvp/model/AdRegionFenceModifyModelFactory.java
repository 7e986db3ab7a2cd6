/*
 * Builds AdRegionFenceModifyModel instances for Dagger from three stored providers, reading none
 * of them until an instance is requested. get hands the providers to the static provideInstance.
 * That method constructs the model with the repository manager, then sets its Gson and Application
 * through AdRegionFenceModifyModelMembersInjector. Each call returns a new, fully populated model,
 * and nothing is cached.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdRegionFenceModifyModelFactory implements Factory<AdRegionFenceModifyModel> {
  private final Provider<IRepositoryManager> appComponentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AdRegionFenceModifyModelFactory(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {  

      this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdRegionFenceModifyModel get() {
    // A new model is built on every call, so two requests never share an instance.
    return provideInstance(appComponentProvider, gsonProvider, applicationProvider);
  }

  public static AdRegionFenceModifyModelFactory create(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new AdRegionFenceModifyModelFactory(appComponentProvider, gsonProvider, applicationProvider);
  }

  public static AdRegionFenceModifyModel provideInstance(Provider<IRepositoryManager> appComponentProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The constructor runs first because field injection needs an existing instance to write into.
    AdRegionFenceModifyModel instance = new AdRegionFenceModifyModel(appComponentProvider.get());
    AdRegionFenceModifyModelMembersInjector.injectGson(instance, gsonProvider.get());
    AdRegionFenceModifyModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
