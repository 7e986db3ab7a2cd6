/*
 * Produces MsgDetailPresenter objects from six providers fixed at construction. A call to get
 * reads the MsgDetailContract model and view for the constructor. It then passes the error
 * handler, application, image loader and app manager to MsgDetailPresenterInjector for field
 * assignment. Nothing is reused between calls, so each one consults all providers again and yields
 * a distinct presenter.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.MsgDetailContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MsgDetailPresenterFactory implements Factory {
    /**
     * Keeping the providers themselves lets each presenter receive whatever they supply at that
     * moment.
     */
    private final Provider<MsgDetailContract.Model> modelProvider;
    private final Provider<MsgDetailContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * There is no validation, so a null provider goes unnoticed until newInstance dereferences it.
     */
    public MsgDetailPresenterFactory(Provider<MsgDetailContract.Model> modelProvider, Provider<MsgDetailContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The constructor sees only model and view; the four injected fields are written after it
     * returns. A throwing provider stops the sequence, and the partial instance is discarded.
     */
    public static MsgDetailPresenter newInstance(Provider<MsgDetailContract.Model> modelProvider, Provider<MsgDetailContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        MsgDetailPresenter instance = new MsgDetailPresenter(modelProvider.get(), viewProvider.get());
        MsgDetailPresenterInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
        MsgDetailPresenterInjector.injectApplication(instance, applicationProvider.get());
        MsgDetailPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
        MsgDetailPresenterInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Equivalent to calling the constructor with the same six providers.
     */
    public static MsgDetailPresenterFactory create(Provider<MsgDetailContract.Model> modelProvider, Provider<MsgDetailContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new MsgDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    public MsgDetailPresenter getPresenter() {
        return newInstance(this.modelProvider, this.viewProvider, this.errorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider);
    }

    /**
     * Returns Object because Factory is raw here; getPresenter returns the typed
     * MsgDetailPresenter built the same way.
     */
    @Override
    public Object get() {
        return this.getPresenter();
    }
}
