/*
 * Gives BindRecordActivity its presenter. The builder takes a BindRecordContract.View2 and the app
 * component, and build() insists on both. The constructor wires a model provider into a presenter
 * provider, both wrapped in DoubleCheck so each is made once per component, on first use. inject
 * reads that presenter and sets it on the activity through BaseActivity_MembersInjector.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BindRecordContract;
import com.tortetia.zhijia.mvp.model.BindRecordModel;
import com.tortetia.zhijia.mvp.model.BindRecordModelFactory;
import com.tortetia.zhijia.mvp.presenter.BindRecordPresenter;
import com.tortetia.zhijia.mvp.presenter.BindRecordPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.BindRecordActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies BindRecordActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerBindRecordComponent implements BindRecordComponent {
  private final Provider<BindRecordPresenter> presenterProvider;

  private DaggerBindRecordComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // The model factory gets the repository manager, Gson and application, each fetched anew from
    // the app component on request.
    Provider<BindRecordModel> modelProvider = DoubleCheck.provider(BindRecordModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    this.presenterProvider = DoubleCheck.provider(BindRecordPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  /**
   * Callers see only the BindRecordComponentBuilder interface; the concrete Builder is private.
   */
  public static BindRecordComponent.BindRecordComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(BindRecordActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements BindRecordComponent.BindRecordComponentBuilder {
    private AppComponent appComponent;

    private BindRecordContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BindRecordContract.View2 view) {
      // checkNotNull throws a NullPointerException right away on a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BindRecordComponent build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      // With no view set, build() throws IllegalStateException with the message
      // com.tortetia.zhijia.mvp.contract.BindRecordContract.View2 must be set.
      AppComponentProviders.checkSet(view, BindRecordContract.View2.class);
      return new DaggerBindRecordComponent(this);
    }
  }
}
