/*
 * Assembles the dependencies of EquipmentQrCodeActivity. The Builder collects an AppComponent and
 * a QrCodeContract.View2, and build() checks them and calls the private constructor. The
 * constructor wires a model provider, built from the AppComponent's services, into a presenter
 * provider, and inject() sets the activity's presenter. build() is the only caller of the
 * constructor, which reads the builder fields directly.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.QrCodeContract;
import com.tortetia.zhijia.mvp.model.EquipmentQrCodeModel;
import com.tortetia.zhijia.mvp.model.EquipmentQrCodeModelFactory;
import com.tortetia.zhijia.mvp.presenter.EquipmentQrCodePresenter;
import com.tortetia.zhijia.mvp.presenter.EquipmentQrCodePresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.EquipmentQrCodeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies EquipmentQrCodeActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerEquipmentQrCodeComponent implements EquipmentQrCodeComponent {
  /**
   * Lazily creates one presenter on the first get() and returns it afterwards.
   */
  private final Provider<EquipmentQrCodePresenter> presenterProvider;

  private DaggerEquipmentQrCodeComponent(Builder builder) {
    AppComponent app = builder.appComponent;
    Provider<EquipmentQrCodeModel> modelProvider = DoubleCheck.provider(EquipmentQrCodeModelFactory.create(
        AppComponentProviders.repositoryManager(app), AppComponentProviders.gson(app),
        AppComponentProviders.application(app)));
    // InstanceFactory wraps the builder's view so it can be passed as a Provider; the application
    // provider goes to both the model and the presenter.
    this.presenterProvider = DoubleCheck.provider(EquipmentQrCodePresenterFactory.create(
        (Provider) modelProvider, InstanceFactory.create(builder.view),
        AppComponentProviders.rxErrorHandler(app), AppComponentProviders.application(app),
        AppComponentProviders.imageLoader(app), AppComponentProviders.appManager(app)));
  }

  public static EquipmentQrCodeComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EquipmentQrCodeActivity activity) {
    // Each call goes through the memoized provider, so the activity gets the presenter shared by
    // this component.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements EquipmentQrCodeComponent.Builder {
    private AppComponent appComponent;

    private QrCodeContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(QrCodeContract.View2 view) {
      // Rejects null immediately and returns this so calls can be chained.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EquipmentQrCodeComponent build() {
      AppComponentProviders.checkSet(appComponent, AppComponent.class);
      AppComponentProviders.checkSet(view, QrCodeContract.View2.class);
      return new DaggerEquipmentQrCodeComponent(this);
    }
  }
}
