/*
 * Wires the presenter for an EleBikeDetailActivity using the Dagger runtime. A caller takes a
 * Builder from builder(), sets the app-wide AppComponent and the activity's
 * VehicleDetailContract.View2 through eleBikeDetailView(...), and calls build(); the constructor
 * then connects the providers in initialize(). Services such as the repository manager, Gson and
 * Application come from the AppComponent through nested providers queried on each request. The
 * model and presenter providers cache their first result, so one component yields at most one
 * EleBikeDetailModel and one EleBikeDetailPresenter, both created lazily on the first inject().
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleDetailContract;
import com.tortetia.zhijia.mvp.model.EleBikeDetailModel;
import com.tortetia.zhijia.mvp.model.EleBikeDetailModelFactory;
import com.tortetia.zhijia.mvp.presenter.EleBikeDetailPresenter;
import com.tortetia.zhijia.mvp.presenter.EleBikeDetailPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeDetailActivity;
import com.google.gson.Gson;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEleBikeDetailComponent implements EleBikeDetailComponent {
  private ApplicationProvider applicationProvider;
  
  private GsonProvider gsonProvider;
  
  private RepositoryManagerProvider repositoryManagerProvider;
  
  /**
   * The first get() builds the model from the repository, Gson and Application providers; later
   * calls return that cached instance.
   */
  private javax.inject.Provider<EleBikeDetailModel> eleBikeDetailModelProvider;
  
  /**
   * Yields exactly the view object handed to eleBikeDetailView(...).
   */
  private javax.inject.Provider<VehicleDetailContract.View2> eleBikeDetailViewProvider;
  
  private RxErrorHandlerProvider rxErrorHandlerProvider;
  
  private ImageLoaderProvider imageLoaderProvider;
  
  private AppManagerProvider appManagerProvider;
  
  /**
   * Cached presenter, reused for every activity injected through this component instance.
   */
  private javax.inject.Provider<EleBikeDetailPresenter> eleBikeDetailPresenterProvider;
  
  private DaggerEleBikeDetailComponent(Builder builder) {
    // build() has already ensured both builder fields are non-null, so initialize() reads them
    // unchecked.
    initialize(builder);
  }
  
  /**
   * The builder must be given appComponent(...) and eleBikeDetailView(...) before build()
   * succeeds.
   */
  public static EleBikeDetailComponent.Builder builder() {
    return new Builder();
  }
  
  private void initialize(final Builder builder) {
    // These lines only store references; the AppComponent is not queried until a provider's get()
    // runs.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Must follow the three providers it takes, since the factory captures them when created.
    this.eleBikeDetailModelProvider = dagger.internal.DoubleCheck.provider(EleBikeDetailModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    // Lets the fixed view be passed to the presenter factory as a provider.
    this.eleBikeDetailViewProvider = dagger.internal.InstanceFactory.<VehicleDetailContract.View2>create(builder.eleBikeDetailView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Assigned last because it depends on the model, view and service providers; on the first
    // get() it builds the presenter and, through the cached model provider, the model.
    this.eleBikeDetailPresenterProvider = dagger.internal.DoubleCheck.provider(EleBikeDetailPresenterFactory.create((javax.inject.Provider)this.eleBikeDetailModelProvider, this.eleBikeDetailViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
  }
  
  private EleBikeDetailActivity injectActivity(EleBikeDetailActivity instance) {
    // The first call constructs the presenter; a later activity injected by this component
    // receives the same one.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.eleBikeDetailPresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(EleBikeDetailActivity activity) {
    // Sets the activity's mPresenter field in place.
    injectActivity(activity);
  }
  
  /**
   * Repeated setter calls keep the last value, and each build() call creates an independent
   * component with its own presenter.
   */
  private static final class Builder implements EleBikeDetailComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;
    
    private VehicleDetailContract.View2 eleBikeDetailView;
    
    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument is rejected at once with a NullPointerException.
      this.appComponent = dagger.internal.Preconditions.<com.jess.arms.di.component.AppComponent>checkNotNull(appComponent);
      return this;
    }
    
    @Override
    public Builder eleBikeDetailView(VehicleDetailContract.View2 eleBikeDetailView) {
      this.eleBikeDetailView = dagger.internal.Preconditions.<VehicleDetailContract.View2>checkNotNull(eleBikeDetailView);
      return this;
    }
    
    @Override
    public EleBikeDetailComponent build() {
      // E.g. omitting appComponent(...) makes build() throw an IllegalStateException naming the
      // AppComponent class and "must be set".
      if (this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set"); 
      if (this.eleBikeDetailView == null)
        throw new IllegalStateException(VehicleDetailContract.View2.class.getCanonicalName() + " must be set"); 
      return new DaggerEleBikeDetailComponent(this);
    }
  }
  
  /**
   * Nested providers store no value and call one AppComponent accessor on each get(); this one
   * supplies both the model and the presenter factories.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public Application get() {
      // A null from the AppComponent turns into a NullPointerException with this message rather
      // than reaching the model or presenter.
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
      // Used only by the presenter factory.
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
      // Used only by the model factory.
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
      // Used only by the presenter factory; null results throw as in the other providers.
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
      // Used only by the model factory, together with the Gson and Application providers.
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
      // Used only by the presenter factory.
      return dagger.internal.Preconditions.<RxErrorHandler>checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
