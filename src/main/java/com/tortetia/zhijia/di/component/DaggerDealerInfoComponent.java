package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.StubContract;
import com.tortetia.zhijia.mvp.model.DealerInfoModel;
import com.tortetia.zhijia.mvp.model.DealerInfoModelFactory;
import com.tortetia.zhijia.mvp.presenter.DealerInfoPresenter;
import com.tortetia.zhijia.mvp.presenter.DealerInfoPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.DealerInfoActivity;
import com.google.gson.Gson;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Connects the dealer info activity to its presenter. Instances come only from builder(), because
 * the constructor is private and build() refuses missing inputs.
 */
public final class DaggerDealerInfoComponent implements DealerInfoComponent {
  private ApplicationProvider applicationProvider;
  
  private GsonProvider gsonProvider;
  
  private RepositoryManagerProvider repositoryManagerProvider;
  
  private javax.a.a_2<DealerInfoModel> dealerInfoModelProvider;
  
  private javax.a.a_2<StubContract.View2> dealerInfoViewProvider;
  
  private RxErrorHandlerProvider rxErrorHandlerProvider;
  
  private ImageLoaderProvider imageLoaderProvider;
  
  private AppManagerProvider appManagerProvider;
  
  private javax.a.a_2<DealerInfoPresenter> dealerInfoPresenterProvider;
  
  private DaggerDealerInfoComponent(Builder builder) {
    initialize(builder);
  }
  
  public static DealerInfoComponent.Builder builder() {
    return new Builder();
  }
  
  /**
   * Order matters here. Every provider handed to a factory must already be assigned, or that
   * factory receives null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model factory depends on the three providers created above it. Moving this line earlier
    // would pass null fields.
    this.dealerInfoModelProvider = b.a.a_2.<DealerInfoModel>a(DealerInfoModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    this.dealerInfoViewProvider = b.a.c_2.<StubContract.View2>a(builder.dealerInfoView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The model provider goes in as a raw type, which turns off generic type checking for that
    // argument. The application provider is shared with the model factory.
    this.dealerInfoPresenterProvider = b.a.a_2.<DealerInfoPresenter>a(DealerInfoPresenterFactory.create((javax.a.a_2)this.dealerInfoModelProvider, this.dealerInfoViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
  }
  
  /**
   * Each injection asks the presenter provider again. The result is handed to the base helper
   * along with the activity.
   */
  private DealerInfoActivity injectActivity(DealerInfoActivity instance) {
    com.jess.arms.base.c_2.a(instance, this.dealerInfoPresenterProvider.b());
    return instance;
  }
  
  @Override
  public void inject(DealerInfoActivity activity) {
    injectActivity(activity);
  }
  
  /**
   * Collects the two required inputs. A setter can be called again, and the later value replaces
   * the earlier one.
   */
  private static final class Builder implements DealerInfoComponent.Builder {
    private com.jess.arms.a.a.a_2 appComponent;
    
    private StubContract.View2 dealerInfoView;
    
    @Override
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = b.a.e.<com.jess.arms.a.a.a_2>a(appComponent);
      return this;
    }
    
    @Override
    public Builder dealerInfoView(StubContract.View2 dealerInfoView) {
      this.dealerInfoView = b.a.e.<StubContract.View2>a(dealerInfoView);
      return this;
    }
    
    @Override
    public DealerInfoComponent build() {
      // If both inputs are missing, only the app component is reported, since it is checked first.
      if (this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set"); 
      if (this.dealerInfoView == null)
        throw new IllegalStateException(StubContract.View2.class.getCanonicalName() + " must be set"); 
      return new DaggerDealerInfoComponent(this);
    }
  }
  
  /**
   * Nothing is read from the app component when this provider is constructed. Each b() call goes
   * back to the app component's accessor, and the sibling providers below work the same way.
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
