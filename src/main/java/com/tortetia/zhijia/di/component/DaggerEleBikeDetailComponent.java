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

/**
 * Connects the electric bike detail activity to its presenter. The private constructor means
 * builder() is the only entry point, and build() rejects unset inputs.
 */
public final class DaggerEleBikeDetailComponent implements EleBikeDetailComponent {
  private ApplicationProvider applicationProvider;
  
  private GsonProvider gsonProvider;
  
  private RepositoryManagerProvider repositoryManagerProvider;
  
  private javax.a.a_2<EleBikeDetailModel> eleBikeDetailModelProvider;
  
  private javax.a.a_2<VehicleDetailContract.View2> eleBikeDetailViewProvider;
  
  private RxErrorHandlerProvider rxErrorHandlerProvider;
  
  private ImageLoaderProvider imageLoaderProvider;
  
  private AppManagerProvider appManagerProvider;
  
  private javax.a.a_2<EleBikeDetailPresenter> eleBikeDetailPresenterProvider;
  
  private DaggerEleBikeDetailComponent(Builder builder) {
    initialize(builder);
  }
  
  public static EleBikeDetailComponent.Builder builder() {
    return new Builder();
  }
  
  /**
   * Fields are assigned in dependency order. Any provider passed to a factory before its own
   * assignment would still be null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Relies on the repository, Gson and application providers set on the previous three lines.
    this.eleBikeDetailModelProvider = b.a.a_2.<EleBikeDetailModel>a(EleBikeDetailModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    this.eleBikeDetailViewProvider = b.a.c_2.<VehicleDetailContract.View2>a(builder.eleBikeDetailView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The model and view providers from above feed the presenter factory. The raw-type cast on the
    // model provider skips the compiler's generic check for that argument.
    this.eleBikeDetailPresenterProvider = b.a.a_2.<EleBikeDetailPresenter>a(EleBikeDetailPresenterFactory.create((javax.a.a_2)this.eleBikeDetailModelProvider, this.eleBikeDetailViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
  }
  
  /**
   * The presenter is fetched from its provider on each injection and passed with the activity to
   * the base helper.
   */
  private EleBikeDetailActivity injectActivity(EleBikeDetailActivity instance) {
    com.jess.arms.base.c_2.a(instance, this.eleBikeDetailPresenterProvider.b());
    return instance;
  }
  
  @Override
  public void inject(EleBikeDetailActivity activity) {
    injectActivity(activity);
  }
  
  /**
   * Holds the app component and the detail view until build(). Both are required, and the setters
   * return this for chaining.
   */
  private static final class Builder implements EleBikeDetailComponent.Builder {
    private com.jess.arms.a.a.a_2 appComponent;
    
    private VehicleDetailContract.View2 eleBikeDetailView;
    
    @Override
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = b.a.e.<com.jess.arms.a.a.a_2>a(appComponent);
      return this;
    }
    
    @Override
    public Builder eleBikeDetailView(VehicleDetailContract.View2 eleBikeDetailView) {
      this.eleBikeDetailView = b.a.e.<VehicleDetailContract.View2>a(eleBikeDetailView);
      return this;
    }
    
    @Override
    public EleBikeDetailComponent build() {
      // The app component is checked before the view, so its type name appears first when both are
      // absent.
      if (this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set"); 
      if (this.eleBikeDetailView == null)
        throw new IllegalStateException(VehicleDetailContract.View2.class.getCanonicalName() + " must be set"); 
      return new DaggerEleBikeDetailComponent(this);
    }
  }
  
  /**
   * Stores only the app component. The Application is requested from it each time b() runs. The
   * other nested providers use the same approach with their own accessors.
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
