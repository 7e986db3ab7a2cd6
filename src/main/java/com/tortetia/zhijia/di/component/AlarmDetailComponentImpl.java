/*
 * Assembles the dependencies of AlarmDetailActivity and injects its presenter. The builder from
 * builder() collects an AppComponent and an AlarmDetailContract.View2; build() refuses to continue
 * if either is unset, then the constructor runs initialize. initialize wraps each needed
 * AppComponent accessor in a lazy provider and feeds them into a memoized AlarmDetailModel
 * provider and a memoized AlarmDetailPresenter provider. inject retrieves the presenter and
 * assigns it to the activity, so all injections through one component share one presenter and one
 * model.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmDetailContract;
import com.tortetia.zhijia.mvp.model.AlarmDetailModel;
import com.tortetia.zhijia.mvp.model.AlarmDetailModelFactory;
import com.tortetia.zhijia.mvp.presenter.AlarmDetailPresenter;
import com.tortetia.zhijia.mvp.presenter.AlarmDetailPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AlarmDetailActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AlarmDetailComponentImpl implements AlarmDetailComponent {
  /**
   * Returns AppComponent.repositoryManager(), an IRepositoryManager, as the model factory's first
   * input.
   */
  private AlarmDetailAppManagerProvider appManagerProvider;
  private AlarmDetailGsonProvider gsonProvider;
  private AlarmDetailApplicationProvider applicationProvider;
  private Provider<AlarmDetailModel> alarmDetailModelProvider;
  private Provider<AlarmDetailContract.View2> viewProvider;
  private AlarmDetailErrorHandlerProvider errorHandlerProvider;
  private AlarmDetailImageLoaderProvider imageLoaderProvider;
  /**
   * Returns AppComponent.appManager(), an AppManager, which only the presenter factory uses.
   */
  private AlarmDetailRepositoryManagerProvider repositoryManagerProvider;
  private Provider<AlarmDetailPresenter> alarmDetailPresenterProvider;
  private AlarmDetailComponentImpl(AlarmDetailComponentBuilder builder) {
    
    
    initialize(builder);
    
  }
  /**
   * The builder must get appComponent(...) and view(...) before build(); only the built component
   * can inject.
   */
  public static AlarmDetailComponent.AlarmDetailBuilder builder() {
    return new AlarmDetailComponentBuilder();
  }
  
  /**
   * The model provider is assigned before the presenter provider because the presenter factory
   * captures its current value; swapping the lines would hand it null. No AppComponent call
   * happens yet.
   */
  private void initialize(final AlarmDetailComponentBuilder builder) {
    this.appManagerProvider = new AlarmDetailAppManagerProvider(builder.appComponent);
    this.gsonProvider = new AlarmDetailGsonProvider(builder.appComponent);
    this.applicationProvider = new AlarmDetailApplicationProvider(builder.appComponent);
    // DoubleCheck defers model creation to the first get() and then returns the cached instance on
    // every later call.
    this.alarmDetailModelProvider = DoubleCheck.provider(AlarmDetailModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // Holds the view already checked in build(); get() always returns it.
    this.viewProvider = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider = new AlarmDetailErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new AlarmDetailImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new AlarmDetailRepositoryManagerProvider(builder.appComponent);
    // Providers are passed as model, view, error handler, application, image loader, app manager;
    // the memoizing wrapper keeps whichever presenter is built first.
    this.alarmDetailPresenterProvider = DoubleCheck.provider(AlarmDetailPresenterFactory.create((Provider) alarmDetailModelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }
  
  private AlarmDetailActivity injectActivity(AlarmDetailActivity instance) {
    // This get() is the point where the presenter, and through it the model, is first constructed;
    // further injections reuse them.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, alarmDetailPresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(AlarmDetailActivity activity) {
    injectActivity(activity);
  }
  
  /**
   * Setters return this, so the two inputs can be chained in either order; setting one twice keeps
   * the last value.
   */
  private static final class AlarmDetailComponentBuilder implements AlarmDetailComponent.AlarmDetailBuilder {
    private AppComponent appComponent;
    
    private AlarmDetailContract.View2 viewModule;
    
    @Override
    public AlarmDetailComponent.AlarmDetailBuilder view(AlarmDetailContract.View2 viewModule) {
      return setViewModule(viewModule);
    }

    public AlarmDetailComponentBuilder setViewModule(AlarmDetailContract.View2 viewModule) {
      // Null is rejected with NullPointerException at the call, not later at build().
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public AlarmDetailComponent.AlarmDetailBuilder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    public AlarmDetailComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AlarmDetailComponent build() {
      // Unset inputs give IllegalStateException naming the canonical type; the AppComponent is
      // checked first, so with both unset only its message appears.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (viewModule == null) {
        throw new IllegalStateException(AlarmDetailContract.View2.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder's values once, so the component is unaffected by later
      // changes to this builder.
      return new AlarmDetailComponentImpl(this);
    }
  }
  
  /**
   * Every wrapper calls its AppComponent accessor anew on each get(), caching nothing; a null
   * result throws NullPointerException with the fixed message.
   */
  private static class AlarmDetailAppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent component;
    
    AlarmDetailAppManagerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AlarmDetailGsonProvider implements Provider<Gson> {
    private final AppComponent component;
    
    AlarmDetailGsonProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Passed to both the model factory and the presenter factory.
   */
  private static class AlarmDetailApplicationProvider implements Provider<Application> {
    private final AppComponent component;
    
    AlarmDetailApplicationProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AlarmDetailErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;
    
    AlarmDetailErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AlarmDetailImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;
    
    AlarmDetailImageLoaderProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Returns appManager() as an AppManager; the IRepositoryManager is supplied by the AppManager
   * wrapper instead.
   */
  private static class AlarmDetailRepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent component;
    
    AlarmDetailRepositoryManagerProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
