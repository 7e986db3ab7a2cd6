/*
 * Builds the object graph that gives WXEntryActivity its presenter. A caller takes a Builder from
 * builder(), supplies the AppComponent and the SpareContract.View2, and calls build. The private
 * constructor then chains a memoized model provider into a memoized presenter provider, both fed
 * by providers drawn from the AppComponent. Each inject call hands the activity the presenter from
 * that chain, so one component yields one presenter and one model however many times it injects.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.SpareContract;
import com.tortetia.zhijia.mvp.model.WXEntryModel;
import com.tortetia.zhijia.mvp.model.WXEntryModelFactory;
import com.tortetia.zhijia.mvp.presenter.WXEntryPresenter;
import com.tortetia.zhijia.mvp.presenter.WXEntryPresenterFactory;
import com.tortetia.zhijia.wxapi.WXEntryActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies WXEntryActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerWXEntryComponent implements WXEntryComponent {
  /**
   * DoubleCheck makes the first get build the presenter, and every later get on this component
   * returns that same object.
   */
  private final Provider<WXEntryPresenter> presenterProvider;

  private DaggerWXEntryComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // Memoized apart from the presenter, so the model factory runs at most once per component.
    Provider<WXEntryModel> modelProvider = DoubleCheck.provider(WXEntryModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    this.presenterProvider = DoubleCheck.provider(WXEntryPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static WXEntryComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WXEntryActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements WXEntryComponent.Builder {
    private AppComponent appComponent;

    private SpareContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws a NullPointerException here, before build is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(SpareContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WXEntryComponent build() {
      // The constructor reads both fields, so build checks each one before constructing.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, SpareContract.View2.class);
      return new DaggerWXEntryComponent(this);
    }
  }
}
