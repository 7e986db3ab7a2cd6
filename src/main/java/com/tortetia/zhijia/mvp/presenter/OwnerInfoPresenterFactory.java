/*
 * Builds an OwnerInfoPresenter from providers for a UserInfoContract model and view plus four
 * framework services. The model and view feed the constructor. The error handler, application,
 * image loader and app manager are set afterwards via OwnerInfoPresenterInjector. Every get call
 * repeats the whole build, so presenters are never shared and each provider is queried once per
 * call.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.UserInfoContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OwnerInfoPresenterFactory implements Factory {
    /**
     * The provider references stay fixed after construction, but their values are read afresh for
     * every presenter.
     */
    private final Provider<UserInfoContract.Model> modelProvider;
    private final Provider<UserInfoContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores its arguments as given; a null provider triggers NullPointerException only when a
     * presenter is built.
     */
    public OwnerInfoPresenterFactory(Provider<UserInfoContract.Model> modelProvider, Provider<UserInfoContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Field injection follows construction, so the presenter's constructor cannot rely on the four
     * injected values. Any exception from a provider escapes, and no presenter is returned.
     */
    public static OwnerInfoPresenter newInstance(Provider<UserInfoContract.Model> modelProvider, Provider<UserInfoContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        OwnerInfoPresenter instance = new OwnerInfoPresenter(modelProvider.get(), viewProvider.get());
        OwnerInfoPresenterInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
        OwnerInfoPresenterInjector.injectApplication(instance, applicationProvider.get());
        OwnerInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        OwnerInfoPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point with the same parameters and order as the constructor.
     */
    public static OwnerInfoPresenterFactory create(Provider<UserInfoContract.Model> modelProvider, Provider<UserInfoContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new OwnerInfoPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public OwnerInfoPresenter getPresenter() {
        return newInstance(this.modelProvider, this.viewProvider, this.errorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider);
    }

    /**
     * This is an Object-returning get from the raw Factory type; getPresenter exposes the
     * OwnerInfoPresenter type directly.
     */
    @Override
    public Object get() {
        return this.getPresenter();
    }
}
