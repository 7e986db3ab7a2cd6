/*
 * Sets up the H5 container screen's dependencies: the builder requires the app-wide component and
 * a PendingContract.View2, and the component links providers so that injecting the activity builds
 * a presenter from a cached model, that view and app-wide services. Construction does no lookups;
 * the first inject triggers them, and the model and presenter then both stay cached per component
 * instance. The nested adapters each forward one app-component call and reject a null result.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.PendingContract;
import com.tortetia.zhijia.mvp.model.H5ContainerModel;
import com.tortetia.zhijia.mvp.model.H5ContainerModelFactory;
import com.tortetia.zhijia.mvp.presenter.H5ContainerPresenter;
import com.tortetia.zhijia.mvp.presenter.H5ContainerPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.H5ContainerActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class H5ContainerComponent implements H5ContainerComponent2 {
    /**
     * One model per component, made on first demand by the factory from the repository manager,
     * Gson and Application adapters.
     */
    private Provider<H5ContainerModel> modelProvider;

    private Provider<PendingContract.View2> viewProvider;

    private AppManagerProvider appManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    /**
     * Cached per component; every inject through this component receives the same presenter.
     */
    private Provider<H5ContainerPresenter> presenterProvider;

    private H5ContainerComponent(H5ContainerComponentBuilder builder) {

        initialize(builder);
    }

    public static H5ContainerComponent2.Builder builder() {
        return new H5ContainerComponentBuilder();
    }

    /**
     * Each provider must be assigned before the factory that takes it, since the factory receives
     * the field's current value; building the presenter provider first would hand it null
     * providers.
     */
    private void initialize(final H5ContainerComponentBuilder builder) {


        // Only the reference to the app component is stored here; its methods run on each later
        // get().
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new GsonProvider(builder.appComponent);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        this.modelProvider =
                DoubleCheck.provider(
                        H5ContainerModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));

        // Wraps the view already checked by build(), returning that one object on every get().
        this.viewProvider = InstanceFactory.create(builder.view);

        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new AppManagerProvider(builder.appComponent);

        // Receives the same cached modelProvider and the applicationProvider also given to the
        // model, so the model and presenter share those sources.
        this.presenterProvider =
                DoubleCheck.provider(
                        H5ContainerPresenterFactory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    /**
     * Returns the activity it received, after passing it and the presenter to the base-class
     * injector.
     */
    private H5ContainerActivity injectActivity(H5ContainerActivity instance) {
        // The first get() constructs the presenter and model; if an app-component method returns
        // null, the NullPointerException is thrown from this call.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(H5ContainerActivity activity) {
        injectActivity(activity);
    }

    /**
     * Holds the two inputs until build(); setters chain, and a repeated call overwrites the
     * previous value.
     */
    private static final class H5ContainerComponentBuilder implements H5ContainerComponent2.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;

        private PendingContract.View2 view;

        @Override
        public H5ContainerComponent2.Builder view(PendingContract.View2 view) {
            // Null is rejected here with a NullPointerException, so build() only catches a setter
            // that was skipped.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public H5ContainerComponent2.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public H5ContainerComponent2 build() {
            // Tested before view, so an empty builder fails naming AppComponent first.
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(PendingContract.View2.class.getCanonicalName() + " must be set");
            }
            // The built component takes what it needs during construction and keeps no link back
            // to this builder.
            return new H5ContainerComponent(this);
        }
    }

    /**
     * Calls appComponent.appManager() anew on each get() and caches nothing itself.
     */
    private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.AppManager get() {
            // Null becomes a NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Given only to the model factory.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(
                    appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Handed to both the model and presenter factories.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Given only to the presenter factory.
     */
    private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.http.imageloader.ImageLoader get() {
            return Preconditions.checkNotNull(
                    appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the model factory alone.
     */
    private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
