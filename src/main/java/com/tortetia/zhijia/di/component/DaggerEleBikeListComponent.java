/*
 * Wires the presenter for an EleBikeListActivity using the Dagger runtime. A caller gets a Builder
 * from builder(), passes the app-wide AppComponent and the activity's HomeEquipmentContract.View2
 * through eleBikeListView(...), and calls build(), whose constructor connects every provider in
 * initialize(). App-wide services are read from the AppComponent by nested providers each time
 * they are requested. The model and presenter providers cache their first result, so one component
 * creates at most one EleBikeListModel and one EleBikeListPresenter, and only once inject() is
 * first called.
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.HomeEquipmentContract;
import com.tortetia.zhijia.mvp.model.EleBikeListModel;
import com.tortetia.zhijia.mvp.model.EleBikeListModelFactory;
import com.tortetia.zhijia.mvp.presenter.EleBikeListPresenter;
import com.tortetia.zhijia.mvp.presenter.EleBikeListPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeListActivity;
import com.google.gson.Gson;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEleBikeListComponent implements EleBikeListComponent {
  private ApplicationProvider applicationProvider;
  
  private GsonProvider gsonProvider;
  
  private RepositoryManagerProvider repositoryManagerProvider;
  
  /**
   * Caches the model: built once from the repository, Gson and Application providers, then
   * returned unchanged by later get() calls.
   */
  private javax.inject.Provider<EleBikeListModel> eleBikeListModelProvider;
  
  /**
   * Always supplies the view object passed to eleBikeListView(...).
   */
  private javax.inject.Provider<HomeEquipmentContract.View2> eleBikeListViewProvider;
  
  private RxErrorHandlerProvider rxErrorHandlerProvider;
  
  private ImageLoaderProvider imageLoaderProvider;
  
  private AppManagerProvider appManagerProvider;
  
  /**
   * Cached presenter, shared by every activity this component instance injects.
   */
  private javax.inject.Provider<EleBikeListPresenter> eleBikeListPresenterProvider;
  
  private DaggerEleBikeListComponent(Builder builder) {
    // Both builder fields are already checked non-null by build(), so initialize() uses them
    // directly.
    initialize(builder);
  }
  
  /**
   * Both appComponent(...) and eleBikeListView(...) must be called on the returned builder before
   * build().
   */
  public static EleBikeListComponent.Builder builder() {
    return new Builder();
  }
  
  private void initialize(final Builder builder) {
    // Only references are stored here; no AppComponent accessor runs until some provider's get()
    // is called.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The three providers it consumes are assigned above because the factory captures them at this
    // point.
    this.eleBikeListModelProvider = dagger.internal.DoubleCheck.provider(EleBikeListModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    // Wraps the fixed view so it can be passed to the presenter factory as a provider.
    this.eleBikeListViewProvider = dagger.internal.InstanceFactory.<HomeEquipmentContract.View2>create(builder.eleBikeListView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Assigned last as it depends on the model, view and service providers; the first get() builds
    // the presenter and, through the cached model provider, the model.
    this.eleBikeListPresenterProvider = dagger.internal.DoubleCheck.provider(EleBikeListPresenterFactory.create((javax.inject.Provider)this.eleBikeListModelProvider, this.eleBikeListViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
  }
  
  private EleBikeListActivity injectActivity(EleBikeListActivity instance) {
    // The first call constructs the presenter; any later activity injected through this component
    // receives that same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.eleBikeListPresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(EleBikeListActivity activity) {
    // Sets the activity's mPresenter field in place.
    injectActivity(activity);
  }
  
  /**
   * A setter called again overwrites the earlier value, and each build() call returns a separate
   * component with its own presenter.
   */
  private static final class Builder implements EleBikeListComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;
    
    private HomeEquipmentContract.View2 eleBikeListView;
    
    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // Null is rejected here with a NullPointerException instead of at build().
      this.appComponent = dagger.internal.Preconditions.<com.jess.arms.di.component.AppComponent>checkNotNull(appComponent);
      return this;
    }
    
    @Override
    public Builder eleBikeListView(HomeEquipmentContract.View2 eleBikeListView) {
      this.eleBikeListView = dagger.internal.Preconditions.<HomeEquipmentContract.View2>checkNotNull(eleBikeListView);
      return this;
    }
    
    @Override
    public EleBikeListComponent build() {
      // E.g. calling only eleBikeListView(...) makes build() throw an IllegalStateException naming
      // the AppComponent class followed by "must be set".
      if (this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set"); 
      if (this.eleBikeListView == null)
        throw new IllegalStateException(HomeEquipmentContract.View2.class.getCanonicalName() + " must be set"); 
      return new DaggerEleBikeListComponent(this);
    }
  }
  
  /**
   * Nested providers keep nothing cached and call one AppComponent accessor per get(); this one
   * feeds both the model and presenter factories.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public Application get() {
      // A null from the AppComponent is turned into a NullPointerException with this message.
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
      // Consumed only by the presenter factory; null results throw like the other providers.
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
      // Consumed only by the model factory, next to the Gson and Application providers.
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
      // Consumed only by the presenter factory, which receives it alongside the view.
      return dagger.internal.Preconditions.<RxErrorHandler>checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
