/*
 * Wires the dependencies for MemberInfoActivity and injects its presenter. builder() hands out a
 * builder that takes an AppComponent and a VehicleBinderContract.View2; build() throws if either
 * is missing and otherwise constructs the component, whose initialize step creates lazy
 * AppComponent wrappers and stacks a memoized MemberInfoModel provider and a memoized
 * MemberInfoPresenter provider on them. inject fetches the presenter into the activity, so every
 * injection from one component shares a single presenter and model.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleBinderContract;
import com.tortetia.zhijia.mvp.model.MemberInfoModel;
import com.tortetia.zhijia.mvp.model.MemberInfoModelFactory;
import com.tortetia.zhijia.mvp.presenter.MemberInfoPresenter;
import com.tortetia.zhijia.mvp.presenter.MemberInfoPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.MemberInfoActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberInfoComponentImpl implements MemberInfoComponent {
  /**
   * Provides AppComponent.repositoryManager(), an IRepositoryManager, used only by the model
   * factory.
   */
  private MemberInfoAppManagerProvider appManagerProvider;
  private MemberInfoGsonProvider gsonProvider;
  private MemberInfoApplicationProvider applicationProvider;
  private Provider<MemberInfoModel> memberInfoModelProvider;
  private Provider<VehicleBinderContract.View2> viewProvider;
  private MemberInfoErrorHandlerProvider errorHandlerProvider;
  private MemberInfoImageLoaderProvider imageLoaderProvider;
  /**
   * Provides AppComponent.appManager(), an AppManager, used only by the presenter factory.
   */
  private MemberInfoRepositoryManagerProvider repositoryManagerProvider;
  private Provider<MemberInfoPresenter> memberInfoPresenterProvider;
  private MemberInfoComponentImpl(MemberInfoComponentBuilder builder) {
    
    
    initialize(builder);
    
  }
  /**
   * Expected use: builder().appComponent(app).view(view).build().inject(activity); skipping either
   * setter makes build() throw.
   */
  public static MemberInfoComponent.MemberInfoBuilder builder() {
    return new MemberInfoComponentBuilder();
  }
  
  /**
   * The model provider must be assigned before the presenter provider, since the presenter factory
   * keeps the field's current value; reversing them would pass null. The AppComponent is not
   * called during this method.
   */
  private void initialize(final MemberInfoComponentBuilder builder) {
    this.appManagerProvider = new MemberInfoAppManagerProvider(builder.appComponent);
    this.gsonProvider = new MemberInfoGsonProvider(builder.appComponent);
    this.applicationProvider = new MemberInfoApplicationProvider(builder.appComponent);
    // Cached through DoubleCheck: built on the first get(), then the same model is returned for
    // this component's lifetime.
    this.memberInfoModelProvider = DoubleCheck.provider(MemberInfoModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider = new MemberInfoErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new MemberInfoImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new MemberInfoRepositoryManagerProvider(builder.appComponent);
    // Provider order is model, view, error handler, application, image loader, app manager;
    // DoubleCheck retains the first presenter built.
    this.memberInfoPresenterProvider = DoubleCheck.provider(MemberInfoPresenterFactory.create((Provider) memberInfoModelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }
  
  private MemberInfoActivity injectActivity(MemberInfoActivity instance) {
    // The first get() builds the presenter and its model; later activities injected by this
    // component get the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, memberInfoPresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(MemberInfoActivity activity) {
    injectActivity(activity);
  }
  
  /**
   * Both inputs are set through chaining setters returning this; a repeated call overwrites the
   * earlier value.
   */
  private static final class MemberInfoComponentBuilder implements MemberInfoComponent.MemberInfoBuilder {
    private AppComponent appComponent;
    
    private VehicleBinderContract.View2 viewModule;
    
    @Override
    public MemberInfoComponent.MemberInfoBuilder view(VehicleBinderContract.View2 viewModule) {
      return setViewModule(viewModule);
    }

    public MemberInfoComponentBuilder setViewModule(VehicleBinderContract.View2 viewModule) {
      // NullPointerException is thrown immediately for a null view, so the failure points at this
      // call.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public MemberInfoComponent.MemberInfoBuilder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    public MemberInfoComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MemberInfoComponent build() {
      // With the view set but no AppComponent, build() throws IllegalStateException with
      // "com.jess.arms.di.component.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (viewModule == null) {
        throw new IllegalStateException(VehicleBinderContract.View2.class.getCanonicalName() + " must be set");
      }
      // Builder values are consumed once in initialize; later changes to the builder leave this
      // component unchanged.
      return new MemberInfoComponentImpl(this);
    }
  }
  
  /**
   * Each wrapper stores the AppComponent and queries one accessor on every get(), without caching;
   * a null result throws NullPointerException.
   */
  private static class MemberInfoAppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent component;
    
    MemberInfoAppManagerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class MemberInfoGsonProvider implements Provider<Gson> {
    private final AppComponent component;
    
    MemberInfoGsonProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Application goes to both the model factory and the presenter factory.
   */
  private static class MemberInfoApplicationProvider implements Provider<Application> {
    private final AppComponent component;
    
    MemberInfoApplicationProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class MemberInfoErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;
    
    MemberInfoErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class MemberInfoImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;
    
    MemberInfoImageLoaderProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Returns appManager() as an AppManager; repositoryManager() is served by the AppManager wrapper
   * above.
   */
  private static class MemberInfoRepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent component;
    
    MemberInfoRepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
