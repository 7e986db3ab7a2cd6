/*
 * Builds the object graph for AlarmDetail2Activity and injects its presenter. builder() returns a
 * builder that must receive an AppComponent and an AlarmListContract.View2 before build(), which
 * throws if either is absent and otherwise runs initialize. initialize turns AppComponent
 * accessors into lazy providers, then layers a memoized AlarmDetail2Model provider and a memoized
 * AlarmDetail2Presenter provider on top of them. inject pulls the presenter into the activity;
 * because both top providers cache, every injection through one component shares one presenter
 * backed by one model.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmListContract;
import com.tortetia.zhijia.mvp.model.AlarmDetail2Model;
import com.tortetia.zhijia.mvp.model.AlarmDetail2ModelFactory;
import com.tortetia.zhijia.mvp.presenter.AlarmDetail2Presenter;
import com.tortetia.zhijia.mvp.presenter.AlarmDetail2PresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AlarmDetail2Activity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AlarmDetail2ComponentImpl implements AlarmDetail2Component {
  /**
   * Yields AppComponent.repositoryManager() as an IRepositoryManager; only the model factory
   * receives it.
   */
  private AlarmDetail2AppManagerProvider appManagerProvider;
  private AlarmDetail2GsonProvider gsonProvider;
  private AlarmDetail2ApplicationProvider applicationProvider;
  private Provider<AlarmDetail2Model> alarmDetail2ModelProvider;
  private Provider<AlarmListContract.View2> viewProvider;
  private AlarmDetail2ErrorHandlerProvider errorHandlerProvider;
  private AlarmDetail2ImageLoaderProvider imageLoaderProvider;
  /**
   * Yields AppComponent.appManager() as an AppManager, consumed by the presenter factory alone.
   */
  private AlarmDetail2RepositoryManagerProvider repositoryManagerProvider;
  private Provider<AlarmDetail2Presenter> alarmDetail2PresenterProvider;
  private AlarmDetail2ComponentImpl(AlarmDetail2ComponentBuilder builder) {
    
    
    initialize(builder);
    
  }
  /**
   * Static entry point; typical use is
   * builder().appComponent(app).view(view).build().inject(activity).
   */
  public static AlarmDetail2Component.AlarmDetail2Builder builder() {
    return new AlarmDetail2ComponentBuilder();
  }
  
  /**
   * Order matters: alarmDetail2ModelProvider must be set before the presenter factory reads it, or
   * the presenter would be built around a null provider. The AppComponent itself is not queried
   * until some provider's get() runs.
   */
  private void initialize(final AlarmDetail2ComponentBuilder builder) {
    this.appManagerProvider = new AlarmDetail2AppManagerProvider(builder.appComponent);
    this.gsonProvider = new AlarmDetail2GsonProvider(builder.appComponent);
    this.applicationProvider = new AlarmDetail2ApplicationProvider(builder.appComponent);
    // Memoized so the model is created once, on first demand, and reused for the component's
    // lifetime.
    this.alarmDetail2ModelProvider = DoubleCheck.provider(AlarmDetail2ModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // Wraps the view that build() already checked; each get() returns this exact object.
    this.viewProvider = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider = new AlarmDetail2ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new AlarmDetail2ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new AlarmDetail2RepositoryManagerProvider(builder.appComponent);
    // The presenter factory takes six providers: model, view, error handler, application, image
    // loader and app manager, in that order; DoubleCheck keeps the first presenter.
    this.alarmDetail2PresenterProvider = DoubleCheck.provider(AlarmDetail2PresenterFactory.create((Provider) alarmDetail2ModelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }
  
  private AlarmDetail2Activity injectActivity(AlarmDetail2Activity instance) {
    // Calling get() here is what first builds the presenter; injecting another activity with this
    // component reuses it.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, alarmDetail2PresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(AlarmDetail2Activity activity) {
    injectActivity(activity);
  }
  
  /**
   * Both interface methods delegate to setters returning this, so calls chain in either order and
   * a repeat call replaces the earlier value.
   */
  private static final class AlarmDetail2ComponentBuilder implements AlarmDetail2Component.AlarmDetail2Builder {
    private AppComponent appComponent;
    
    private AlarmListContract.View2 viewModule;
    
    @Override
    public AlarmDetail2Component.AlarmDetail2Builder view(AlarmListContract.View2 viewModule) {
      return setViewModule(viewModule);
    }

    public AlarmDetail2ComponentBuilder setViewModule(AlarmListContract.View2 viewModule) {
      // A null view is rejected with NullPointerException immediately instead of surfacing later
      // in build().
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public AlarmDetail2Component.AlarmDetail2Builder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    public AlarmDetail2ComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AlarmDetail2Component build() {
      // Missing inputs raise IllegalStateException; with no AppComponent set, the message is
      // "com.jess.arms.di.component.AppComponent must be set", checked before the view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (viewModule == null) {
        throw new IllegalStateException(AlarmListContract.View2.class.getCanonicalName() + " must be set");
      }
      // Values are read from the builder only while initialize runs, so later setter calls cannot
      // affect this component.
      return new AlarmDetail2ComponentImpl(this);
    }
  }
  
  /**
   * Every wrapper class stores the AppComponent and calls one accessor on each get(), with no
   * caching; a null result throws NullPointerException.
   */
  private static class AlarmDetail2AppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent component;
    
    AlarmDetail2AppManagerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AlarmDetail2GsonProvider implements Provider<Gson> {
    private final AppComponent component;
    
    AlarmDetail2GsonProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Shared by the model factory and the presenter factory alike.
   */
  private static class AlarmDetail2ApplicationProvider implements Provider<Application> {
    private final AppComponent component;
    
    AlarmDetail2ApplicationProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AlarmDetail2ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;
    
    AlarmDetail2ErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AlarmDetail2ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;
    
    AlarmDetail2ImageLoaderProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Returns appManager(), not repositoryManager(); the latter comes from the AppManager wrapper at
   * the top.
   */
  private static class AlarmDetail2RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent component;
    
    AlarmDetail2RepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
