/*
 * Builds a TrackDetailPresenter for a TrackDetailActivity and places it on the activity. A Builder
 * collects an AppComponent and a DayReportAlarmContract.View2, and build() refuses to proceed
 * unless both are present. The constructor's initialize step chains a memoized model provider and
 * the app-wide service providers into a memoized presenter provider. inject(activity) reads from
 * that provider, so every activity injected through one component shares a single presenter.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.DayReportAlarmContract;
import com.tortetia.zhijia.mvp.model.TrackDetailModel;
import com.tortetia.zhijia.mvp.model.TrackDetailModelFactory;
import com.tortetia.zhijia.mvp.presenter.TrackDetailPresenter;
import com.tortetia.zhijia.mvp.presenter.TrackDetailPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.TrackDetailActivity;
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
 * Component that supplies the track detail activity with its presenter.
 */
public final class DaggerTrackDetailActivityComponent implements TrackDetailActivityComponent {
  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<TrackDetailModel> trackDetailModelProvider;

  private Provider<DayReportAlarmContract.View2> trackDetailModuleProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TrackDetailPresenter> trackDetailPresenterProvider;

  private DaggerTrackDetailActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static TrackDetailActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Provider fields are set in dependency order. Each factory call receives the provider fields as
   * they are at that moment, so the three AppComponent providers must be set before
   * TrackDetailModelFactory.create, and all six inputs before TrackDetailPresenterFactory.create.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new Provider<IRepositoryManager>() {
          // Captures the AppComponent when this provider is created. Each get() calls
          // repositoryManager() again and converts a null result into a NullPointerException with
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

    // DoubleCheck guarantees a single TrackDetailModel per component. The first get() builds it
    // from the repository manager, Gson and Application, and each later get() returns it.
    this.trackDetailModelProvider =
        DoubleCheck.provider(
            TrackDetailModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Every get() returns the builder's view object itself.
    this.trackDetailModuleProvider = InstanceFactory.create(builder.trackDetailModule);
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

    // This provider is memoized too. Nothing is built until the first inject, which creates the
    // presenter and, through it, the model. Later injections on this component get that same
    // presenter.
    this.trackDetailPresenterProvider =
        DoubleCheck.provider(
            TrackDetailPresenterFactory.create(
                (Provider) trackDetailModelProvider,
                trackDetailModuleProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  private TrackDetailActivity injectTrackDetailActivity(TrackDetailActivity activity) {
    // The presenter is stored in mPresenter through the base activity's members injector, which is
    // the only assignment made here.
    BaseActivity_MembersInjector.injectMPresenter(activity, trackDetailPresenterProvider.get());
    return activity;
  }

  @Override
  public void inject(TrackDetailActivity activity) {
    injectTrackDetailActivity(activity);
  }

  /**
   * Accumulates the two required inputs. Neither has a default, so build() fails unless both
   * setters were called.
   */
  private static final class Builder implements TrackDetailActivityComponent.Builder {
    private AppComponent appComponent;

    private DayReportAlarmContract.View2 trackDetailModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here with a NullPointerException rather than stored, so
      // build() sees null only if this setter was skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(DayReportAlarmContract.View2 trackDetailModule) {
      this.trackDetailModule = Preconditions.checkNotNull(trackDetailModule);
      return this;
    }

    @Override
    public TrackDetailActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // For example, builder().appComponent(c).build() without view() throws an
      // IllegalStateException with "com.tortetia.zhijia.mvp.contract.DayReportAlarmContract.View2
      // must be set".
      if (trackDetailModule == null) {
        throw new IllegalStateException(
            DayReportAlarmContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrackDetailActivityComponent(this);
    }
  }
}
