/*
 * Supplies MsgAssistantActivity with a MsgAssistantPresenter built from the AppComponent and a
 * MsgAssistantContract.View2. Unlike the components that use BaseActivity_MembersInjector,
 * inject() here hands the presenter to PresenterInjector.bindPresenter. The Builder must receive
 * both values through appComponent() and view() before build() constructs the component.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.MsgAssistantContract;
import com.tortetia.zhijia.mvp.model.MsgAssistantModel;
import com.tortetia.zhijia.mvp.model.MsgAssistantModelFactory;
import com.tortetia.zhijia.mvp.presenter.MsgAssistantPresenter;
import com.tortetia.zhijia.mvp.presenter.MsgAssistantPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.MsgAssistantActivity;
import com.tortetia.zhijia.app.PresenterInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MsgAssistantActivity (an app.BaseActivity) with its presenter; one model and one presenter per component.
 */
public final class DaggerMsgAssistantComponent implements MsgAssistantComponent {
  /**
   * DoubleCheck caches the first presenter created, so all inject() calls on this component bind
   * the same one.
   */
  private final Provider<MsgAssistantPresenter> presenterProvider;

  private DaggerMsgAssistantComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // The same application provider feeds the model here and the presenter below.
    Provider<MsgAssistantModel> modelProvider = DoubleCheck.provider(MsgAssistantModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    this.presenterProvider = DoubleCheck.provider(MsgAssistantPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static MsgAssistantComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MsgAssistantActivity activity) {
    // The presenter is created on the first get(), which happens here, not in the constructor.
    PresenterInjector.bindPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements MsgAssistantComponent.Builder {
    private AppComponent appComponent;

    private MsgAssistantContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MsgAssistantContract.View2 view) {
      // Rejects null at once and returns this for chaining; calling it again replaces the stored
      // view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MsgAssistantComponent build() {
      // Both inputs are checked before the constructor reads them.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, MsgAssistantContract.View2.class);
      return new DaggerMsgAssistantComponent(this);
    }
  }
}
