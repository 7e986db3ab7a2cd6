/*
 * Gives ItemEleBikeStatusFragment its presenter through a hand-wired graph. builder() returns a
 * Builder that takes the AppComponent and a DealerContract.View2, and build hands both to the
 * private constructor. The constructor wraps the model factory and then the presenter factory in
 * DoubleCheck, so each object is created at most once. inject sets the fragment's presenter
 * through BaseFragment_MembersInjector, so every fragment injected by one FragmentComponent
 * receives the same presenter.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.DealerContract;
import com.tortetia.zhijia.mvp.model.ItemEleBikeStatusModel;
import com.tortetia.zhijia.mvp.model.ItemEleBikeStatusModelFactory;
import com.tortetia.zhijia.mvp.presenter.ItemEleBikeStatusPresenter;
import com.tortetia.zhijia.mvp.presenter.ItemEleBikeStatusPresenterFactory;
import com.tortetia.zhijia.mvp.ui.fragment.ItemEleBikeStatusFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component of ItemEleBikeStatusFragment: supplies it with its presenter; one model and one presenter per component.
 */
public final class FragmentComponent {
  /**
   * Memoized: the presenter is built on the first get, not when the component is constructed.
   */
  private final Provider<ItemEleBikeStatusPresenter> presenterProvider;

  private FragmentComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<ItemEleBikeStatusModel> modelProvider = DoubleCheck.provider(ItemEleBikeStatusModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // Takes the model provider built just above, so the model has to be wired first.
    this.presenterProvider = DoubleCheck.provider(ItemEleBikeStatusPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(ItemEleBikeStatusFragment fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private DealerContract.View2 view;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(DealerContract.View2 view) {
      // A null view throws a NullPointerException at this call.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public FragmentComponent build() {
      // The constructor reads both fields, so each is checked before it runs.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, DealerContract.View2.class);
      return new FragmentComponent(this);
    }
  }
}
