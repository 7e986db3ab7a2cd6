/*
 * Provides OwnerInfoFragment with an OwnerInfoPresenter built from the AppComponent and a
 * UserInfoContract.View2. The static builder() returns the OwnerInfoComponentBuilderInterface
 * implementation, whose build() checks both values and constructs the component; inject() then
 * sets the fragment's presenter. It is the only component in this package section that targets a
 * fragment, so it injects through BaseFragment_MembersInjector.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.UserInfoContract;
import com.tortetia.zhijia.mvp.model.OwnerInfoModel;
import com.tortetia.zhijia.mvp.model.OwnerInfoModelFactory;
import com.tortetia.zhijia.mvp.presenter.OwnerInfoPresenter;
import com.tortetia.zhijia.mvp.presenter.OwnerInfoPresenterFactory;
import com.tortetia.zhijia.mvp.ui.fragment.OwnerInfoFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies OwnerInfoFragment with its presenter; one model and one presenter per component.
 */
public final class DaggerOwnerInfoComponent implements OwnerInfoComponent {
  /**
   * Returns one presenter per component, created on its first get().
   */
  private final Provider<OwnerInfoPresenter> presenterProvider;

  private DaggerOwnerInfoComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<OwnerInfoModel> modelProvider = DoubleCheck.provider(OwnerInfoModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The view in this call is the builder's UserInfoContract.View2; the fragment passed to
    // inject() does not enter the presenter.
    this.presenterProvider = DoubleCheck.provider(OwnerInfoPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static OwnerInfoComponent.OwnerInfoComponentBuilderInterface builder() {
    return new Builder();
  }

  @Override
  public void inject(OwnerInfoFragment fragment) {
    // If a recreated fragment is injected through the same component, it receives the earlier
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  private static final class Builder implements OwnerInfoComponent.OwnerInfoComponentBuilderInterface {
    private AppComponent appComponent;

    private UserInfoContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(UserInfoContract.View2 view) {
      // Null views are rejected here, not at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public OwnerInfoComponent build() {
      // appComponent is checked first, then view.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, UserInfoContract.View2.class);
      return new DaggerOwnerInfoComponent(this);
    }
  }
}
