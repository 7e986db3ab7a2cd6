/*
 * Connects the equipment-info detail screen to its presenter: a builder gathers the app-wide
 * component and a VehicleSaveContract.View2, and the private constructor links providers in
 * dependency order. inject then hands the activity a presenter built from a cached model, that
 * view and services looked up on the app-wide component. No lookup happens at build time; the
 * first inject does all the work and caches the model and presenter for this component's lifetime.
 * The adapter classes below each bridge one app-component method and refuse null.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleSaveContract;
import com.tortetia.zhijia.mvp.model.FillInEquipmentInfoDetailModel;
import com.tortetia.zhijia.mvp.model.FillInEquipmentInfoDetailModelFactory;
import com.tortetia.zhijia.mvp.presenter.FillInEquipmentInfoDetailPresenter;
import com.tortetia.zhijia.mvp.presenter.FillInEquipmentInfoDetailPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.FillInEquipmentInfoDetailActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FillInEquipmentInfoDetailComponent implements FillInEquipmentInfoDetailComponent2 {
    /**
     * Lazily created once per component from the repository manager, Gson and Application, all
     * fetched through the adapters when first needed.
     */
    private Provider<FillInEquipmentInfoDetailModel> modelProvider;

    private Provider<VehicleSaveContract.View2> viewProvider;

    private AppManagerProvider appManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    /**
     * Single cached presenter for this component; a second component would build its own.
     */
    private Provider<FillInEquipmentInfoDetailPresenter> presenterProvider;

    /**
     * Reached only through build(), which guarantees a non-null appComponent and view.
     */
    private FillInEquipmentInfoDetailComponent(FillInEquipmentInfoDetailComponentBuilder builder) {

        initialize(builder);
    }

    /**
     * Each call returns a new, empty builder.
     */
    public static FillInEquipmentInfoDetailComponent2.Builder builder() {
        return new FillInEquipmentInfoDetailComponentBuilder();
    }

    /**
     * The order is dependency order: a factory receives the provider fields as they are at that
     * moment, so each provider must be assigned before the factory that takes it, or the factory
     * would hold null.
     */
    private void initialize(final FillInEquipmentInfoDetailComponentBuilder builder) {


        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new GsonProvider(builder.appComponent);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        this.modelProvider =
                DoubleCheck.provider(
                        FillInEquipmentInfoDetailModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));

        // build() guarantees the view is non-null, so this provider always returns the exact view
        // the builder received.
        this.viewProvider = InstanceFactory.create(builder.view);

        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new AppManagerProvider(builder.appComponent);

        // Takes the cached modelProvider, so the presenter and any other user of modelProvider
        // share one model; applicationProvider is shared with the model factory too.
        this.presenterProvider =
                DoubleCheck.provider(
                        FillInEquipmentInfoDetailPresenterFactory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    private FillInEquipmentInfoDetailActivity injectActivity(FillInEquipmentInfoDetailActivity instance) {
        // presenterProvider.get() creates the presenter on the first call only; a
        // NullPointerException from an adapter surfaces here if the app component returns null.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FillInEquipmentInfoDetailActivity activity) {
        injectActivity(activity);
    }

    /**
     * Mutable holder for the two required inputs; each setter stores the value and returns this
     * builder.
     */
    private static final class FillInEquipmentInfoDetailComponentBuilder implements FillInEquipmentInfoDetailComponent2.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;

        private VehicleSaveContract.View2 view;

        @Override
        public FillInEquipmentInfoDetailComponent2.Builder view(VehicleSaveContract.View2 view) {
            // Throws a NullPointerException on null at once, so a null is never stored.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FillInEquipmentInfoDetailComponent2.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public FillInEquipmentInfoDetailComponent2 build() {
            // appComponent is tested first; for example, setting only view(...) and calling
            // build() throws an IllegalStateException whose message starts with AppComponent's
            // canonical name.
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(VehicleSaveContract.View2.class.getCanonicalName() + " must be set");
            }
            // The component keeps no reference to this builder after construction, so reusing or
            // mutating the builder later leaves the built component unchanged.
            return new FillInEquipmentInfoDetailComponent(this);
        }
    }

    /**
     * Forwards to appComponent.appManager() on every get(); nothing is cached at this level.
     */
    private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.AppManager get() {
            // A null answer becomes a NullPointerException with this message.
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the model factory.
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
     * Passed to both the model and the presenter factory.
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
     * Feeds only the presenter factory.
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
     * Feeds only the model factory, like the Gson adapter.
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
