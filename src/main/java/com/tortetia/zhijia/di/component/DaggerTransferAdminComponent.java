/*
 * Supplies TransferAdminActivity with a TransferAdminPresenter. The Builder holds an AppComponent
 * and a BinderSelectContract.View2 until build(), which checks both and calls the private
 * constructor. The constructor derives the model provider from AppComponent services and feeds it,
 * with the view, into the presenter provider read by inject(). Both setters must be called before
 * build().
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BinderSelectContract;
import com.tortetia.zhijia.mvp.model.TransferAdminModel;
import com.tortetia.zhijia.mvp.model.TransferAdminModelFactory;
import com.tortetia.zhijia.mvp.presenter.TransferAdminPresenter;
import com.tortetia.zhijia.mvp.presenter.TransferAdminPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.TransferAdminActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TransferAdminActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerTransferAdminComponent implements TransferAdminComponent {
  private final Provider<TransferAdminPresenter> presenterProvider;

  /**
   * Consumes the builder's values once; reassigning the builder's fields afterwards has no effect
   * here.
   */
  private DaggerTransferAdminComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<TransferAdminModel> modelProvider = DoubleCheck.provider(TransferAdminModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // DoubleCheck ensures one presenter per component no matter how many times get() is called.
    this.presenterProvider = DoubleCheck.provider(TransferAdminPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static TransferAdminComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TransferAdminActivity activity) {
    // The first call triggers presenter creation; later calls reuse it.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements TransferAdminComponent.Builder {
    private AppComponent appComponent;

    /**
     * Typed as BinderSelectContract.View2; this is the view the presenter receives.
     */
    private BinderSelectContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BinderSelectContract.View2 view) {
      // Throws NullPointerException on null and returns this for chaining.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TransferAdminComponent build() {
      // Checked before construction, appComponent first.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, BinderSelectContract.View2.class);
      return new DaggerTransferAdminComponent(this);
    }
  }
}
