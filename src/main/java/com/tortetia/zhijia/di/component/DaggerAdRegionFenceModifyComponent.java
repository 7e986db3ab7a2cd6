/*
 * Wires AdRegionFenceModifyActivity to its presenter. The Builder collects an AppComponent and a
 * RegionProvinceContract.View2, initialize links the providers, and inject stores the presenter on
 * the activity. App-wide services (Gson, repository manager, Application, AppManager, ImageLoader,
 * RxErrorHandler) come from small adapters that query the AppComponent on every get. The model and
 * presenter are memoized, so one component instance yields one model and one presenter. A
 * component exists only after build has checked both inputs, so inject can rely on every provider
 * being set.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionProvinceContract;
import com.tortetia.zhijia.mvp.model.AdRegionFenceModifyModel;
import com.tortetia.zhijia.mvp.model.AdRegionFenceModifyModelFactory;
import com.tortetia.zhijia.mvp.presenter.AdRegionFenceModifyPresenter;
import com.tortetia.zhijia.mvp.presenter.AdRegionFenceModifyPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AdRegionFenceModifyActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAdRegionFenceModifyComponent implements AdRegionFenceModifyComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AdRegionFenceModifyModel> modelProvider;

  private Provider<RegionProvinceContract.View2> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Memoized in initialize, so repeated inject calls on this component receive the same presenter
   * object.
   */
  private Provider<AdRegionFenceModifyPresenter> presenterProvider;

  private GsonProvider gsonProvider;

  /**
   * Private so instances come only from Builder.build, after both inputs have been checked as
   * non-null.
   */
  private DaggerAdRegionFenceModifyComponent(Builder builder) {
    initialize(builder);
  }

  public static AdRegionFenceModifyComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before it is handed to a factory, for example
   * modelProvider before the presenter factory, or that factory would capture null.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider =
        new GsonProvider(builder.appComponent);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    // DoubleCheck keeps the first model the factory yields and returns that same object on every
    // later get.
    this.modelProvider =
        DoubleCheck.provider(
            AdRegionFenceModifyModelFactory.create(
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Wraps the view given to the builder; each get returns that exact instance.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);

    // The raw Provider cast passes modelProvider without a compile-time generic check; DoubleCheck
    // again limits this component to one presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            AdRegionFenceModifyPresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(AdRegionFenceModifyActivity activity) {
    injectAdRegionFenceModifyActivity(activity);
  }

  /**
   * Gets the presenter, built on the first call and cached afterwards, and stores it on the
   * activity through the base-class injector; returns the same activity.
   */
  private AdRegionFenceModifyActivity injectAdRegionFenceModifyActivity(
      AdRegionFenceModifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs; setters may be called in any order, and a repeated call keeps
   * the last value.
   */
  private static final class Builder implements AdRegionFenceModifyComponent.Builder {
    private AppComponent appComponent;

    private RegionProvinceContract.View2 view;

    @Override
    public Builder view(RegionProvinceContract.View2 view) {
      // A null view throws NullPointerException here at once, rather than surfacing later at
      // build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AdRegionFenceModifyComponent build() {
      // Covers a setter never called: skipping appComponent throws IllegalStateException reading
      // com.jess.arms.di.component.AppComponent must be set.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            RegionProvinceContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdRegionFenceModifyComponent(this);
    }
  }

  /**
   * Asks the AppComponent again on each get, without caching; a null result throws
   * NullPointerException with this message at that moment, not when the component is built.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lookup-on-each-get rule as GsonProvider, for the repository manager.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lookup-on-each-get rule, returning the Application.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lookup-on-each-get rule, returning the AppManager.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lookup-on-each-get rule, returning the ImageLoader.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lookup-on-each-get rule, returning the RxErrorHandler.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
