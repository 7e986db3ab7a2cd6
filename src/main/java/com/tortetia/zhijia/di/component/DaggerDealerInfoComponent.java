/*
 * Wires the presenter for a DealerInfoActivity using the Dagger runtime. A caller obtains a
 * Builder from builder(), passes the app-wide AppComponent and the activity's StubContract.View2
 * through dealerInfoView(...), and calls build(), whose constructor connects the providers in
 * initialize(). App-wide services are read from the AppComponent by nested providers on each
 * request. The model and presenter providers cache their first result, so one component creates at
 * most one DealerInfoModel and one DealerInfoPresenter, and does so only when inject() is first
 * called.
 */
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

public final class DaggerDealerInfoComponent implements DealerInfoComponent {
  private ApplicationProvider applicationProvider;
  
  private GsonProvider gsonProvider;
  
  private RepositoryManagerProvider repositoryManagerProvider;
  
  /**
   * Caches the model built from the repository, Gson and Application providers; later get() calls
   * return the same object.
   */
  private javax.inject.Provider<DealerInfoModel> dealerInfoModelProvider;
  
  /**
   * Returns the exact view object passed to dealerInfoView(...).
   */
  private javax.inject.Provider<StubContract.View2> dealerInfoViewProvider;
  
  private RxErrorHandlerProvider rxErrorHandlerProvider;
  
  private ImageLoaderProvider imageLoaderProvider;
  
  private AppManagerProvider appManagerProvider;
  
  /**
   * Cached presenter; every activity injected by this component instance gets the same one.
   */
  private javax.inject.Provider<DealerInfoPresenter> dealerInfoPresenterProvider;
  
  private DaggerDealerInfoComponent(Builder builder) {
    // Both builder fields are guaranteed non-null by build(), so initialize() reads them directly.
    initialize(builder);
  }
  
  /**
   * The returned builder must receive appComponent(...) and dealerInfoView(...) before build()
   * will succeed.
   */
  public static DealerInfoComponent.Builder builder() {
    return new Builder();
  }
  
  private void initialize(final Builder builder) {
    // Nothing is fetched from the AppComponent here; each provider only stores it until its get()
    // is called.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The factory captures the three providers assigned just above, so they must be set first.
    this.dealerInfoModelProvider = dagger.internal.DoubleCheck.provider(DealerInfoModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));
    // Wraps the fixed view so the presenter factory can take it as a provider.
    this.dealerInfoViewProvider = dagger.internal.InstanceFactory.<StubContract.View2>create(builder.dealerInfoView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Assigned last because it needs the model, view and service providers; the first get() builds
    // the presenter and, through the cached model provider, the model.
    this.dealerInfoPresenterProvider = dagger.internal.DoubleCheck.provider(DealerInfoPresenterFactory.create((javax.inject.Provider)this.dealerInfoModelProvider, this.dealerInfoViewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.appManagerProvider));
  }
  
  private DealerInfoActivity injectActivity(DealerInfoActivity instance) {
    // Presenter construction happens on the first call; a later activity injected through this
    // component receives the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.dealerInfoPresenterProvider.get());
    return instance;
  }
  
  @Override
  public void inject(DealerInfoActivity activity) {
    // Fills the activity's mPresenter field in place.
    injectActivity(activity);
  }
  
  /**
   * The last value given to a setter wins, and every build() call produces a separate component
   * with its own presenter.
   */
  private static final class Builder implements DealerInfoComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;
    
    private StubContract.View2 dealerInfoView;
    
    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // Null is rejected immediately with a NullPointerException.
      this.appComponent = dagger.internal.Preconditions.<com.jess.arms.di.component.AppComponent>checkNotNull(appComponent);
      return this;
    }
    
    @Override
    public Builder dealerInfoView(StubContract.View2 dealerInfoView) {
      this.dealerInfoView = dagger.internal.Preconditions.<StubContract.View2>checkNotNull(dealerInfoView);
      return this;
    }
    
    @Override
    public DealerInfoComponent build() {
      // E.g. calling only dealerInfoView(...) makes build() throw an IllegalStateException naming
      // the AppComponent class plus "must be set".
      if (this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set"); 
      if (this.dealerInfoView == null)
        throw new IllegalStateException(StubContract.View2.class.getCanonicalName() + " must be set"); 
      return new DaggerDealerInfoComponent(this);
    }
  }
  
  /**
   * Nested providers hold no cached value and call one AppComponent accessor per get(); this one
   * is shared by the model and presenter factories.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;
    
    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public Application get() {
      // A null returned by the AppComponent becomes a NullPointerException with this message.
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
      // Read only by the presenter factory.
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
      // Read only by the model factory.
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
      // Read only by the presenter factory; a null result throws like the other providers.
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
      // Read only by the model factory, next to the Gson and Application providers.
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
      // Read only by the presenter factory.
      return dagger.internal.Preconditions.<RxErrorHandler>checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
