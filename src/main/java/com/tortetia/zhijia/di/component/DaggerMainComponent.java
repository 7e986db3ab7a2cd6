/*
 * Creates MainActivity's presenter from an AppVersionContract.View2 and the shared AppComponent.
 * Builder.injectActivity() supplies the view, appComponent() supplies the app graph, and build()
 * turns them into a component whose inject() assigns the presenter. The model is provided from the
 * repository manager, Gson and application, which are obtained through AppComponentProviders.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AppVersionContract;
import com.tortetia.zhijia.mvp.model.MainModel;
import com.tortetia.zhijia.mvp.model.MainModelFactory;
import com.tortetia.zhijia.mvp.presenter.MainPresenter;
import com.tortetia.zhijia.mvp.presenter.MainPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MainActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerMainComponent implements MainComponent {
  private final Provider<MainPresenter> presenterProvider;

  /**
   * Reads the builder after build() has checked it; the builder itself is not kept.
   */
  private DaggerMainComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<MainModel> modelProvider = DoubleCheck.provider(MainModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // DoubleCheck makes presenterProvider return one presenter for the life of this component
    // rather than one per get().
    this.presenterProvider = DoubleCheck.provider(MainPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static MainComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity activity) {
    // Uses presenterProvider.get(), so the first inject() is what builds the presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements MainComponent.Builder {
    private AppComponent appComponent;

    private AppVersionContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null here throws at once, before any component exists.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder injectActivity(AppVersionContract.View2 view) {
      // Only stores the view, rejecting null; the activity itself is injected later by inject().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainComponent build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, AppVersionContract.View2.class);
      return new DaggerMainComponent(this);
    }
  }
}
