/*
 * Puts a PreImgPresenter into PreImgActivity. The Builder takes an AppComponent and a
 * ReservedContract.View2, and build() validates them and constructs the component. Its constructor
 * links a memoized model provider into a memoized presenter provider, and inject() delivers that
 * presenter. A built component can inject any number of times, and each call gets the same
 * presenter.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.ReservedContract;
import com.tortetia.zhijia.mvp.model.PreImgModel;
import com.tortetia.zhijia.mvp.model.PreImgModelFactory;
import com.tortetia.zhijia.mvp.presenter.PreImgPresenter;
import com.tortetia.zhijia.mvp.presenter.PreImgPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.PreImgActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PreImgActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerPreImgComponent implements PreImgComponent {
  private final Provider<PreImgPresenter> presenterProvider;

  /**
   * Only providers are set up here; the model and presenter wait for the first inject().
   */
  private DaggerPreImgComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<PreImgModel> modelProvider = DoubleCheck.provider(PreImgModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // Wrapping the view with InstanceFactory fixes it at build time.
    this.presenterProvider = DoubleCheck.provider(PreImgPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static PreImgComponent.PreImgComponentBuilderInterface builder() {
    return new Builder();
  }

  @Override
  public void inject(PreImgActivity activity) {
    // presenterProvider.get() is where the presenter is actually created on first use.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements PreImgComponent.PreImgComponentBuilderInterface {
    private AppComponent appComponent;

    private ReservedContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ReservedContract.View2 view) {
      // Null fails here with a NullPointerException; a repeat call overwrites the view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PreImgComponent build() {
      // Checked before construction because the constructor reads these fields without guards.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, ReservedContract.View2.class);
      return new DaggerPreImgComponent(this);
    }
  }
}
