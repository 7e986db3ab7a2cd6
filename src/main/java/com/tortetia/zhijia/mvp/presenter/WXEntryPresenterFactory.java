/*
 * Builds WXEntryPresenter objects for a dagger graph from six providers held in final fields.
 * Nothing is resolved until get, which delegates to createPresenter. That method constructs the
 * presenter from the SpareContract model and View2 view, then sets the error handler, application,
 * image loader and app manager through WXEntryPresenterInjector. Those setters assign the fields
 * directly, so whatever each provider returns, null included, is what the presenter holds.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.SpareContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WXEntryPresenterFactory implements Factory<WXEntryPresenter> {
    /**
     * Providers are kept unresolved; a null provider passes the constructor and fails only when
     * get reaches it.
     */
    private final Provider<SpareContract.Model> modelProvider;

    private final Provider<SpareContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public WXEntryPresenterFactory(final Provider<SpareContract.Model> modelProvider,
                                   final Provider<SpareContract.View2> viewProvider,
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
    public WXEntryPresenter get() {
        return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Static so the same construction steps work for any set of providers supplied by the caller.
     */
    public static WXEntryPresenter createPresenter(final Provider<SpareContract.Model> modelProvider,
                                                   final Provider<SpareContract.View2> viewProvider,
                                                   final Provider<RxErrorHandler> errorHandlerProvider,
                                                   final Provider<Application> applicationProvider,
                                                   final Provider<ImageLoader> imageLoaderProvider,
                                                   final Provider<AppManager> appManagerProvider) {
        // Model and view go into the constructor; the other four services are not yet set by this
        // path while it runs.
        final WXEntryPresenter instance = new WXEntryPresenter(modelProvider.get(), viewProvider.get());
        // If any of these provider calls throws, the exception propagates and the partly set
        // presenter is never returned.
        WXEntryPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
        WXEntryPresenterInjector.setApplication(instance, applicationProvider.get());
        WXEntryPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        WXEntryPresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Creates a factory around the given providers without calling get on any of them.
     */
    public static WXEntryPresenterFactory create(final Provider<SpareContract.Model> modelProvider,
                                                 final Provider<SpareContract.View2> viewProvider,
                                                 final Provider<RxErrorHandler> errorHandlerProvider,
                                                 final Provider<Application> applicationProvider,
                                                 final Provider<ImageLoader> imageLoaderProvider,
                                                 final Provider<AppManager> appManagerProvider) {
        return new WXEntryPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
