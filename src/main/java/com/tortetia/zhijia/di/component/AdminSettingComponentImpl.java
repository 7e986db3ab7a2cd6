/*
 * Builds the object graph for AdminSettingActivity and hands it its presenter. A caller gets a
 * builder from builder(), supplies an AppComponent and a BinderListContract.View2, and calls
 * build(), which rejects either missing input before the constructor runs initialize. initialize
 * wraps AppComponent accessors in small lazy providers and composes them into a memoized
 * AdminSettingModel provider and a memoized AdminSettingPresenter provider. inject then fetches
 * that presenter into the activity, so one component yields a single model and a single presenter
 * however often it injects.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BinderListContract;
import com.tortetia.zhijia.mvp.model.AdminSettingModel;
import com.tortetia.zhijia.mvp.model.AdminSettingModelFactory;
import com.tortetia.zhijia.mvp.presenter.AdminSettingPresenter;
import com.tortetia.zhijia.mvp.presenter.AdminSettingPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AdminSettingActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdminSettingComponentImpl implements AdminSettingComponent {
  /**
   * Supplies AppComponent.repositoryManager(), an IRepositoryManager, which the model factory
   * takes as its first argument.
   */
  private AdminSettingAppManagerProvider appManagerProvider;
  private AdminSettingGsonProvider gsonProvider;
  private AdminSettingApplicationProvider applicationProvider;
  private Provider<AdminSettingModel> adminSettingModelProvider;
  private Provider<BinderListContract.View2> viewProvider;
  private AdminSettingErrorHandlerProvider errorHandlerProvider;
  private AdminSettingImageLoaderProvider imageLoaderProvider;
  /**
   * Supplies AppComponent.appManager(), an AppManager; only the presenter factory uses it, as its
   * last argument.
   */
  private AdminSettingRepositoryManagerProvider repositoryManagerProvider;
  private Provider<AdminSettingPresenter> adminSettingPresenterProvider;
  private AdminSettingComponentImpl(AdminSettingComponentBuilder builder) {
    
    
    initialize(builder);
    
  }
  /**
   * The returned builder needs appComponent(...) and view(...) before build(), and inject is only
   * reachable on the built component.
   */
  public static AdminSettingComponent.AdminSettingBuilder builder() {
    return new AdminSettingComponentBuilder();
  }
  
  /**
   * Fields are assigned in dependency order: the presenter factory receives the current value of
   * adminSettingModelProvider, so creating it first would capture null. No AppComponent method
   * runs here, because the wrappers only store the reference.
   */
  private void initialize(final AdminSettingComponentBuilder builder) {
    this.appManagerProvider = new AdminSettingAppManagerProvider(builder.appComponent);
    this.gsonProvider = new AdminSettingGsonProvider(builder.appComponent);
    this.applicationProvider = new AdminSettingApplicationProvider(builder.appComponent);
    // DoubleCheck creates the model on the first get() and returns that same instance afterwards,
    // so the model lives as long as this component.
    this.adminSettingModelProvider = DoubleCheck.provider(AdminSettingModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider = new AdminSettingErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new AdminSettingImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new AdminSettingRepositoryManagerProvider(builder.appComponent);
    // Arguments go to the presenter factory in the order model, view, error handler, application,
    // image loader, app manager; DoubleCheck caches the first presenter built.
    this.adminSettingPresenterProvider = DoubleCheck.provider(AdminSettingPresenterFactory.create((Provider) adminSettingModelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }
  
  private AdminSettingActivity injectActivity(AdminSettingActivity instance) {
    // The first call here triggers presenter (and model) construction; a later activity injected
    // through the same component receives that same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, adminSettingPresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(AdminSettingActivity activity) {
    injectActivity(activity);
  }
  
  private static final class AdminSettingComponentBuilder implements AdminSettingComponent.AdminSettingBuilder {
    private AppComponent appComponent;
    
    private BinderListContract.View2 viewModule;
    
    @Override
    public AdminSettingComponent.AdminSettingBuilder view(BinderListContract.View2 viewModule) {
      return setViewModule(viewModule);
    }

    public AdminSettingComponentBuilder setViewModule(BinderListContract.View2 viewModule) {
      // checkNotNull throws NullPointerException at once on null, so a null view fails at this
      // call rather than in build().
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public AdminSettingComponent.AdminSettingBuilder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    public AdminSettingComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AdminSettingComponent build() {
      // Each missing input gives IllegalStateException with the type's canonical name; calling
      // only appComponent(...) then build() reports
      // "com.tortetia.zhijia.mvp.contract.BinderListContract.View2 must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (viewModule == null) {
        throw new IllegalStateException(BinderListContract.View2.class.getCanonicalName() + " must be set");
      }
      // The constructor copies the builder's values into providers during initialize, so changing
      // this builder afterwards does not alter the built component.
      return new AdminSettingComponentImpl(this);
    }
  }
  
  /**
   * Each wrapper keeps the AppComponent and calls one accessor on every get() without caching; a
   * null result throws NullPointerException with the fixed message.
   */
  private static class AdminSettingAppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent component;
    
    AdminSettingAppManagerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AdminSettingGsonProvider implements Provider<Gson> {
    private final AppComponent component;
    
    AdminSettingGsonProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Application is used twice, by both the model factory and the presenter factory.
   */
  private static class AdminSettingApplicationProvider implements Provider<Application> {
    private final AppComponent component;
    
    AdminSettingApplicationProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AdminSettingErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;
    
    AdminSettingErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AdminSettingImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;
    
    AdminSettingImageLoaderProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Returns appManager() typed as AppManager; the IRepositoryManager comes from the AppManager
   * wrapper above.
   */
  private static class AdminSettingRepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent component;
    
    AdminSettingRepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
