/*
 * Provides FenceModifyActivity's presenter. The static builder() returns a Builder that takes an
 * AppComponent and a FenceContract.View2, build() verifies both and constructs the component, and
 * inject() writes the presenter into the activity. The model depends only on AppComponent
 * services, while the presenter depends on the model, the view and further AppComponent services.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.FenceContract;
import com.tortetia.zhijia.mvp.model.FenceModifyModel;
import com.tortetia.zhijia.mvp.model.FenceModifyModelFactory;
import com.tortetia.zhijia.mvp.presenter.FenceModifyPresenter;
import com.tortetia.zhijia.mvp.presenter.FenceModifyPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.FenceModifyActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FenceModifyActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerFenceModifyComponent implements FenceModifyComponent {
  private final Provider<FenceModifyPresenter> presenterProvider;

  /**
   * Only wires providers; no model or presenter exists until inject() first asks for one.
   */
  private DaggerFenceModifyComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<FenceModifyModel> modelProvider = DoubleCheck.provider(FenceModifyModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // Arguments are positional: model, view, error handler, application, image loader, app
    // manager.
    this.presenterProvider = DoubleCheck.provider(FenceModifyPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static FenceModifyComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FenceModifyActivity activity) {
    // The same presenter instance is returned for every inject() on this component.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements FenceModifyComponent.Builder {
    private AppComponent appComponent;

    /**
     * Stays null until view() is called; build() checks it before use.
     */
    private FenceContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(FenceContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FenceModifyComponent build() {
      // Checked in the order appComponent, then view.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, FenceContract.View2.class);
      return new DaggerFenceModifyComponent(this);
    }
  }
}
