/*
 * Yields EleBikeStatusModel instances by querying stored providers inside get, the repository
 * manager first for construction and then gson and the application for field assignment.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EleBikeStatusModel. Each get returns a newly built model with gson and application set.
 */
public final class EleBikeStatusModelFactory implements Factory<EleBikeStatusModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Saves the providers without calling them, so every dependency is resolved later, in get.
   */
  public EleBikeStatusModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Gson and application reach the model only after its constructor has run, so that constructor
   * can work only with the repository manager passed to it.
   */
  @Override
  public EleBikeStatusModel get() {
    EleBikeStatusModel instance = new EleBikeStatusModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static counterpart of the constructor; repeated calls give separate factories since nothing is
   * cached.
   */
  public static EleBikeStatusModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EleBikeStatusModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
