/*
 * Creates AdRegionFenceNextModel objects on request from three providers. Nothing is cached: each
 * get asks all three providers again and returns a new model, so sharing one model depends on a
 * wrapper such as DoubleCheck around the factory.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AdRegionFenceNextModel. Each get returns a newly built model with gson and application set.
 */
public final class AdRegionFenceNextModelFactory implements Factory<AdRegionFenceNextModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers; no dependency is fetched until get.
   */
  public AdRegionFenceNextModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdRegionFenceNextModel get() {
    AdRegionFenceNextModel instance = new AdRegionFenceNextModel(repositoryManagerProvider.get());
    // Set after the constructor returns, so the constructor cannot use this value or the
    // application; these fields must stay visible within this package.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static AdRegionFenceNextModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new AdRegionFenceNextModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
