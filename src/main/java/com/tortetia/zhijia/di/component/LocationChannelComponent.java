/*
 * Assembles the LocationChannelFragment's presenter from services held by an AppComponent. The
 * Builder gathers the AppComponent and a SettingsContract.View2, and build constructs the
 * component. The constructor only wires a provider chain in which a memoized model feeds a
 * memoized presenter; nothing in it calls get, so creation waits for inject. Later inject calls on
 * the same component reuse the presenter.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.SettingsContract;
import com.tortetia.zhijia.mvp.model.LocationChannelModel;
import com.tortetia.zhijia.mvp.model.LocationChannelModelFactory;
import com.tortetia.zhijia.mvp.presenter.LocationChannelPresenter;
import com.tortetia.zhijia.mvp.presenter.LocationChannelPresenterFactory;
import com.tortetia.zhijia.mvp.ui.fragment.LocationChannelFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component of LocationChannelFragment: supplies it with its presenter; one model and one presenter per component.
 */
public final class LocationChannelComponent {
  /**
   * Each get on this DoubleCheck wrapper returns the one presenter held by this component
   * instance.
   */
  private final Provider<LocationChannelPresenter> presenterProvider;

  private LocationChannelComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<LocationChannelModel> modelProvider = DoubleCheck.provider(LocationChannelModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The view is passed as a fixed-instance provider, so the presenter gets the object handed to
    // view().
    this.presenterProvider = DoubleCheck.provider(LocationChannelPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(LocationChannelFragment fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SettingsContract.View2 view;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns this for chaining; a null view throws a NullPointerException right away.
     */
    public Builder view(SettingsContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public LocationChannelComponent build() {
      // Both checks run before construction because the constructor reads both fields.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, SettingsContract.View2.class);
      return new LocationChannelComponent(this);
    }
  }
}
