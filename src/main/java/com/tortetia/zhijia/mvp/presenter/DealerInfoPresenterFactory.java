/*
 * Builds DealerInfoPresenter objects for Dagger from six providers, with model and view typed by
 * StubContract. Each get() pulls one value from every provider and passes the model and view to
 * the constructor. It then sets the error handler, application, image loader and app manager
 * through DealerInfoPresenterMembersInjector. create() gives a reusable factory over the
 * providers, and newInstance() builds a single presenter directly.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.StubContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DealerInfoPresenterFactory implements Factory<DealerInfoPresenter> {
  private final Provider<StubContract.Model> modelProvider;

  private final Provider<StubContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DealerInfoPresenterFactory(
      Provider<StubContract.Model> modelProvider,
      Provider<StubContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DealerInfoPresenter get() {
    // Each call produces a new presenter and calls get() once per provider; any sharing of values
    // between presenters is up to those providers.
    return newInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DealerInfoPresenterFactory create(
      Provider<StubContract.Model> modelProvider,
      Provider<StubContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Only stores the providers; none is called until get() runs.
    return new DealerInfoPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static DealerInfoPresenter newInstance(
      Provider<StubContract.Model> modelProvider,
      Provider<StubContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    DealerInfoPresenter instance = new DealerInfoPresenter(modelProvider.get(), viewProvider.get());
    // These fields are written only after the constructor finishes, so the constructor cannot rely
    // on this path to have set them; if a provider throws, the exception propagates and no
    // presenter is returned.
    DealerInfoPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DealerInfoPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    DealerInfoPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DealerInfoPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
