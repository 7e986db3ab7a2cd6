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

/**
 * Connects the electric bike list activity to its presenter. The private constructor allows
 * creation only through builder(), whose build() checks both inputs.
 */
public final class DaggerEleBikeListComponent implements EleBikeListComponent {
  private ApplicationProvider applicationProvider;
  
  private GsonProvider gsonProvider;
  
  private RepositoryManagerProvider repositoryManagerProvider;
  
  private javax.a.a_2<EleBikeListModel> eleBikeListModelProvider;
  
  private javax.a.a_2<HomeEquipmentContract.View2> eleBikeListViewProvider;
  
  private RxErrorHandlerProvider rxErrorHandlerProvider;
  
  private ImageLoaderProvider imageLoaderProvider;
  
  private AppManagerProvider appManagerProvider;
  
  private javax.a.a_2<EleBikeListPresenter> eleBikeListPresenterProvider;
  
  private DaggerEleBikeListComponent(Builder builder) {
    initialize(builder);
  }
  
  public static EleBikeListComponent.Builder builder() {
    return new Builder();
  }
  
  /**
   * Dependencies are assigned before their consumers. Reordering these lines could hand a null
   * provider to a factory.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Needs the repository, Gson and application providers created directly above.
    this.eleBikeListModelProvider = b.a.a_2.<EleBikeListModel>a(EleBikeListModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    this.eleBikeListViewProvider = b.a.c_2.<HomeEquipmentContract.View2>a(builder.eleBikeListView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The model provider is passed as a raw type, so its generic argument is not verified at
    // compile time. The application provider is the same instance the model factory received.
    this.eleBikeListPresenterProvider = b.a.a_2.<EleBikeListPresenter>a(EleBikeListPresenterFactory.create((javax.a.a_2)this.eleBikeListModelProvider, this.eleBikeListViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
  }
  
  /**
   * The presenter provider is called during each injection, and its result goes with the activity
   * to the base helper.
   */
  private EleBikeListActivity injectActivity(EleBikeListActivity instance) {
    com.jess.arms.base.c_2.a(instance, this.eleBikeListPresenterProvider.b());
    return instance;
  }
  
  @Override
  public void inject(EleBikeListActivity activity) {
    injectActivity(activity);
  }
  
  /**
   * Both the app component and the list view must be supplied before build(). Calling a setter
   * twice keeps only the last value.
   */
  private static final class Builder implements EleBikeListComponent.Builder {
    private com.jess.arms.a.a.a_2 appComponent;
    
    private HomeEquipmentContract.View2 eleBikeListView;
    
    @Override
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = b.a.e.<com.jess.arms.a.a.a_2>a(appComponent);
      return this;
    }
    
    @Override
    public Builder eleBikeListView(HomeEquipmentContract.View2 eleBikeListView) {
      this.eleBikeListView = b.a.e.<HomeEquipmentContract.View2>a(eleBikeListView);
      return this;
    }
    
    @Override
    public EleBikeListComponent build() {
      // The checks run in order, so a builder missing both inputs reports the app component.
      if (this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set"); 
      if (this.eleBikeListView == null)
        throw new IllegalStateException(HomeEquipmentContract.View2.class.getCanonicalName() + " must be set"); 
      return new DaggerEleBikeListComponent(this);
    }
  }
  
  /**
   * No lookup happens at construction. Every b() call asks the app component again, and the
   * remaining providers below do likewise.
   */
  private static class ApplicationProvider implements javax.a.a_2<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;
    
    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public Application b() {
      return b.a.e.<Application>a(this.appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppManagerProvider implements javax.a.a_2<com.jess.arms.b.d> {
    private final com.jess.arms.a.a.a_2 appComponent;
    
    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public com.jess.arms.b.d b() {
      return b.a.e.<com.jess.arms.b.d>a(this.appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class GsonProvider implements javax.a.a_2<Gson> {
    private final com.jess.arms.a.a.a_2 appComponent;
    
    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public Gson b() {
      return b.a.e.<Gson>a(this.appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class ImageLoaderProvider implements javax.a.a_2<com.jess.arms.http.imageloader.c_2> {
    private final com.jess.arms.a.a.a_2 appComponent;
    
    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public com.jess.arms.http.imageloader.c_2 b() {
      return b.a.e.<com.jess.arms.http.imageloader.c_2>a(this.appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class RepositoryManagerProvider implements javax.a.a_2<com.jess.arms.b.i> {
    private final com.jess.arms.a.a.a_2 appComponent;
    
    RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public com.jess.arms.b.i b() {
      return b.a.e.<com.jess.arms.b.i>a(this.appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class RxErrorHandlerProvider implements javax.a.a_2<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;
    
    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public RxErrorHandler b() {
      return b.a.e.<RxErrorHandler>a(this.appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
