/*
 * The Builder collects the AppComponent and a BindingContract.View2, and build checks both and
 * calls the private constructor. That constructor wraps the login model factory and the login
 * presenter factory in DoubleCheck. The presenter factory receives the memoized model provider,
 * the view and five providers taken from the AppComponent. inject assigns the activity's presenter
 * through BaseActivity_MembersInjector from the memoized provider, so the activity always gets
 * this component's single presenter.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BindingContract;
import com.tortetia.zhijia.mvp.model.LoginModel;
import com.tortetia.zhijia.mvp.model.LoginModelFactory;
import com.tortetia.zhijia.mvp.presenter.LoginPresenter;
import com.tortetia.zhijia.mvp.presenter.LoginPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.LoginActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LoginActivity with its presenter; one model and one presenter per component.
 */
public final class LoginComponent {
  /**
   * Memoized, so its first get creates the presenter and later calls return it.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private LoginComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<LoginModel> modelProvider = DoubleCheck.provider(LoginModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    this.presenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(LoginActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private BindingContract.View2 view;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(BindingContract.View2 view) {
      // A null view is rejected here with a NullPointerException, before build is called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public LoginComponent build() {
      // Checked ahead of construction since the constructor reads both fields.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, BindingContract.View2.class);
      return new LoginComponent(this);
    }
  }
}
