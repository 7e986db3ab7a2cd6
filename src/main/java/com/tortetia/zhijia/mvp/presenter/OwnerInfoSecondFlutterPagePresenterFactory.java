/*
 * Constructs an OwnerInfoSecondFlutterPagePresenter from providers of a GoodsOrderContract model
 * and view and of four framework services. Model and view go into the constructor. The error
 * handler, application, image loader and app manager are then written by
 * OwnerInfoSecondFlutterPagePresenterInjector into fields without the m prefix used by the other
 * injectors. Each get performs a complete new build, asking every provider once, and keeps no
 * reference to the result.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.GoodsOrderContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OwnerInfoSecondFlutterPagePresenterFactory implements Factory {
    /**
     * The model and view providers are typed by GoodsOrderContract, so whatever they yield must
     * fit that contract's Model and View2 types.
     */
    private final Provider<GoodsOrderContract.Model> modelProvider;
    private final Provider<GoodsOrderContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Performs no checks; a null provider only fails at build time, when its get is called.
     */
    public OwnerInfoSecondFlutterPagePresenterFactory(Provider<GoodsOrderContract.Model> modelProvider, Provider<GoodsOrderContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * During the constructor only model and view are available, because the four other values are
     * injected afterwards in this fixed order. A provider that throws ends the build without
     * returning an instance.
     */
    public static OwnerInfoSecondFlutterPagePresenter newInstance(Provider<GoodsOrderContract.Model> modelProvider, Provider<GoodsOrderContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        OwnerInfoSecondFlutterPagePresenter instance = new OwnerInfoSecondFlutterPagePresenter(modelProvider.get(), viewProvider.get());
        OwnerInfoSecondFlutterPagePresenterInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
        OwnerInfoSecondFlutterPagePresenterInjector.injectApplication(instance, applicationProvider.get());
        OwnerInfoSecondFlutterPagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        OwnerInfoSecondFlutterPagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static creator mirroring the constructor's six arguments.
     */
    public static OwnerInfoSecondFlutterPagePresenterFactory create(Provider<GoodsOrderContract.Model> modelProvider, Provider<GoodsOrderContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new OwnerInfoSecondFlutterPagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public OwnerInfoSecondFlutterPagePresenter getPresenter() {
        return newInstance(this.modelProvider, this.viewProvider, this.errorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider);
    }

    /**
     * The raw Factory type leaves this returning Object; getPresenter returns the concrete
     * presenter type.
     */
    @Override
    public Object get() {
        return this.getPresenter();
    }
}
