/*
 * Wires together the objects a ServiceFragment needs and hands it a ServicePresenter. A caller
 * gets a Builder from builder(), supplies an AppComponent and a BlankContract.View2, and calls
 * build(). The constructor's initialize step then links the providers, and inject(fragment)
 * fetches the presenter and stores it on the fragment. App-wide objects are requested from the
 * AppComponent each time they are asked for, whereas the model and presenter are built once per
 * component instance.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BlankContract;
import com.tortetia.zhijia.mvp.model.ServiceModel;
import com.tortetia.zhijia.mvp.model.ServiceModelFactory;
import com.tortetia.zhijia.mvp.presenter.ServicePresenter;
import com.tortetia.zhijia.mvp.presenter.ServicePresenterFactory;
import com.tortetia.zhijia.mvp.ui.fragment.ServiceFragment;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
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
 * Component that supplies the service fragment with its presenter.
 */
public final class DaggerServiceFragmentComponent implements ServiceFragmentComponent {
  private Provider<Application> applicationProvider;

  private Provider<Gson> gsonProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<ServiceModel> serviceModelProvider;

  private Provider<BlankContract.View2> serviceModuleProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ServicePresenter> servicePresenterProvider;

  private DaggerServiceFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static ServiceFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory call receives the provider fields as they are at that moment,
   * so the AppComponent-backed providers must be assigned before the model factory, and the model,
   * view and remaining providers before the presenter factory. Otherwise a null provider would be
   * passed in.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new Provider<IRepositoryManager>() {
          // Holds the AppComponent captured at setup. get() asks it afresh on every call without
          // caching, and checkNotNull turns a null answer into a NullPointerException with the
          // message below.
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

    // DoubleCheck memoizes the factory. The first get() builds one ServiceModel from the
    // repository manager, Gson and Application, and each later get() returns that same instance.
    this.serviceModelProvider =
        DoubleCheck.provider(
            ServiceModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the builder's view object so that every get() returns it unchanged.
    this.serviceModuleProvider = InstanceFactory.create(builder.serviceModule);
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

    // This provider is also memoized. The presenter is created lazily on the first inject, which
    // in turn creates the model, and a second fragment injected through this component receives
    // the same presenter.
    this.servicePresenterProvider =
        DoubleCheck.provider(
            ServicePresenterFactory.create(
                (Provider) serviceModelProvider,
                serviceModuleProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  private ServiceFragment injectServiceFragment(ServiceFragment fragment) {
    // The presenter is written into the fragment's mPresenter through the base fragment's members
    // injector; no other field is set here.
    BaseFragment_MembersInjector.injectMPresenter(fragment, servicePresenterProvider.get());
    return fragment;
  }

  @Override
  public void inject(ServiceFragment fragment) {
    injectServiceFragment(fragment);
  }

  private static final class Builder implements ServiceFragmentComponent.Builder {
    private AppComponent appComponent;

    private BlankContract.View2 serviceModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException rather than being stored, so
      // build() sees null only when a setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BlankContract.View2 serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    @Override
    public ServiceFragmentComponent build() {
      // For example, builder().view(v).build() without an appComponent call throws an
      // IllegalStateException with the message "com.jess.arms.di.component.AppComponent must be
      // set".
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        throw new IllegalStateException(
            BlankContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceFragmentComponent(this);
    }
  }
}
