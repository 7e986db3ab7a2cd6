/*
 * Builds the object graph for HomePageFragment. The builder collects the app component and the
 * view, the constructor wires the model and presenter providers, and inject hands the presenter to
 * the fragment.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.HomePageContract;
import com.tortetia.zhijia.mvp.model.HomePageModel;
import com.tortetia.zhijia.mvp.model.HomePageModelFactory;
import com.tortetia.zhijia.mvp.presenter.HomePagePresenter;
import com.tortetia.zhijia.mvp.presenter.HomePagePresenterFactory;
import com.tortetia.zhijia.mvp.ui.fragment.HomePageFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component of HomePageFragment: supplies it with its presenter; one model and one presenter per component.
 */
public final class ComponentBuilder {
  private final Provider<HomePagePresenter> presenterProvider;

  private ComponentBuilder(Builder builder) {
    AppComponent app = builder.appComponent;
    // DoubleCheck keeps the first model it obtains, so the presenter and any later get share that
    // one model.
    Provider<HomePageModel> modelProvider = DoubleCheck.provider(HomePageModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The presenter gets the memoized model, the fixed view and four app-component providers;
    // DoubleCheck makes it one presenter for this component.
    this.presenterProvider = DoubleCheck.provider(HomePagePresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every inject call on the same component hands over the same presenter, even to a different
   * fragment.
   */
  public void inject(HomePageFragment fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private HomePageContract.View2 view;

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here at once with a NullPointerException; a setter that was
      // never called is caught later, in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(HomePageContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Both inputs are required; a missing view throws IllegalStateException before any provider is
     * made.
     */
    public ComponentBuilder build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, HomePageContract.View2.class);
      return new ComponentBuilder(this);
    }
  }
}
