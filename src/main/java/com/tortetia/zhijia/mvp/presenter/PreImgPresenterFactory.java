/*
 * Creates PreImgPresenter instances from six providers, with the model and view typed by
 * ReservedContract. Those two are passed to the constructor. The error handler, application, image
 * loader and app manager are then set through PreImgPresenterInjector. No presenter is cached:
 * each get queries every provider once and returns a new object.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.ReservedContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PreImgPresenterFactory implements Factory {
    /**
     * Providers are kept so that each presenter gets the values current at its own creation.
     */
    private final Provider<ReservedContract.Model> modelProvider;
    private final Provider<ReservedContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Null providers are not rejected here; they cause NullPointerException when a presenter is
     * built.
     */
    public PreImgPresenterFactory(Provider<ReservedContract.Model> modelProvider, Provider<ReservedContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Construction comes first and the four fields are written afterwards, so those fields are
     * unset while the constructor runs. Any provider exception propagates, and the partial object
     * is lost.
     */
    public static PreImgPresenter newInstance(Provider<ReservedContract.Model> modelProvider, Provider<ReservedContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        PreImgPresenter instance = new PreImgPresenter(modelProvider.get(), viewProvider.get());
        PreImgPresenterInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
        PreImgPresenterInjector.injectApplication(instance, applicationProvider.get());
        PreImgPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        PreImgPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Same as the constructor, exposed as a static method.
     */
    public static PreImgPresenterFactory create(Provider<ReservedContract.Model> modelProvider, Provider<ReservedContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new PreImgPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public PreImgPresenter getPresenter() {
        return newInstance(this.modelProvider, this.viewProvider, this.errorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider);
    }

    /**
     * Object is returned because Factory is raw; getPresenter gives the same build typed as
     * PreImgPresenter.
     */
    @Override
    public Object get() {
        return this.getPresenter();
    }
}
