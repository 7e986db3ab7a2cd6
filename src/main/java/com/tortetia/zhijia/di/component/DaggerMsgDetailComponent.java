/*
 * Wires MsgDetailActivity to a MsgDetailPresenter. The Builder stores an AppComponent and a
 * MsgDetailContract.View2, and build() checks them and calls the private constructor, which builds
 * lazily memoized model and presenter providers. inject() then passes the presenter to
 * PresenterInjector.bindPresenter. The AppComponent supplies every dependency except the view.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.MsgDetailContract;
import com.tortetia.zhijia.mvp.model.MsgDetailModel;
import com.tortetia.zhijia.mvp.model.MsgDetailModelFactory;
import com.tortetia.zhijia.mvp.presenter.MsgDetailPresenter;
import com.tortetia.zhijia.mvp.presenter.MsgDetailPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.MsgDetailActivity;
import com.tortetia.zhijia.app.PresenterInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MsgDetailActivity (an app.BaseActivity) with its presenter; one model and one presenter per component.
 */
public final class DaggerMsgDetailComponent implements MsgDetailComponent {
  private final Provider<MsgDetailPresenter> presenterProvider;

  /**
   * The builder's values are captured into providers here; reassigning the builder's fields later
   * does not reach this component.
   */
  private DaggerMsgDetailComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<MsgDetailModel> modelProvider = DoubleCheck.provider(MsgDetailModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The view is wrapped as a constant provider, so the presenter gets the View2 set on the
    // builder.
    this.presenterProvider = DoubleCheck.provider(MsgDetailPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static MsgDetailComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MsgDetailActivity activity) {
    // Repeated calls bind one shared presenter instance.
    PresenterInjector.bindPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements MsgDetailComponent.Builder {
    private AppComponent appComponent;

    private MsgDetailContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null throws immediately, before build() is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MsgDetailContract.View2 view) {
      // Setting the view twice keeps only the last value.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MsgDetailComponent build() {
      // Both inputs are checked before the constructor reads them.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, MsgDetailContract.View2.class);
      return new DaggerMsgDetailComponent(this);
    }
  }
}
