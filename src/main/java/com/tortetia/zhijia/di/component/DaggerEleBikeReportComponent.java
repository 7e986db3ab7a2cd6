/*
 * Supplies EleBikeReportActivity with its presenter through dependency injection. The Builder
 * collects an AppComponent and a DayReportContract.View2, and build refuses to create the
 * component until both are set. initialize wires the providers in dependency order: first those
 * backed by the AppComponent, then the model, the view and finally the presenter that uses them.
 * The model and presenter are wrapped in DoubleCheck, so each is created once per component and
 * then reused. inject hands that presenter to the activity through BaseActivity_MembersInjector.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.DayReportContract;
import com.tortetia.zhijia.mvp.model.EleBikeReportModel;
import com.tortetia.zhijia.mvp.model.EleBikeReportModelFactory;
import com.tortetia.zhijia.mvp.presenter.EleBikeReportPresenter;
import com.tortetia.zhijia.mvp.presenter.EleBikeReportPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeReportActivity;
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

public final class DaggerEleBikeReportComponent implements EleBikeReportComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck, so every get on this component returns the same model.
   */
  private Provider<EleBikeReportModel> modelProvider;

  /**
   * Always returns the exact view object passed to the builder.
   */
  private Provider<DayReportContract.View2> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<EleBikeReportPresenter> presenterProvider;

  private DaggerEleBikeReportComponent(Builder builder) {
    initialize(builder);
  }

  public static EleBikeReportComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters, because each factory receives the provider field values at the moment it is
   * created. Building the model factory before repositoryManagerProvider, gsonProvider and
   * applicationProvider are assigned would hand it nulls, and the same holds for the presenter and
   * its six inputs.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.modelProvider =
        DoubleCheck.provider(
            EleBikeReportModelFactory.create(
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    this.viewProvider = InstanceFactory.create(builder.viewModule);

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // The presenter takes the cached modelProvider, so it receives the single model instance, and
    // it shares the applicationProvider instance with the model.
    this.presenterProvider =
        DoubleCheck.provider(
            EleBikeReportPresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * Each call takes the presenter from the cached provider, so repeated injections through one
   * component set the same presenter instance.
   */
  @Override
  public void inject(EleBikeReportActivity activity) {
    injectPresenter(activity);
  }

  private EleBikeReportActivity injectPresenter(EleBikeReportActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements EleBikeReportComponent.Builder {
    private AppComponent appComponent;

    private DayReportContract.View2 viewModule;

    private Builder() {}

    @Override
    public EleBikeReportComponent build() {
      // Both dependencies are required, and a missing one fails here with IllegalStateException
      // instead of later during injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      if (viewModule == null) {
        throw new IllegalStateException(
            DayReportContract.View2.class.getCanonicalName() + " must be set");
      }

      return new DaggerEleBikeReportComponent(this);
    }

    @Override
    public Builder setViewModule(DayReportContract.View2 viewModule) {
      // Passing null fails at once through checkNotNull, so the checks in build catch only setters
      // that were never called.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This provider and the five below it are built the same way: each get asks the AppComponent
   * again without caching and throws a NullPointerException with the given message if the
   * component returns null.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the model factory together with the Gson and Application providers.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
