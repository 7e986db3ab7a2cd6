/*
 * Creates WXEntryModel objects on request, getting a repository manager, a Gson and an Application
 * from stored providers each time get runs.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for WXEntryModel. Each get returns a new model with gson and application set.
 */
public final class WXEntryModelFactory implements Factory<WXEntryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores references only, so a null provider surfaces as a NullPointerException on the first get
   * rather than here.
   */
  public WXEntryModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WXEntryModel get() {
    // The constructor takes only the repository manager; gson and application are written after it
    // returns, so this factory has not set them while it runs.
    WXEntryModel instance = new WXEntryModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static WXEntryModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new WXEntryModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
