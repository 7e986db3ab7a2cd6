/*
 * Creates the dependencies of ScanAddEquipmentActivity. The Builder collects a
 * BindApplyContract.View2 and the AppComponent, and build() checks them. The private constructor
 * turns them into a model provider and a presenter provider, and inject() assigns the presenter to
 * the activity. Only the presenter leaves the component; the model is reachable solely through it.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BindApplyContract;
import com.tortetia.zhijia.mvp.model.ScanAddEquipmentModel;
import com.tortetia.zhijia.mvp.model.ScanAddEquipmentModelFactory;
import com.tortetia.zhijia.mvp.presenter.ScanAddEquipmentPresenter;
import com.tortetia.zhijia.mvp.presenter.ScanAddEquipmentPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.ScanAddEquipmentActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ScanAddEquipmentActivity with its presenter; one model and one presenter per component.
 */
public final class DaggerScanAddEquipmentComponent implements ScanAddEquipmentComponent {
  /**
   * Memoized: one presenter per component, built lazily on the first get().
   */
  private final Provider<ScanAddEquipmentPresenter> presenterProvider;

  private DaggerScanAddEquipmentComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    // Kept as a local because nothing besides the presenter factory uses it.
    Provider<ScanAddEquipmentModel> modelProvider = DoubleCheck.provider(ScanAddEquipmentModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // The view provider wraps the builder's BindApplyContract.View2 as a constant.
    this.presenterProvider = DoubleCheck.provider(ScanAddEquipmentPresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static ScanAddEquipmentComponent.ScanAddEquipmentComponentBuilderInterface builder() {
    return new Builder();
  }

  @Override
  public void inject(ScanAddEquipmentActivity activity) {
    // Calling inject() again, or for another activity, hands out the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements ScanAddEquipmentComponent.ScanAddEquipmentComponentBuilderInterface {
    private AppComponent appComponent;

    private BindApplyContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BindApplyContract.View2 view) {
      // Rejects null at once, so build() never sees a null view set through this method.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ScanAddEquipmentComponent build() {
      // appComponent is checked before view; both must be set.
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, BindApplyContract.View2.class);
      return new DaggerScanAddEquipmentComponent(this);
    }
  }
}
