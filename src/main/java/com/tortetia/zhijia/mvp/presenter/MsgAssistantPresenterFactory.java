/*
 * Creates MsgAssistantPresenter objects on demand from six stored providers. Each get call pulls
 * the MsgAssistantContract model and view into the constructor. It then hands the error handler,
 * application, image loader and app manager to MsgAssistantPresenterInjector, which assigns them
 * as fields. No instance is kept, so two calls give two presenters and query every provider twice.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.MsgAssistantContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MsgAssistantPresenterFactory implements Factory {
    /**
     * Only the provider references are stored; the values they supply are fetched per presenter,
     * at build time.
     */
    private final Provider<MsgAssistantContract.Model> modelProvider;
    private final Provider<MsgAssistantContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Accepts null providers silently; the failure surfaces as NullPointerException on the first
     * presenter build.
     */
    public MsgAssistantPresenterFactory(Provider<MsgAssistantContract.Model> modelProvider, Provider<MsgAssistantContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Order matters: model and view must exist when the presenter is constructed, while the other
     * four are assigned afterwards and are unavailable inside its constructor. An exception from
     * any provider aborts the build and nothing is returned.
     */
    public static MsgAssistantPresenter newInstance(Provider<MsgAssistantContract.Model> modelProvider, Provider<MsgAssistantContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        MsgAssistantPresenter instance = new MsgAssistantPresenter(modelProvider.get(), viewProvider.get());
        MsgAssistantPresenterInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
        MsgAssistantPresenterInjector.injectApplication(instance, applicationProvider.get());
        MsgAssistantPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        MsgAssistantPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static shortcut that forwards all six providers unchanged to the constructor.
     */
    public static MsgAssistantPresenterFactory create(Provider<MsgAssistantContract.Model> modelProvider, Provider<MsgAssistantContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new MsgAssistantPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public MsgAssistantPresenter getPresenter() {
        return newInstance(this.modelProvider, this.viewProvider, this.errorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider);
    }

    /**
     * The raw Factory interface forces an Object return; getPresenter offers the same result with
     * its real type.
     */
    @Override
    public Object get() {
        return this.getPresenter();
    }
}
