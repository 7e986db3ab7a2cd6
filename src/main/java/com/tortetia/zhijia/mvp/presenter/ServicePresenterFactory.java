/*
 * Supplies ServicePresenter objects as a dagger Factory. It keeps six providers and resolves them
 * only inside get or createPresenter. The BlankContract model and View2 view go into the
 * presenter's constructor. The four framework services are then set one by one through
 * ServicePresenterInjector, whose setters assign the presenter's fields directly. As a result,
 * whatever a provider returns, including null, ends up in the matching field.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BlankContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ServicePresenterFactory implements Factory<ServicePresenter> {
    /**
     * Stored unresolved; the model and view are fetched anew on each get call, not once when the
     * factory is built.
     */
    private final Provider<BlankContract.Model> modelProvider;

    private final Provider<BlankContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public ServicePresenterFactory(final Provider<BlankContract.Model> modelProvider,
                                   final Provider<BlankContract.View2> viewProvider,
                                   final Provider<RxErrorHandler> errorHandlerProvider,
                                   final Provider<Application> applicationProvider,
                                   final Provider<ImageLoader> imageLoaderProvider,
                                   final Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public ServicePresenter get() {
        return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Static builder that resolves every provider exactly once per call and returns a fully
     * populated presenter.
     */
    public static ServicePresenter createPresenter(final Provider<BlankContract.Model> modelProvider,
                                                   final Provider<BlankContract.View2> viewProvider,
                                                   final Provider<RxErrorHandler> errorHandlerProvider,
                                                   final Provider<Application> applicationProvider,
                                                   final Provider<ImageLoader> imageLoaderProvider,
                                                   final Provider<AppManager> appManagerProvider) {
        // The constructor receives only model and view; application, app manager, image loader and
        // error handler are still unset by this path while it runs.
        final ServicePresenter instance = new ServicePresenter(modelProvider.get(), viewProvider.get());
        // Each setter assigns a single field and returns nothing. Apart from any side effects in
        // the providers' own get calls, the order of these four steps does not affect the result.
        ServicePresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
        ServicePresenterInjector.setApplication(instance, applicationProvider.get());
        ServicePresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        ServicePresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static alternative to the constructor that stores the providers without resolving any of
     * them.
     */
    public static ServicePresenterFactory create(final Provider<BlankContract.Model> modelProvider,
                                                 final Provider<BlankContract.View2> viewProvider,
                                                 final Provider<RxErrorHandler> errorHandlerProvider,
                                                 final Provider<Application> applicationProvider,
                                                 final Provider<ImageLoader> imageLoaderProvider,
                                                 final Provider<AppManager> appManagerProvider) {
        return new ServicePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
