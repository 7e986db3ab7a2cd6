/*
 * Gives AdRegionFenceNextActivity its presenter. A Builder gathers the AppComponent and a
 * RegionCityContract.View2, initialize links the providers into a model-then-presenter chain, and
 * inject writes the presenter onto the activity. The app-wide services (Gson, repository manager,
 * Application, AppManager, ImageLoader, RxErrorHandler) are read from the AppComponent each time a
 * provider's get runs. The model and presenter are cached once per component instance. The
 * constructor is reachable only through build, which first confirms both inputs were supplied.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionCityContract;
import com.tortetia.zhijia.mvp.model.AdRegionFenceNextModel;
import com.tortetia.zhijia.mvp.model.AdRegionFenceNextModelFactory;
import com.tortetia.zhijia.mvp.presenter.AdRegionFenceNextPresenter;
import com.tortetia.zhijia.mvp.presenter.AdRegionFenceNextPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AdRegionFenceNextActivity;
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

public final class DaggerAdRegionFenceNextComponent implements AdRegionFenceNextComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AdRegionFenceNextModel> modelProvider;

  private Provider<RegionCityContract.View2> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Cached by DoubleCheck, so every inject through one component shares a single presenter
   * instance.
   */
  private Provider<AdRegionFenceNextPresenter> presenterProvider;

  private GsonProvider gsonProvider;

  /**
   * Reached only from Builder.build, which has already confirmed both builder fields are set.
   */
  private DaggerAdRegionFenceNextComponent(Builder builder) {
    initialize(builder);
  }

  public static AdRegionFenceNextComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before any factory that takes them; moving the presenter step above the
   * model step would hand the factory a null modelProvider.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider =
        new GsonProvider(builder.appComponent);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    // The first model produced is stored and returned on every later get, for the life of this
    // component.
    this.modelProvider =
        DoubleCheck.provider(
            AdRegionFenceNextModelFactory.create(
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Supplies the builder's view as is; each get returns that same object.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);

    // The raw cast passes modelProvider without a compile-time generic check; DoubleCheck caches
    // the presenter the factory builds.
    this.presenterProvider =
        DoubleCheck.provider(
            AdRegionFenceNextPresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(AdRegionFenceNextActivity activity) {
    injectAdRegionFenceNextActivity(activity);
  }

  /**
   * Takes the cached presenter, creating it on the first call, and sets it on the activity via the
   * base-class injector before returning the activity.
   */
  private AdRegionFenceNextActivity injectAdRegionFenceNextActivity(
      AdRegionFenceNextActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Collects the AppComponent and view; setters can come in any order, and calling one twice keeps
   * the second value.
   */
  private static final class Builder implements AdRegionFenceNextComponent.Builder {
    private AppComponent appComponent;

    private RegionCityContract.View2 view;

    @Override
    public Builder view(RegionCityContract.View2 view) {
      // Fails fast with NullPointerException when given null, instead of deferring the error to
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
    public AdRegionFenceNextComponent build() {
      // Fires when a setter was skipped; for example, with no view set the message is the
      // canonical name of RegionCityContract.View2 followed by must be set.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            RegionCityContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdRegionFenceNextComponent(this);
    }
  }

  /**
   * Queries the AppComponent afresh on each get; if it returns null, NullPointerException with
   * this message is thrown at that call, not at build time.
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
   * Repository manager adapter, with the same per-get lookup and null check as GsonProvider.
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
   * Application adapter, with the same per-get lookup and null check.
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
   * AppManager adapter, with the same per-get lookup and null check.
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
   * ImageLoader adapter, with the same per-get lookup and null check.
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
   * RxErrorHandler adapter, with the same per-get lookup and null check.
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
