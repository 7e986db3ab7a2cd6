/*
 * Supplies H5ContainerModel objects by resolving stored providers inside get, passing the
 * repository manager to the constructor and then assigning gson and the application.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for H5ContainerModel. Each get returns a new model with gson and application set.
 */
public final class H5ContainerModelFactory implements Factory<H5ContainerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers; no lookup happens here, so it waits until get.
   */
  public H5ContainerModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * These fields are written after the constructor finishes, so code in the model's constructor
   * must not depend on gson or application, only on the repository manager.
   */
  @Override
  public H5ContainerModel get() {
    H5ContainerModel instance = new H5ContainerModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static form of the constructor that caches nothing and returns a fresh factory.
   */
  public static H5ContainerModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new H5ContainerModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
