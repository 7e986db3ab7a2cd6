/*
 * Wires AlarmPhoneSettingMsgcodeActivity to its presenter. Its builder takes an
 * OperationContract.View2 as the view, together with the app component. The constructor wraps the
 * model and presenter factories in DoubleCheck providers, and inject, the one call made after
 * build(), reads the presenter and passes it through BaseActivity_MembersInjector. The model is
 * built from the repository manager, Gson and application; the presenter is built from that model,
 * the view, the error handler, the application, the image loader and the app manager.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.OperationContract;
import com.tortetia.zhijia.mvp.model.AlarmPhoneSettingMsgcodeModel;
import com.tortetia.zhijia.mvp.model.AlarmPhoneSettingMsgcodeModelFactory;
import com.tortetia.zhijia.mvp.presenter.AlarmPhoneSettingMsgcodePresenter;
import com.tortetia.zhijia.mvp.presenter.AlarmPhoneSettingMsgcodePresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingMsgcodeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AlarmPhoneSettingMsgcodeActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerAlarmPhoneSettingMsgcodeComponent implements AlarmPhoneSettingMsgcodeComponent {
  private final Provider<AlarmPhoneSettingMsgcodePresenter> presenterProvider;

  private DaggerAlarmPhoneSettingMsgcodeComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // One model per component: DoubleCheck returns the first instance on every later get.
    Provider<AlarmPhoneSettingMsgcodeModel> modelProvider = DoubleCheck.provider(AlarmPhoneSettingMsgcodeModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    this.presenterProvider = DoubleCheck.provider(AlarmPhoneSettingMsgcodePresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  /**
   * Returns the private Builder typed as the interface builder, so callers see only the interface
   * methods.
   */
  public static AlarmPhoneSettingMsgcodeComponent.AlarmPhoneSettingMsgcodeComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(AlarmPhoneSettingMsgcodeActivity activity) {
    // Repeated inject calls pass the same presenter, since its provider is memoized.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements AlarmPhoneSettingMsgcodeComponent.AlarmPhoneSettingMsgcodeComponentBuilder {
    private AppComponent appComponent;

    private OperationContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(OperationContract.View2 view) {
      // A null view throws a NullPointerException here; a view that was never set throws
      // IllegalStateException in build(), with the message
      // com.tortetia.zhijia.mvp.contract.OperationContract.View2 must be set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlarmPhoneSettingMsgcodeComponent build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, OperationContract.View2.class);
      return new DaggerAlarmPhoneSettingMsgcodeComponent(this);
    }
  }
}
