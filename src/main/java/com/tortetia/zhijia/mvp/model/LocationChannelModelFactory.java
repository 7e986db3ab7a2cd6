/*
 * Builds LocationChannelModel objects from three stored providers, resolving them only when get
 * runs: the repository manager for the constructor, then gson and the application for the fields.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LocationChannelModel. Each get returns a new model with gson and application set.
 */
public final class LocationChannelModelFactory implements Factory<LocationChannelModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Holds the providers without invoking them, so no dependency is looked up until get.
   */
  public LocationChannelModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Because gson and application are set after construction, the model's constructor runs with
   * them still unassigned and has just the repository manager to use.
   */
  @Override
  public LocationChannelModel get() {
    LocationChannelModel instance = new LocationChannelModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static counterpart of the constructor; repeated calls yield separate factories with no
   * caching.
   */
  public static LocationChannelModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LocationChannelModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
