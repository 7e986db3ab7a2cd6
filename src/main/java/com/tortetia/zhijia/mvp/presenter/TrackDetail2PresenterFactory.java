/*
 * Produces TrackDetail2Presenter instances as a dagger Factory holding six providers. Storing the
 * providers resolves nothing; only get, through createPresenter, calls them. That method uses the
 * TracePositionContract model and View2 view to construct the presenter. It then sets the error
 * handler, application, image loader and app manager via TrackDetail2PresenterInjector, which
 * assigns each field directly. Because every get call re-queries all providers, presenters share
 * dependencies only where the providers themselves return shared objects.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.TracePositionContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TrackDetail2PresenterFactory implements Factory<TrackDetail2Presenter> {
    /**
     * All six provider fields are assigned once in the constructor and never reassigned; a null
     * one is detected only when get dereferences it.
     */
    private final Provider<TracePositionContract.Model> modelProvider;

    private final Provider<TracePositionContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public TrackDetail2PresenterFactory(final Provider<TracePositionContract.Model> modelProvider,
                                        final Provider<TracePositionContract.View2> viewProvider,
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
    public TrackDetail2Presenter get() {
        return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Static builder that calls get on each provider exactly once and returns the assembled
     * presenter.
     */
    public static TrackDetail2Presenter createPresenter(final Provider<TracePositionContract.Model> modelProvider,
                                                        final Provider<TracePositionContract.View2> viewProvider,
                                                        final Provider<RxErrorHandler> errorHandlerProvider,
                                                        final Provider<Application> applicationProvider,
                                                        final Provider<ImageLoader> imageLoaderProvider,
                                                        final Provider<AppManager> appManagerProvider) {
        // Construction takes model and view first; the four remaining services are not yet present
        // when the presenter's constructor body runs.
        final TrackDetail2Presenter instance = new TrackDetail2Presenter(modelProvider.get(), viewProvider.get());
        // If one of these provider calls throws, the exception escapes and the partly set
        // presenter is discarded.
        TrackDetail2PresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
        TrackDetail2PresenterInjector.setApplication(instance, applicationProvider.get());
        TrackDetail2PresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        TrackDetail2PresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Equivalent to the public constructor; providers are passed through as given and left
     * unresolved.
     */
    public static TrackDetail2PresenterFactory create(final Provider<TracePositionContract.Model> modelProvider,
                                                      final Provider<TracePositionContract.View2> viewProvider,
                                                      final Provider<RxErrorHandler> errorHandlerProvider,
                                                      final Provider<Application> applicationProvider,
                                                      final Provider<ImageLoader> imageLoaderProvider,
                                                      final Provider<AppManager> appManagerProvider) {
        return new TrackDetail2PresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
