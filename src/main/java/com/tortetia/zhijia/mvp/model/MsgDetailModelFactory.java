/*
 * Builds MsgDetailModel objects from three stored providers queried only in get, in the order
 * repository manager, gson, application.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MsgDetailModel. Each get returns a new model with gson and application set.
 */
public final class MsgDetailModelFactory implements Factory<MsgDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Keeps the providers as given without calling them, so nothing resolves until get.
   */
  public MsgDetailModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The model's constructor completes before gson and application are assigned, so it can rely
   * only on the repository manager it receives.
   */
  @Override
  public MsgDetailModel get() {
    MsgDetailModel instance = new MsgDetailModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static alternative to the constructor; it caches nothing between calls.
   */
  public static MsgDetailModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MsgDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
