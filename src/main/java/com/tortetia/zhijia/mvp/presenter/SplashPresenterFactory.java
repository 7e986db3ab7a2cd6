/*
 * Creates SplashPresenter objects for a dagger graph from six stored providers. The constructor
 * and create only keep the providers. get forwards them to createPresenter, which resolves the
 * PermissionContract model and View2 view for the presenter's constructor. It then fills in the
 * error handler, application, image loader and app manager through SplashPresenterInjector's field
 * setters. A provider that returns null leaves the matching presenter field null.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.PermissionContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    /**
     * Provider fields are final; a null provider slips through the constructor and surfaces as a
     * NullPointerException only when get calls it.
     */
    private final Provider<PermissionContract.Model> modelProvider;

    private final Provider<PermissionContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public SplashPresenterFactory(final Provider<PermissionContract.Model> modelProvider,
                                  final Provider<PermissionContract.View2> viewProvider,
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
    public SplashPresenter get() {
        return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Static so the same building steps can be used with any set of providers, not just a
     * factory's own.
     */
    public static SplashPresenter createPresenter(final Provider<PermissionContract.Model> modelProvider,
                                                  final Provider<PermissionContract.View2> viewProvider,
                                                  final Provider<RxErrorHandler> errorHandlerProvider,
                                                  final Provider<Application> applicationProvider,
                                                  final Provider<ImageLoader> imageLoaderProvider,
                                                  final Provider<AppManager> appManagerProvider) {
        // Model and view must exist before the presenter does; the other four services are
        // attached only after construction finishes.
        final SplashPresenter instance = new SplashPresenter(modelProvider.get(), viewProvider.get());
        // An exception from any of these provider calls propagates out, and the half-injected
        // presenter is never returned.
        SplashPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
        SplashPresenterInjector.setApplication(instance, applicationProvider.get());
        SplashPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        SplashPresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Wraps the providers in a new factory without calling get on any of them.
     */
    public static SplashPresenterFactory create(final Provider<PermissionContract.Model> modelProvider,
                                                final Provider<PermissionContract.View2> viewProvider,
                                                final Provider<RxErrorHandler> errorHandlerProvider,
                                                final Provider<Application> applicationProvider,
                                                final Provider<ImageLoader> imageLoaderProvider,
                                                final Provider<AppManager> appManagerProvider) {
        return new SplashPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
