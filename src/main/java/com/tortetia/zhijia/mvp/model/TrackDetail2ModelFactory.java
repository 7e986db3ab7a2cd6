/*
 * Creates TrackDetail2Model objects: get resolves the repository manager for the constructor, then
 * injects gson and application into fields of the new model, building a fresh one per call.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TrackDetail2Model. Each get returns a new model with gson and application set.
 */
public final class TrackDetail2ModelFactory implements Factory<TrackDetail2Model> {
  /**
   * Held unresolved until get, where it is queried before the other two.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Performs no null checks and no provider calls.
   */
  public TrackDetail2ModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TrackDetail2Model get() {
    TrackDetail2Model instance = new TrackDetail2Model(repositoryManagerProvider.get());
    // These two fields are set after construction, so the model must not need them inside its
    // constructor.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static TrackDetail2ModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new TrackDetail2ModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
