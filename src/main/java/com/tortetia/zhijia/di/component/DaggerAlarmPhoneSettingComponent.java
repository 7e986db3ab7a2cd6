/*
 * Implements AlarmPhoneSettingComponent. Callers reach the builder only through builder(), typed
 * as the interface; it collects the app component and an AlarmPhoneContract.View2. The constructor
 * wires memoized model and presenter providers from these, and inject gives the presenter to
 * AlarmPhoneSettingActivity. The model factory takes the repository manager, Gson and application,
 * and the presenter factory takes the model, the view and four more app-component providers.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AlarmPhoneContract;
import com.tortetia.zhijia.mvp.model.AlarmPhoneSettingModel;
import com.tortetia.zhijia.mvp.model.AlarmPhoneSettingModelFactory;
import com.tortetia.zhijia.mvp.presenter.AlarmPhoneSettingPresenter;
import com.tortetia.zhijia.mvp.presenter.AlarmPhoneSettingPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AlarmPhoneSettingActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerAlarmPhoneSettingComponent implements AlarmPhoneSettingComponent {
  /**
   * Memoized by DoubleCheck, so every inject on this component sees the same presenter.
   */
  private final Provider<AlarmPhoneSettingPresenter> presenterProvider;

  private DaggerAlarmPhoneSettingComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<AlarmPhoneSettingModel> modelProvider = DoubleCheck.provider(AlarmPhoneSettingModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // DoubleCheck synchronizes the first creation, so concurrent first calls still end with one
    // presenter.
    this.presenterProvider = DoubleCheck.provider(AlarmPhoneSettingPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static AlarmPhoneSettingComponent.AlarmPhoneSettingComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(AlarmPhoneSettingActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  /**
   * Private, so callers hold it only as AlarmPhoneSettingComponentBuilder.
   */
  private static final class Builder implements AlarmPhoneSettingComponent.AlarmPhoneSettingComponentBuilder {
    private AppComponent appComponent;

    private AlarmPhoneContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AlarmPhoneContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlarmPhoneSettingComponent build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      // A missing view stops construction, with the message
      // com.tortetia.zhijia.mvp.contract.AlarmPhoneContract.View2 must be set.
      AppComponentProviders.checkSet(view, AlarmPhoneContract.View2.class);
      return new DaggerAlarmPhoneSettingComponent(this);
    }
  }
}
