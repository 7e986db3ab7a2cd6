/*
 * Supplies TransferAdminPresenter objects as a dagger Factory built around six providers. The
 * constructor and create only keep the providers. get hands them to createPresenter, which
 * resolves the BinderSelectContract model and View2 view for the presenter's constructor. It then
 * fills the error handler, application, image loader and app manager through
 * TransferAdminPresenterInjector, whose setters write the fields directly. Each get call queries
 * every provider again, and a null returned by one becomes a null field.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BinderSelectContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TransferAdminPresenterFactory implements Factory<TransferAdminPresenter> {
    /**
     * Set once in the constructor and never reassigned; a null provider goes unnoticed until get
     * calls it and a NullPointerException follows.
     */
    private final Provider<BinderSelectContract.Model> modelProvider;

    private final Provider<BinderSelectContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public TransferAdminPresenterFactory(final Provider<BinderSelectContract.Model> modelProvider,
                                         final Provider<BinderSelectContract.View2> viewProvider,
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
    public TransferAdminPresenter get() {
        return createPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Static builder sharing one construction path between get and any caller that holds
     * providers.
     */
    public static TransferAdminPresenter createPresenter(final Provider<BinderSelectContract.Model> modelProvider,
                                                         final Provider<BinderSelectContract.View2> viewProvider,
                                                         final Provider<RxErrorHandler> errorHandlerProvider,
                                                         final Provider<Application> applicationProvider,
                                                         final Provider<ImageLoader> imageLoaderProvider,
                                                         final Provider<AppManager> appManagerProvider) {
        // The presenter is constructed from model and view alone; the remaining four services are
        // added only after construction.
        final TransferAdminPresenter instance = new TransferAdminPresenter(modelProvider.get(), viewProvider.get());
        // Any exception from these provider calls escapes the method, and the partly injected
        // presenter is dropped.
        TransferAdminPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
        TransferAdminPresenterInjector.setApplication(instance, applicationProvider.get());
        TransferAdminPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
        TransferAdminPresenterInjector.setAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Static counterpart to the constructor that leaves every provider unresolved.
     */
    public static TransferAdminPresenterFactory create(final Provider<BinderSelectContract.Model> modelProvider,
                                                       final Provider<BinderSelectContract.View2> viewProvider,
                                                       final Provider<RxErrorHandler> errorHandlerProvider,
                                                       final Provider<Application> applicationProvider,
                                                       final Provider<ImageLoader> imageLoaderProvider,
                                                       final Provider<AppManager> appManagerProvider) {
        return new TransferAdminPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
