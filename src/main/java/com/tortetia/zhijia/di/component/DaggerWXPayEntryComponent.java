/*
 * Wires WXPayEntryActivity to a WXPayEntryPresenter. The nested Builder collects the AppComponent
 * and a VacantContract.View2, rejecting null at each setter, and build passes them to the private
 * constructor. That constructor turns the AppComponent's repository manager, Gson, application,
 * error handler, image loader and app manager providers into a memoized model and a memoized
 * presenter. inject then sets the activity's presenter field from the presenter provider, so
 * repeated injections through one component share one presenter.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VacantContract;
import com.tortetia.zhijia.mvp.model.WXPayEntryModel;
import com.tortetia.zhijia.mvp.model.WXPayEntryModelFactory;
import com.tortetia.zhijia.mvp.presenter.WXPayEntryPresenter;
import com.tortetia.zhijia.mvp.presenter.WXPayEntryPresenterFactory;
import com.tortetia.zhijia.wxapi.WXPayEntryActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies WXPayEntryActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerWXPayEntryComponent implements WXPayEntryComponent {
  /**
   * Holds a DoubleCheck wrapper: its first get creates the presenter, and that instance is
   * returned from then on.
   */
  private final Provider<WXPayEntryPresenter> presenterProvider;

  private DaggerWXPayEntryComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<WXPayEntryModel> modelProvider = DoubleCheck.provider(WXPayEntryModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The view is wrapped as a fixed-instance provider, so the presenter receives exactly the
    // object given to the builder.
    this.presenterProvider = DoubleCheck.provider(WXPayEntryPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static WXPayEntryComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WXPayEntryActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements WXPayEntryComponent.Builder {
    private AppComponent appComponent;

    private VacantContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(VacantContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WXPayEntryComponent build() {
      // Runs before construction because the constructor uses both fields.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, VacantContract.View2.class);
      return new DaggerWXPayEntryComponent(this);
    }
  }
}
