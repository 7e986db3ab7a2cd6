package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleAlarmContract;
import com.tortetia.zhijia.mvp.model.EleBikeSettingModel;
import com.tortetia.zhijia.mvp.model.EleBikeSettingModelFactory;
import com.tortetia.zhijia.mvp.presenter.EleBikeSettingPresenter;
import com.tortetia.zhijia.mvp.presenter.EleBikeSettingPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeSettingActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies EleBikeSettingActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerEleBikeSettingComponent implements EleBikeSettingComponent {
  private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

  private Provider<EleBikeSettingPresenter> presenterProvider;

  private DaggerEleBikeSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static EleBikeSettingComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    Provider<IRepositoryManager> repositoryManagerProvider =
        () -> Preconditions.checkNotNull(appComponent.repositoryManager(), NOT_NULL);
    Provider<Gson> gsonProvider = () -> Preconditions.checkNotNull(appComponent.gson(), NOT_NULL);
    Provider<Application> applicationProvider =
        () -> Preconditions.checkNotNull(appComponent.application(), NOT_NULL);
    Provider<RxErrorHandler> errorHandlerProvider =
        () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), NOT_NULL);
    Provider<ImageLoader> imageLoaderProvider =
        () -> Preconditions.checkNotNull(appComponent.imageLoader(), NOT_NULL);
    Provider<AppManager> appManagerProvider =
        () -> Preconditions.checkNotNull(appComponent.appManager(), NOT_NULL);
    Provider<EleBikeSettingModel> modelProvider =
        DoubleCheck.provider(
            EleBikeSettingModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    Provider<VehicleAlarmContract.View2> viewProvider = InstanceFactory.create(builder.view);
    this.presenterProvider =
        DoubleCheck.provider(
            EleBikeSettingPresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(EleBikeSettingActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements EleBikeSettingComponent.Builder {
    private AppComponent appComponent;

    private VehicleAlarmContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(VehicleAlarmContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EleBikeSettingComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            VehicleAlarmContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerEleBikeSettingComponent(this);
    }
  }
}
