/*
 * Builds a ScanAddEquipmentPresenter whenever get is called, using providers for a
 * BindApplyContract model and view and for four framework services. Model and view are constructor
 * arguments. The error handler, application, image loader and app manager are then passed, in that
 * order, to the setter methods of ScanAddEquipmentPresenterInjector. No state changes between
 * calls: each build asks every provider once and returns a fresh presenter.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BindApplyContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScanAddEquipmentPresenterFactory implements Factory {
    /**
     * The provider references stay fixed for the factory's lifetime, and their values are pulled
     * again for each build.
     */
    private final Provider<BindApplyContract.Model> modelProvider;
    private final Provider<BindApplyContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * No null checks; a missing provider shows up as NullPointerException on the first build.
     */
    public ScanAddEquipmentPresenterFactory(Provider<BindApplyContract.Model> modelProvider, Provider<BindApplyContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The four services reach the presenter only after its constructor has finished, so
     * construction can depend on model and view alone. An exception from any provider or setter
     * ends the call without a result.
     */
    public static ScanAddEquipmentPresenter newInstance(Provider<BindApplyContract.Model> modelProvider, Provider<BindApplyContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        ScanAddEquipmentPresenter instance = new ScanAddEquipmentPresenter(modelProvider.get(), viewProvider.get());
        ScanAddEquipmentPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
        ScanAddEquipmentPresenterInjector.setApplication(instance, applicationProvider.get());
        ScanAddEquipmentPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        ScanAddEquipmentPresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static wrapper that passes the six providers unchanged to the constructor.
     */
    public static ScanAddEquipmentPresenterFactory create(Provider<BindApplyContract.Model> modelProvider, Provider<BindApplyContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new ScanAddEquipmentPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public ScanAddEquipmentPresenter getPresenter() {
        return newInstance(this.modelProvider, this.viewProvider, this.errorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider);
    }

    /**
     * The raw Factory type makes this return Object; getPresenter returns the same presenter as
     * ScanAddEquipmentPresenter.
     */
    @Override
    public Object get() {
        return this.getPresenter();
    }
}
