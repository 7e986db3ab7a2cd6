/*
 * Supplies EleBikeDetailModel instances by resolving the stored providers inside get, passing the
 * repository manager to the constructor and then assigning gson and the application in that order.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EleBikeDetailModel. Each get returns a newly built model with gson and application set.
 */
public final class EleBikeDetailModelFactory implements Factory<EleBikeDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Holds the providers without invoking them, so dependencies are looked up lazily per get.
   */
  public EleBikeDetailModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The two fields are set after construction, so the model's constructor cannot depend on gson or
   * application; only the repository manager is available there.
   */
  @Override
  public EleBikeDetailModel get() {
    EleBikeDetailModel instance = new EleBikeDetailModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static form of the constructor; it keeps no cache, so every call makes a fresh factory.
   */
  public static EleBikeDetailModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EleBikeDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
