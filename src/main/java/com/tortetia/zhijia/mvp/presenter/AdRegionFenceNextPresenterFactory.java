/*
 * Builds AdRegionFenceNextPresenter instances from six javax.inject providers held in final
 * fields. The constructor, or the static create, only stores the providers, so nothing is resolved
 * until get runs. Each get call delegates to createPresenter. That method passes the
 * RegionCityContract model and View2 view into the presenter's constructor, then hands in the
 * error handler, application, image loader and app manager through the members-injector's static
 * inject methods. Every get call asks all six providers again.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionCityContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdRegionFenceNextPresenterFactory implements Factory<AdRegionFenceNextPresenter> {
    /**
     * Each provider field is set once in the constructor and never changed. A null provider is not
     * caught here; it fails with a NullPointerException only when get reaches it.
     */
    private final Provider<RegionCityContract.Model> modelProvider;

    private final Provider<RegionCityContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public AdRegionFenceNextPresenterFactory(final Provider<RegionCityContract.Model> modelProvider,
                                             final Provider<RegionCityContract.View2> viewProvider,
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
    public AdRegionFenceNextPresenter get() {
        return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Static, so code that already holds the providers can build a presenter without creating a
     * factory object.
     */
    public static AdRegionFenceNextPresenter createPresenter(final Provider<RegionCityContract.Model> modelProvider,
                                                             final Provider<RegionCityContract.View2> viewProvider,
                                                             final Provider<RxErrorHandler> errorHandlerProvider,
                                                             final Provider<Application> applicationProvider,
                                                             final Provider<ImageLoader> imageLoaderProvider,
                                                             final Provider<AppManager> appManagerProvider) {
        // Model and view are constructor arguments, so the presenter exists before the other four
        // dependencies are supplied. While its constructor runs, this path has not yet set them.
        final AdRegionFenceNextPresenter instance = new AdRegionFenceNextPresenter(modelProvider.get(), viewProvider.get());
        // If any provider's get throws from here on, the exception leaves this method and the
        // partly filled instance is dropped rather than returned.
        AdRegionFenceNextPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        AdRegionFenceNextPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        AdRegionFenceNextPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        AdRegionFenceNextPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that matches the constructor and passes the six providers through
     * unchanged.
     */
    public static AdRegionFenceNextPresenterFactory create(final Provider<RegionCityContract.Model> modelProvider,
                                                           final Provider<RegionCityContract.View2> viewProvider,
                                                           final Provider<RxErrorHandler> errorHandlerProvider,
                                                           final Provider<Application> applicationProvider,
                                                           final Provider<ImageLoader> imageLoaderProvider,
                                                           final Provider<AppManager> appManagerProvider) {
        return new AdRegionFenceNextPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
