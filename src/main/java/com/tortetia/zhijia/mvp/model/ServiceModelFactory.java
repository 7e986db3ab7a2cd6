/*
 * Produces ServiceModel objects, resolving the three providers lazily inside get rather than when
 * the factory is created through the constructor or create.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ServiceModel. Each get returns a new model with gson and application set.
 */
public final class ServiceModelFactory implements Factory<ServiceModel> {
  /**
   * Supplies the sole constructor argument of ServiceModel.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ServiceModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a distinct instance on each call, since nothing is cached here.
   */
  @Override
  public ServiceModel get() {
    // The model exists before its gson and application fields are written, so work in its
    // constructor cannot rely on them.
    ServiceModel instance = new ServiceModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Wraps the constructor without resolving any provider.
   */
  public static ServiceModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ServiceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
