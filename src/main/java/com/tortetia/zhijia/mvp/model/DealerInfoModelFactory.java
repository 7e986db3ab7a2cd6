/*
 * Creates DealerInfoModel objects from three stored providers; get queries the repository manager
 * first to construct the model, then gson and the application to fill its fields.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DealerInfoModel. Each get returns a newly built model with gson and application set.
 */
public final class DealerInfoModelFactory implements Factory<DealerInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers as given; nothing is resolved until get is called.
   */
  public DealerInfoModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Gson and application are written only after the constructor returns, so the model's
   * constructor sees them unassigned and may use only the repository manager it receives.
   */
  @Override
  public DealerInfoModel get() {
    DealerInfoModel instance = new DealerInfoModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static shortcut to the constructor; each call returns another factory, none is cached.
   */
  public static DealerInfoModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DealerInfoModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
