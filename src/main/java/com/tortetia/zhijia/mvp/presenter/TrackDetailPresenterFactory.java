/*
 * Creates TrackDetailPresenter objects for a dagger graph from six stored providers. The
 * presenter's model and view are typed by DayReportAlarmContract rather than a contract named
 * after the presenter. createPresenter resolves those two for the constructor. It then sets the
 * error handler, application, image loader and app manager through TrackDetailPresenterInjector's
 * direct field assignments. get simply delegates to createPresenter, so every call returns a new
 * presenter and queries each provider again.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.DayReportAlarmContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TrackDetailPresenterFactory implements Factory<TrackDetailPresenter> {
    /**
     * Provider fields are final and unresolved; a null provider passes the constructor and fails
     * only once get is called.
     */
    private final Provider<DayReportAlarmContract.Model> modelProvider;

    private final Provider<DayReportAlarmContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public TrackDetailPresenterFactory(final Provider<DayReportAlarmContract.Model> modelProvider,
                                       final Provider<DayReportAlarmContract.View2> viewProvider,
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
    public TrackDetailPresenter get() {
        return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Static so callers with their own providers can build a presenter the same way the factory
     * does.
     */
    public static TrackDetailPresenter createPresenter(final Provider<DayReportAlarmContract.Model> modelProvider,
                                                       final Provider<DayReportAlarmContract.View2> viewProvider,
                                                       final Provider<RxErrorHandler> errorHandlerProvider,
                                                       final Provider<Application> applicationProvider,
                                                       final Provider<ImageLoader> imageLoaderProvider,
                                                       final Provider<AppManager> appManagerProvider) {
        // Only model and view reach the constructor; the presenter's other four services stay
        // unset by this path until the setters below run.
        final TrackDetailPresenter instance = new TrackDetailPresenter(modelProvider.get(), viewProvider.get());
        // An exception thrown by any provider here propagates, and the incompletely set instance
        // is not returned.
        TrackDetailPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
        TrackDetailPresenterInjector.setApplication(instance, applicationProvider.get());
        TrackDetailPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        TrackDetailPresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Stores the providers in a new factory; none of them is called until get.
     */
    public static TrackDetailPresenterFactory create(final Provider<DayReportAlarmContract.Model> modelProvider,
                                                     final Provider<DayReportAlarmContract.View2> viewProvider,
                                                     final Provider<RxErrorHandler> errorHandlerProvider,
                                                     final Provider<Application> applicationProvider,
                                                     final Provider<ImageLoader> imageLoaderProvider,
                                                     final Provider<AppManager> appManagerProvider) {
        return new TrackDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
