package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BinderListContract;
import com.tortetia.zhijia.mvp.model.AdminSettingModel;
import com.tortetia.zhijia.mvp.model.AdminSettingModelFactory;
import com.tortetia.zhijia.mvp.presenter.AdminSettingPresenter;
import com.tortetia.zhijia.mvp.presenter.AdminSettingPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AdminSettingActivity;
import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies the presenter for an AdminSettingActivity. The model and presenter are built once per
 * instance of this class and reused by every later injection.
 */
public final class AdminSettingComponentImpl implements AdminSettingComponent {
  private AdminSettingAppManagerProvider appManagerProvider;
  private AdminSettingGsonProvider gsonProvider;
  private AdminSettingApplicationProvider applicationProvider;
  private Provider<AdminSettingModel> adminSettingModelProvider;
  private Provider<BinderListContract.View2> viewProvider;
  private AdminSettingErrorHandlerProvider errorHandlerProvider;
  private AdminSettingImageLoaderProvider imageLoaderProvider;
  private AdminSettingRepositoryManagerProvider repositoryManagerProvider;
  private Provider<AdminSettingPresenter> adminSettingPresenterProvider;
  private AdminSettingComponentImpl(AdminSettingComponentBuilder builder) {
    
    
    initialize(builder);
    
  }
  public static AdminSettingComponent.AdminSettingBuilder builder() {
    return new AdminSettingComponentBuilder();
  }
  
  /**
   * Each provider is assigned before any factory that takes it is created. A factory call moved
   * above its inputs would receive a null field.
   */
  private void initialize(final AdminSettingComponentBuilder builder) {
    // The providers capture builder.appComponent now, so changing the builder after build() does
    // not affect this instance.
    this.appManagerProvider = new AdminSettingAppManagerProvider(builder.appComponent);
    this.gsonProvider = new AdminSettingGsonProvider(builder.appComponent);
    this.applicationProvider = new AdminSettingApplicationProvider(builder.appComponent);
    // DoubleCheck builds the model on its first get() and returns that same object afterwards,
    // even to concurrent callers.
    this.adminSettingModelProvider = DoubleCheck.provider(AdminSettingModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // The view is fixed here. Every injected activity gets a presenter bound to this view, not to
    // itself.
    this.viewProvider = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider = new AdminSettingErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new AdminSettingImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new AdminSettingRepositoryManagerProvider(builder.appComponent);
    // The raw cast drops the generic type, so the compiler does not check the model type against
    // this factory parameter.
    this.adminSettingPresenterProvider = DoubleCheck.provider(AdminSettingPresenterFactory.create((Provider) adminSettingModelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }
  
  private AdminSettingActivity injectActivity(AdminSettingActivity instance) {
    // The first get() builds the model and presenter. A null from any component method surfaces
    // here as a NullPointerException, not in build().
    com.jess.arms.base.c_2.a(instance, adminSettingPresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(AdminSettingActivity activity) {
    injectActivity(activity);
  }
  
  private static final class AdminSettingComponentBuilder implements AdminSettingComponent.AdminSettingBuilder {
    private a_2 appComponent;
    
    private BinderListContract.View2 viewModule;
    
    @Override
    public AdminSettingComponent.AdminSettingBuilder viewModule(BinderListContract.View2 viewModule) {
      return setViewModule(viewModule);
    }

    public AdminSettingComponentBuilder setViewModule(BinderListContract.View2 viewModule) {
      // A null value fails at once with NullPointerException. A second call replaces the earlier
      // value.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public AdminSettingComponent.AdminSettingBuilder appComponent(a_2 appComponent) {
      return setAppComponent(appComponent);
    }

    public AdminSettingComponentBuilder setAppComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AdminSettingComponent build() {
      // Both values must be set, or building fails with IllegalStateException naming the missing
      // type.
      if (appComponent == null) {
        throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
      }
      if (viewModule == null) {
        throw new IllegalStateException(BinderListContract.View2.class.getCanonicalName() + " must be set");
      }
      return new AdminSettingComponentImpl(this);
    }
  }
  
  /**
   * These providers cache nothing. Each get() calls the component method again and rejects a null
   * result.
   */
  private static class AdminSettingAppManagerProvider implements Provider<com.jess.arms.b.i> {
    private final a_2 component;
    
    AdminSettingAppManagerProvider(a_2 component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.b.i get() {
      return Preconditions.checkNotNull(component.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AdminSettingGsonProvider implements Provider<Gson> {
    private final a_2 component;
    
    AdminSettingGsonProvider(a_2 component) {
      this.component = component;
    }
    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.g(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AdminSettingApplicationProvider implements Provider<Application> {
    private final a_2 component;
    
    AdminSettingApplicationProvider(a_2 component) {
      this.component = component;
    }
    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.a(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AdminSettingErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final a_2 component;
    
    AdminSettingErrorHandlerProvider(a_2 component) {
      this.component = component;
    }
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(component.d(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AdminSettingImageLoaderProvider implements Provider<ImageLoader> {
    private final a_2 component;
    
    AdminSettingImageLoaderProvider(a_2 component) {
      this.component = component;
    }
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(component.e(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AdminSettingRepositoryManagerProvider implements Provider<com.jess.arms.b.d> {
    private final a_2 component;
    
    AdminSettingRepositoryManagerProvider(a_2 component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.b.d get() {
      return Preconditions.checkNotNull(component.b(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
