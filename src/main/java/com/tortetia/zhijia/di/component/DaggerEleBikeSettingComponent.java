/*
 * Connects EleBikeSettingActivity to its presenter. Callers know its builder only as
 * EleBikeSettingComponent.Builder; it takes a VehicleAlarmContract.View2 and the app component.
 * The constructor puts DoubleCheck around the model and presenter factories, and inject passes the
 * single presenter to the activity through BaseActivity_MembersInjector.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleAlarmContract;
import com.tortetia.zhijia.mvp.model.EleBikeSettingModel;
import com.tortetia.zhijia.mvp.model.EleBikeSettingModelFactory;
import com.tortetia.zhijia.mvp.presenter.EleBikeSettingPresenter;
import com.tortetia.zhijia.mvp.presenter.EleBikeSettingPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeSettingActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies EleBikeSettingActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerEleBikeSettingComponent implements EleBikeSettingComponent {
  private final Provider<EleBikeSettingPresenter> presenterProvider;

  private DaggerEleBikeSettingComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // The model's inputs are the repository manager, Gson and application, each through an
    // AppComponentProviders provider that rejects null.
    Provider<EleBikeSettingModel> modelProvider = DoubleCheck.provider(EleBikeSettingModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    this.presenterProvider = DoubleCheck.provider(EleBikeSettingPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  /**
   * The return type names the interface Builder; the private class below shares its simple name.
   */
  public static EleBikeSettingComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EleBikeSettingActivity activity) {
    // Every call gives the same presenter, which is created on the first call.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  /**
   * Inside this file its own name hides the interface's, so the interface is named through
   * EleBikeSettingComponent.
   */
  private static final class Builder implements EleBikeSettingComponent.Builder {
    private AppComponent appComponent;

    private VehicleAlarmContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(VehicleAlarmContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EleBikeSettingComponent build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      // With no view set, build() throws IllegalStateException with the message
      // com.tortetia.zhijia.mvp.contract.VehicleAlarmContract.View2 must be set.
      AppComponentProviders.checkSet(view, VehicleAlarmContract.View2.class);
      return new DaggerEleBikeSettingComponent(this);
    }
  }
}
