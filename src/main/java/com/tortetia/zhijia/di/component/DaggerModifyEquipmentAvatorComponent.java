/*
 * Connects ModifyEquipmentAvatorActivity to its presenter. builder() returns a Builder that takes
 * the AppComponent and, via injectActivity(), an AvatorContract.View2. build() validates both and
 * runs the private constructor, which chains the model provider into the presenter provider that
 * inject() reads. A component must be built before inject() can be called, since only build()
 * creates one.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AvatorContract;
import com.tortetia.zhijia.mvp.model.ModifyEquipmentAvatorModel;
import com.tortetia.zhijia.mvp.model.ModifyEquipmentAvatorModelFactory;
import com.tortetia.zhijia.mvp.presenter.ModifyEquipmentAvatorPresenter;
import com.tortetia.zhijia.mvp.presenter.ModifyEquipmentAvatorPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.ModifyEquipmentAvatorActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ModifyEquipmentAvatorActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerModifyEquipmentAvatorComponent implements ModifyEquipmentAvatorComponent {
  private final Provider<ModifyEquipmentAvatorPresenter> presenterProvider;

  private DaggerModifyEquipmentAvatorComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // The model is built from three AppComponent services and is handed to nothing but the
    // presenter factory.
    Provider<ModifyEquipmentAvatorModel> modelProvider = DoubleCheck.provider(ModifyEquipmentAvatorModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // Six dependencies in positional order; the view is the builder's and is fixed when the
    // component is built.
    this.presenterProvider = DoubleCheck.provider(ModifyEquipmentAvatorPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static ModifyEquipmentAvatorComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ModifyEquipmentAvatorActivity activity) {
    // Every call returns the same memoized presenter, so a second activity injected by this
    // component would share it.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements ModifyEquipmentAvatorComponent.Builder {
    private AppComponent appComponent;

    private AvatorContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder injectActivity(AvatorContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ModifyEquipmentAvatorComponent build() {
      // build() checks both fields before passing this builder to the constructor, which reads
      // them without further checks.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, AvatorContract.View2.class);
      return new DaggerModifyEquipmentAvatorComponent(this);
    }
  }
}
