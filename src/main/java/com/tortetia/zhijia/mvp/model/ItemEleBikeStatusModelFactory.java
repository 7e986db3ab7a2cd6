/*
 * Produces ItemEleBikeStatusModel instances by querying stored providers in get, where the
 * repository manager is passed to the constructor and gson and the application are assigned to
 * fields after it.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ItemEleBikeStatusModel. Each get returns a new model with gson and application set.
 */
public final class ItemEleBikeStatusModelFactory implements Factory<ItemEleBikeStatusModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the three providers as given; none is invoked, so resolution is left to get.
   */
  public ItemEleBikeStatusModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The model's constructor completes before gson and application are assigned, so it cannot rely
   * on either of them, only on the repository manager argument.
   */
  @Override
  public ItemEleBikeStatusModel get() {
    ItemEleBikeStatusModel instance = new ItemEleBikeStatusModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static alternative to the constructor; every call returns a separate factory, nothing is
   * cached.
   */
  public static ItemEleBikeStatusModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ItemEleBikeStatusModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
