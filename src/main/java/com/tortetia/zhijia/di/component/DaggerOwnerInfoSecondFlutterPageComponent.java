/*
 * Builds OwnerInfoSecondFlutterPageActivity's presenter from the AppComponent and a
 * GoodsOrderContract.View2. builder() exposes the Builder only through
 * OwnerInfoSecondFlutterPageComponentBuilderInterface. Its appComponent() and view() store
 * non-null values, and build() checks both and calls the private constructor. inject() then writes
 * the memoized presenter into the activity through BaseActivity_MembersInjector.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.GoodsOrderContract;
import com.tortetia.zhijia.mvp.model.OwnerInfoSecondFlutterPageModel;
import com.tortetia.zhijia.mvp.model.OwnerInfoSecondFlutterPageModelFactory;
import com.tortetia.zhijia.mvp.presenter.OwnerInfoSecondFlutterPagePresenter;
import com.tortetia.zhijia.mvp.presenter.OwnerInfoSecondFlutterPagePresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies OwnerInfoSecondFlutterPageActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerOwnerInfoSecondFlutterPageComponent implements OwnerInfoSecondFlutterPageComponent {
  /**
   * Backed by DoubleCheck, so the presenter is created on the first get() and reused for every
   * later call.
   */
  private final Provider<OwnerInfoSecondFlutterPagePresenter> presenterProvider;

  private DaggerOwnerInfoSecondFlutterPageComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // Three AppComponent services go into the model; DoubleCheck keeps one model per component.
    Provider<OwnerInfoSecondFlutterPageModel> modelProvider = DoubleCheck.provider(OwnerInfoSecondFlutterPageModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The model provider, the builder's view and four AppComponent services are passed in this
    // order.
    this.presenterProvider = DoubleCheck.provider(OwnerInfoSecondFlutterPagePresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  /**
   * Returns a fresh Builder each time, so separate calls produce independent components with their
   * own presenters.
   */
  public static OwnerInfoSecondFlutterPageComponent.OwnerInfoSecondFlutterPageComponentBuilderInterface builder() {
    return new Builder();
  }

  @Override
  public void inject(OwnerInfoSecondFlutterPageActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  /**
   * Private, so the only way to obtain one is through builder().
   */
  private static final class Builder implements OwnerInfoSecondFlutterPageComponent.OwnerInfoSecondFlutterPageComponentBuilderInterface {
    private AppComponent appComponent;

    private GoodsOrderContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(GoodsOrderContract.View2 view) {
      // Rejects null immediately and returns this for chaining.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public OwnerInfoSecondFlutterPageComponent build() {
      // Both inputs are checked before the constructor reads them.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, GoodsOrderContract.View2.class);
      return new DaggerOwnerInfoSecondFlutterPageComponent(this);
    }
  }
}
