/*
 * Assembles the dependencies for the equipment-info screen: the builder takes the app-wide
 * component and a VehicleEditContract.View2, and initialize chains providers so the presenter
 * depends on a cached model, the view, and services read from the app-wide component. inject is
 * the only entry point that pulls anything; its first call creates the model and presenter, and
 * later calls on the same component reuse both. The nested adapter providers are thin bridges that
 * call one app-component method per get() and fail on null.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleEditContract;
import com.tortetia.zhijia.mvp.model.FillInEquipmentInfoModel;
import com.tortetia.zhijia.mvp.model.FillInEquipmentInfoModelFactory;
import com.tortetia.zhijia.mvp.presenter.FillInEquipmentInfoPresenter;
import com.tortetia.zhijia.mvp.presenter.FillInEquipmentInfoPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.FillInEquipmentInfoActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FillInEquipmentInfoComponent implements FillInEquipmentInfoComponent2 {
    private Provider<FillInEquipmentInfoModel> modelProvider;

    /**
     * Holds the builder's view; every get() returns that same object.
     */
    private Provider<VehicleEditContract.View2> viewProvider;

    private AppManagerProvider appManagerProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    /**
     * DoubleCheck-wrapped, so there is one presenter per component, shared by every activity
     * injected through it.
     */
    private Provider<FillInEquipmentInfoPresenter> presenterProvider;

    private FillInEquipmentInfoComponent(FillInEquipmentInfoComponentBuilder builder) {

        initialize(builder);
    }

    public static FillInEquipmentInfoComponent2.Builder builder() {
        return new FillInEquipmentInfoComponentBuilder();
    }

    /**
     * Providers are assigned before anything that consumes them, because the factory calls receive
     * the field values as they stand; moving the model or presenter assignment earlier would pass
     * null dependencies.
     */
    private void initialize(final FillInEquipmentInfoComponentBuilder builder) {


        // No app-component method runs here; these adapters just hold the reference until their
        // get() is called.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new GsonProvider(builder.appComponent);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        // Built lazily on the first presenter request; the repository manager, Gson and
        // Application come from the adapters above at that moment.
        this.modelProvider =
                DoubleCheck.provider(
                        FillInEquipmentInfoModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));

        this.viewProvider = InstanceFactory.create(builder.view);

        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new AppManagerProvider(builder.appComponent);

        // Receives the same cached modelProvider, so the presenter's model is the one instance
        // modelProvider returns; applicationProvider is passed to both model and presenter.
        this.presenterProvider =
                DoubleCheck.provider(
                        FillInEquipmentInfoPresenterFactory.create(
                                (Provider) modelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    private FillInEquipmentInfoActivity injectActivity(FillInEquipmentInfoActivity instance) {
        // The first call builds the presenter and, through it, the model; any null from an
        // app-component lookup throws a NullPointerException from here.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * This is the only entry point that triggers construction; injecting a second activity through
     * this component gives it the same presenter.
     */
    @Override
    public void inject(FillInEquipmentInfoActivity activity) {
        injectActivity(activity);
    }

    /**
     * Setters return this for chaining, and calling one twice keeps only the later value.
     */
    private static final class FillInEquipmentInfoComponentBuilder implements FillInEquipmentInfoComponent2.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;

        private VehicleEditContract.View2 view;

        @Override
        public FillInEquipmentInfoComponent2.Builder view(VehicleEditContract.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FillInEquipmentInfoComponent2.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            // Rejects null immediately with a NullPointerException, so build()'s check only
            // catches a setter that was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public FillInEquipmentInfoComponent2 build() {
            // Checked in this order, so with both inputs missing the IllegalStateException names
            // AppComponent; with only the view missing it names VehicleEditContract.View2.
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(VehicleEditContract.View2.class.getCanonicalName() + " must be set");
            }
            return new FillInEquipmentInfoComponent(this);
        }
    }

    /**
     * Each adapter here forwards to one app-component method on every get() without caching;
     * whether results are the same object is up to the app component.
     */
    private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.AppManager get() {
            // Turns a null result into a NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Consumed only by the model factory.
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
     * Passed to both the model and presenter factories.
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
     * Consumed only by the presenter factory.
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
