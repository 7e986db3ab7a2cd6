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

/**
 * Connects the card home page fragment to its presenter. The constructor is private, so builder()
 * is the only way in, and build() checks both inputs before any instance exists.
 */
public final class DaggerCardHomePageComponent implements CardHomePageComponent {
  private ApplicationProvider applicationProvider;
  
  private GsonProvider gsonProvider;
  
  private RepositoryManagerProvider repositoryManagerProvider;
  
  private javax.a.a_2<CardHomePageModel> cardHomePageModelProvider;
  
  private javax.a.a_2<VehicleStateContract.View2> cardHomePageViewProvider;
  
  private RxErrorHandlerProvider rxErrorHandlerProvider;
  
  private ImageLoaderProvider imageLoaderProvider;
  
  private AppManagerProvider appManagerProvider;
  
  private javax.a.a_2<CardHomePagePresenter> cardHomePagePresenterProvider;
  
  private DaggerCardHomePageComponent(Builder builder) {
    initialize(builder);
  }
  
  public static CardHomePageComponent.Builder builder() {
    return new Builder();
  }
  
  /**
   * Steps run in dependency order. A provider field read before it is assigned would pass null
   * into the factory that takes it.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Uses the repository, Gson and application providers created just above, so those three lines
    // must stay ahead of this one.
    this.cardHomePageModelProvider = b.a.a_2.<CardHomePageModel>a(CardHomePageModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    this.cardHomePageViewProvider = b.a.c_2.<VehicleStateContract.View2>a(builder.cardHomePageView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Takes the model and view providers built earlier. The model provider is passed as a raw
    // type, so the compiler does not check its element type against the factory's parameter.
    this.cardHomePagePresenterProvider = b.a.a_2.<CardHomePagePresenter>a(CardHomePagePresenterFactory.create((javax.a.a_2)this.cardHomePageModelProvider, this.cardHomePageViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
  }
  
  /**
   * The presenter is requested from its provider at injection time and handed, together with the
   * fragment, to the base helper.
   */
  private CardHomePageFragment injectFragment(CardHomePageFragment instance) {
    com.jess.arms.base.e.a(instance, this.cardHomePagePresenterProvider.b());
    return instance;
  }
  
  @Override
  public void inject(CardHomePageFragment fragment) {
    // The fragment returned by injectFragment is discarded here. Callers get nothing back.
    injectFragment(fragment);
  }
  
  /**
   * Both setters must be called before build(). Each setter returns this, so calls can be chained
   * in any order.
   */
  private static final class Builder implements CardHomePageComponent.Builder {
    private com.jess.arms.a.a.a_2 appComponent;
    
    private VehicleStateContract.View2 cardHomePageView;
    
    @Override
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = b.a.e.<com.jess.arms.a.a.a_2>a(appComponent);
      return this;
    }
    
    @Override
    public Builder cardHomePageView(VehicleStateContract.View2 cardHomePageView) {
      this.cardHomePageView = b.a.e.<VehicleStateContract.View2>a(cardHomePageView);
      return this;
    }
    
    @Override
    public CardHomePageComponent build() {
      // The app component is checked first, so when neither value was set the message names the
      // app component type.
      if (this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set"); 
      if (this.cardHomePageView == null)
        throw new IllegalStateException(VehicleStateContract.View2.class.getCanonicalName() + " must be set"); 
      return new DaggerCardHomePageComponent(this);
    }
  }
  
  /**
   * Keeps the app component and calls its accessor on every b(), so nothing is fetched while the
   * component is being built. The providers below follow the same pattern, each with its own
   * accessor.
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
