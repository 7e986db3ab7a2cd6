/*
 * Builds a new ModifyEquipmentAvatorPresenter on every get call from six providers stored at
 * construction. The AvatorContract model and view are passed to the presenter's constructor. The
 * error handler, application, image loader and app manager are then set on the finished object
 * through ModifyEquipmentAvatorPresenterInjector. Nothing is cached, so each call asks every
 * provider exactly once and returns a separate presenter.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AvatorContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ModifyEquipmentAvatorPresenterFactory implements Factory {
    /**
     * Holding the providers instead of their values defers each lookup until a presenter is
     * actually built.
     */
    private final Provider<AvatorContract.Model> modelProvider;
    private final Provider<AvatorContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * No argument is checked here; a null provider fails with NullPointerException only later,
     * when newInstance calls get on it.
     */
    public ModifyEquipmentAvatorPresenterFactory(Provider<AvatorContract.Model> modelProvider, Provider<AvatorContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The constructor runs before the four field injections, so those fields are still unset
     * during the constructor. If any provider throws, the exception propagates and the partly
     * built instance is never returned.
     */
    public static ModifyEquipmentAvatorPresenter newInstance(Provider<AvatorContract.Model> modelProvider, Provider<AvatorContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        ModifyEquipmentAvatorPresenter instance = new ModifyEquipmentAvatorPresenter(modelProvider.get(), viewProvider.get());
        ModifyEquipmentAvatorPresenterInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
        ModifyEquipmentAvatorPresenterInjector.injectApplication(instance, applicationProvider.get());
        ModifyEquipmentAvatorPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        ModifyEquipmentAvatorPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static form of the constructor that takes the same six providers in the same order.
     */
    public static ModifyEquipmentAvatorPresenterFactory create(Provider<AvatorContract.Model> modelProvider, Provider<AvatorContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new ModifyEquipmentAvatorPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public ModifyEquipmentAvatorPresenter getPresenter() {
        return newInstance(this.modelProvider, this.viewProvider, this.errorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider);
    }

    /**
     * Because Factory is used as a raw type this returns Object, so typed callers should use
     * getPresenter, which builds the presenter the same way.
     */
    @Override
    public Object get() {
        return this.getPresenter();
    }
}
