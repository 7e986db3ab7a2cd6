/*
 * Builds AlarmDetail2Model objects, one new instance per get call, from a repository manager, a
 * Gson and an application provider. The repository manager goes through the constructor, and the
 * other two are written to package-visible fields once the object exists.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AlarmDetail2Model. Each get returns a newly built model with gson and application set.
 */
public final class AlarmDetail2ModelFactory implements Factory<AlarmDetail2Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AlarmDetail2ModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AlarmDetail2Model get() {
    // A new model is built on every call; any caching belongs to the provider wrapper the caller
    // puts around this factory.
    AlarmDetail2Model instance = new AlarmDetail2Model(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static shortcut for the constructor, matching how the components in this package call their
   * model factories.
   */
  public static AlarmDetail2ModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new AlarmDetail2ModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
