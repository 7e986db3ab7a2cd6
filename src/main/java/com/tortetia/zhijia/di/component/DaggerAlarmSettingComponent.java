/*
 * Builds what AlarmSettingActivity needs. An AlarmConfigContract.View2 and the app component go
 * into the builder, and build() checks both. The constructor makes one model provider and one
 * presenter provider, each memoized by DoubleCheck. inject then reads the presenter and sets it on
 * the activity through BaseActivity_MembersInjector.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AlarmConfigContract;
import com.tortetia.zhijia.mvp.model.AlarmSettingModel;
import com.tortetia.zhijia.mvp.model.AlarmSettingModelFactory;
import com.tortetia.zhijia.mvp.presenter.AlarmSettingPresenter;
import com.tortetia.zhijia.mvp.presenter.AlarmSettingPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AlarmSettingActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AlarmSettingActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerAlarmSettingComponent implements AlarmSettingComponent {
  private final Provider<AlarmSettingPresenter> presenterProvider;

  private DaggerAlarmSettingComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // The model draws the repository manager, Gson and application from the app component through
    // AppComponentProviders, which rejects a null from any of them.
    Provider<AlarmSettingModel> modelProvider = DoubleCheck.provider(AlarmSettingModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The memoized model, the view wrapped by InstanceFactory and four app-component providers
    // feed the presenter factory.
    this.presenterProvider = DoubleCheck.provider(AlarmSettingPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static AlarmSettingComponent.AlarmSettingComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(AlarmSettingActivity activity) {
    // The first call creates the presenter; later calls on this component return that same one.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements AlarmSettingComponent.AlarmSettingComponentBuilder {
    private AppComponent appComponent;

    private AlarmConfigContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AlarmConfigContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlarmSettingComponent build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      // With no view set, build() throws IllegalStateException with the message
      // com.tortetia.zhijia.mvp.contract.AlarmConfigContract.View2 must be set.
      AppComponentProviders.checkSet(view, AlarmConfigContract.View2.class);
      return new DaggerAlarmSettingComponent(this);
    }
  }
}
