/*
 * Wires the fence-setting screen: a builder gathers the app-wide component and the screen's view,
 * and the component links them into providers that build one model and one presenter, then hands
 * that presenter to the activity. Construction only links providers, and nothing is asked of the
 * app-wide component until inject first requests the presenter, which then pulls in the model, the
 * view and the shared services. The presenter and the model are each cached per component
 * instance, while the adapter classes at the end forward every request to the app-wide component
 * and reject a null answer.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionFenceContract;
import com.tortetia.zhijia.mvp.model.FenceSettingModel;
import com.tortetia.zhijia.mvp.model.FenceSettingModelFactory;
import com.tortetia.zhijia.mvp.presenter.FenceSettingPresenter;
import com.tortetia.zhijia.mvp.presenter.FenceSettingPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.FenceSettingActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FenceSettingComponent implements FenceSettingComponent2 {
    /**
     * Wrapped by DoubleCheck, so every get() on one component returns the same model, built on
     * first request from the repository manager, Gson and Application providers.
     */
    private Provider<FenceSettingModel> modelProvider;

    private Provider<RegionFenceContract.View2> viewProvider;

    private AppManagerProvider appManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    /**
     * Cached the same way: the presenter is created at most once per component, on the first
     * inject, and later injections reuse it.
     */
    private Provider<FenceSettingPresenter> presenterProvider;

    /**
     * Private, so components come only from builder().build(), which has already ensured both
     * inputs are non-null before initialize reads them.
     */
    private FenceSettingComponent(FenceSettingComponentBuilder builder) {

        initialize(builder);
    }

    public static FenceSettingComponent2.Builder builder() {
        return new FenceSettingComponentBuilder();
    }

    /**
     * Assignment order matters because each factory call captures the provider fields as they
     * stand. The model needs its three providers set first, and the presenter needs the model and
     * view providers, or it would capture a null.
     */
    private void initialize(final FenceSettingComponentBuilder builder) {


        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new GsonProvider(builder.appComponent);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        this.modelProvider =
                DoubleCheck.provider(
                        FenceSettingModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));

        // build() already rejected a null view, so this provider always hands back the one view
        // instance given to the builder.
        this.viewProvider = InstanceFactory.create(builder.view);

        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new AppManagerProvider(builder.appComponent);

        this.presenterProvider =
                DoubleCheck.provider(
                        FenceSettingPresenterFactory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    private FenceSettingActivity injectActivity(FenceSettingActivity instance) {
        // The first get() here runs the whole chain: the presenter factory, the cached model, then
        // the app-component lookups, so a null from any lookup surfaces as a NullPointerException
        // at this call.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FenceSettingActivity activity) {
        injectActivity(activity);
    }

    private static final class FenceSettingComponentBuilder implements FenceSettingComponent2.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;

        private RegionFenceContract.View2 view;

        @Override
        public FenceSettingComponent2.Builder view(RegionFenceContract.View2 view) {
            // A null argument fails here with a NullPointerException, so build() sees null only
            // when this setter was never called.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FenceSettingComponent2.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public FenceSettingComponent2 build() {
            // appComponent is checked before view, so builder().build() with nothing set throws an
            // IllegalStateException naming AppComponent, not the view.
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(RegionFenceContract.View2.class.getCanonicalName() + " must be set");
            }
            // The component reads the builder's fields only while constructing and keeps no
            // reference to it, so later setter calls do not affect it.
            return new FenceSettingComponent(this);
        }
    }

    /**
     * Like the other adapters below, it forwards get() to the app component on each call and
     * caches nothing; whether repeat calls return the same object depends on the app component.
     */
    private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.AppManager get() {
            // A null from the app component becomes a NullPointerException with this message
            // instead of being passed on.
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
