/*
 * Builds the object graph for EleBikeStatusActivity. A Builder gathers an AppComponent and a
 * VehicleMapContract.View2, and build() passes them to the private constructor. The constructor
 * chains a model provider into a presenter provider, and inject() hands that presenter to the
 * activity. Both builder values must be set before build().
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleMapContract;
import com.tortetia.zhijia.mvp.model.EleBikeStatusModel;
import com.tortetia.zhijia.mvp.model.EleBikeStatusModelFactory;
import com.tortetia.zhijia.mvp.presenter.EleBikeStatusPresenter;
import com.tortetia.zhijia.mvp.presenter.EleBikeStatusPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeStatusActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies EleBikeStatusActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerEleBikeStatusComponent implements EleBikeStatusComponent {
  /**
   * Memoized by DoubleCheck, so every get() after the first returns the same presenter.
   */
  private final Provider<EleBikeStatusPresenter> presenterProvider;

  private DaggerEleBikeStatusComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // DoubleCheck delays the factory call until the first get(), so constructing the component
    // creates no model yet.
    Provider<EleBikeStatusModel> modelProvider = DoubleCheck.provider(EleBikeStatusModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The view comes from the builder, not from inject(), so the presenter works with whatever
    // View2 was set at build time.
    this.presenterProvider = DoubleCheck.provider(EleBikeStatusPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static EleBikeStatusComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EleBikeStatusActivity activity) {
    // Injecting twice through one component gives both targets one shared presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements EleBikeStatusComponent.Builder {
    private AppComponent appComponent;

    private VehicleMapContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null fails here with a NullPointerException, before build() is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder injectActivity(VehicleMapContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EleBikeStatusComponent build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, VehicleMapContract.View2.class);
      return new DaggerEleBikeStatusComponent(this);
    }
  }
}
