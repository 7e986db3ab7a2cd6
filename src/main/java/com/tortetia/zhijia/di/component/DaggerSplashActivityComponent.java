/*
 * Assembles a SplashPresenter and injects it into a SplashActivity. The Builder must receive both
 * an AppComponent and a PermissionContract.View2 before build() will create the component. The
 * constructor then chains providers so that the presenter factory draws on a SplashModel, the view
 * and several app-wide services. Calls to inject(activity) reuse one presenter per component,
 * while the app-wide services are looked up on the AppComponent when needed.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.PermissionContract;
import com.tortetia.zhijia.mvp.model.SplashModel;
import com.tortetia.zhijia.mvp.model.SplashModelFactory;
import com.tortetia.zhijia.mvp.presenter.SplashPresenter;
import com.tortetia.zhijia.mvp.presenter.SplashPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.SplashActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component that supplies the splash activity with its presenter.
 */
public final class DaggerSplashActivityComponent implements SplashActivityComponent {
  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<SplashModel> splashModelProvider;

  private Provider<PermissionContract.View2> splashModuleProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private DaggerSplashActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static SplashActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each factory call receives the provider fields
   * as they stand at that moment. The repository manager, Gson and Application providers must
   * exist before SplashModelFactory.create, and all six inputs before
   * SplashPresenterFactory.create.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new Provider<IRepositoryManager>() {
          // The AppComponent reference is copied when the provider is built. Each get() calls
          // repositoryManager() again, and a null result raises a NullPointerException carrying
          // the message below.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IRepositoryManager get() {
            return Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new Provider<Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new Provider<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.application(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first result in a thread-safe way, so one SplashModel is built from
    // the three providers above and is then returned on every later get().
    this.splashModelProvider =
        DoubleCheck.provider(
            SplashModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Returns the exact view object that was given to the builder.
    this.splashModuleProvider = InstanceFactory.create(builder.splashModule);
    this.rxErrorHandlerProvider =
        new Provider<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.imageLoaderProvider =
        new Provider<ImageLoader>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ImageLoader get() {
            return Preconditions.checkNotNull(
                appComponent.imageLoader(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appManagerProvider =
        new Provider<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This provider is cached like the model. Nothing is constructed until the first inject, and
    // after that every activity injected through this component gets the same SplashPresenter.
    this.splashPresenterProvider =
        DoubleCheck.provider(
            SplashPresenterFactory.create(
                (Provider) splashModelProvider,
                splashModuleProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  private SplashActivity injectSplashActivity(SplashActivity activity) {
    // Pulling from the cached provider and handing the result to the base activity's members
    // injector sets mPresenter; only this field is set.
    BaseActivity_MembersInjector.injectMPresenter(activity, splashPresenterProvider.get());
    return activity;
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Collects the two required inputs. Neither has a default, so both setters must run before
   * build().
   */
  private static final class Builder implements SplashActivityComponent.Builder {
    private AppComponent appComponent;

    private PermissionContract.View2 splashModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(PermissionContract.View2 splashModule) {
      // Rejects null immediately with a NullPointerException, so a later missing-value error in
      // build() can only mean this setter was never called.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    @Override
    public SplashActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // For example, builder().appComponent(c).build() throws an IllegalStateException reading
      // "com.tortetia.zhijia.mvp.contract.PermissionContract.View2 must be set".
      if (splashModule == null) {
        throw new IllegalStateException(
            PermissionContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashActivityComponent(this);
    }
  }
}
