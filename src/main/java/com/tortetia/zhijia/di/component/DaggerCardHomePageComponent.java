/*
 * Wires the presenter for a CardHomePageFragment using the Dagger runtime. A caller gets a Builder
 * from builder(), supplies the app-wide AppComponent and the fragment's
 * VehicleStateContract.View2, then calls build(), whose constructor connects every provider in
 * initialize(). Shared services (repository manager, Gson, Application, error handler, image
 * loader, app manager) are pulled from the AppComponent by small nested providers each time they
 * are asked. The model and presenter providers cache their first result, so one component builds
 * at most one CardHomePageModel and one CardHomePagePresenter, and only when inject() first runs.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleStateContract;
import com.tortetia.zhijia.mvp.model.CardHomePageModel;
import com.tortetia.zhijia.mvp.model.CardHomePageModelFactory;
import com.tortetia.zhijia.mvp.presenter.CardHomePagePresenter;
import com.tortetia.zhijia.mvp.presenter.CardHomePagePresenterFactory;
import com.tortetia.zhijia.mvp.ui.fragment.CardHomePageFragment;
import com.google.gson.Gson;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCardHomePageComponent implements CardHomePageComponent {
  private ApplicationProvider applicationProvider;
  
  private GsonProvider gsonProvider;
  
  private RepositoryManagerProvider repositoryManagerProvider;
  
  /**
   * Caches its first result: the model is built once from the repository, Gson and Application
   * providers, and every later get() returns that same instance.
   */
  private javax.inject.Provider<CardHomePageModel> cardHomePageModelProvider;
  
  /**
   * Always hands back the exact view object given to the builder.
   */
  private javax.inject.Provider<VehicleStateContract.View2> cardHomePageViewProvider;
  
  private RxErrorHandlerProvider rxErrorHandlerProvider;
  
  private ImageLoaderProvider imageLoaderProvider;
  
  private AppManagerProvider appManagerProvider;
  
  /**
   * Cached presenter, shared by every fragment injected through this component instance.
   */
  private javax.inject.Provider<CardHomePagePresenter> cardHomePagePresenterProvider;
  
  private DaggerCardHomePageComponent(Builder builder) {
    // The builder has already rejected missing inputs, so initialize() can read both builder
    // fields without checks.
    initialize(builder);
  }
  
  /**
   * The returned builder needs both appComponent(...) and view(...) before build() succeeds.
   */
  public static CardHomePageComponent.Builder builder() {
    return new Builder();
  }
  
  private void initialize(final Builder builder) {
    // Only wiring happens here: no service, model or presenter is fetched until some provider's
    // get() is called.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Placed after the three providers it consumes, because the factory captures them at this
    // point.
    this.cardHomePageModelProvider = dagger.internal.DoubleCheck.provider(CardHomePageModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    // Turns the fixed view object into a provider so the presenter factory can take it like its
    // other inputs.
    this.cardHomePageViewProvider = dagger.internal.InstanceFactory.<VehicleStateContract.View2>create(builder.cardHomePageView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Assigned last because it depends on the model, view and service providers above; since both
    // are cached, the first get() builds the presenter and, through it, the model.
    this.cardHomePagePresenterProvider = dagger.internal.DoubleCheck.provider(CardHomePagePresenterFactory.create((javax.inject.Provider)this.cardHomePageModelProvider, this.cardHomePageViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
  }
  
  private CardHomePageFragment injectFragment(CardHomePageFragment instance) {
    // The first inject triggers presenter construction; a second fragment injected later receives
    // the same presenter object.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, this.cardHomePagePresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(CardHomePageFragment fragment) {
    // Sets the fragment's mPresenter field in place; nothing is returned to the caller.
    injectFragment(fragment);
  }
  
  /**
   * A setter called twice keeps the last value, and each build() call yields an independent
   * component with its own presenter.
   */
  private static final class Builder implements CardHomePageComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;
    
    private VehicleStateContract.View2 cardHomePageView;
    
    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument fails here with a NullPointerException rather than later in build().
      this.appComponent = dagger.internal.Preconditions.<com.jess.arms.di.component.AppComponent>checkNotNull(appComponent);
      return this;
    }
    
    @Override
    public Builder view(VehicleStateContract.View2 cardHomePageView) {
      this.cardHomePageView = dagger.internal.Preconditions.<VehicleStateContract.View2>checkNotNull(cardHomePageView);
      return this;
    }
    
    @Override
    public CardHomePageComponent build() {
      // Missing inputs are reported by type, e.g. calling only view(...) makes build() throw an
      // IllegalStateException naming the AppComponent class followed by "must be set".
      if (this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set"); 
      if (this.cardHomePageView == null)
        throw new IllegalStateException(VehicleStateContract.View2.class.getCanonicalName() + " must be set"); 
      return new DaggerCardHomePageComponent(this);
    }
  }
  
  /**
   * Each nested provider keeps no cache and calls one AppComponent accessor on every get(); this
   * one feeds both the model and the presenter factories.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public Application get() {
      // A null from the AppComponent becomes a NullPointerException carrying this message instead
      // of reaching the model or presenter.
      return dagger.internal.Preconditions.<Application>checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppManagerProvider implements javax.inject.Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public com.jess.arms.integration.AppManager get() {
      // Consumed only by the presenter factory.
      return dagger.internal.Preconditions.<com.jess.arms.integration.AppManager>checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class GsonProvider implements javax.inject.Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public Gson get() {
      // Consumed only by the model factory.
      return dagger.internal.Preconditions.<Gson>checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class ImageLoaderProvider implements javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      // Consumed only by the presenter factory; same null rule as the Application provider.
      return dagger.internal.Preconditions.<com.jess.arms.http.imageloader.ImageLoader>checkNotNull(this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class RepositoryManagerProvider implements javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Consumed only by the model factory, alongside the Gson and Application providers.
      return dagger.internal.Preconditions.<com.jess.arms.integration.IRepositoryManager>checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public RxErrorHandler get() {
      // Consumed only by the presenter factory, which receives it together with the view.
      return dagger.internal.Preconditions.<RxErrorHandler>checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
