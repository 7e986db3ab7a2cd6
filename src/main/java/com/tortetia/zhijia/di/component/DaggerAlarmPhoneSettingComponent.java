package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmPhoneContract;
import com.tortetia.zhijia.mvp.model.AlarmPhoneSettingModel;
import com.tortetia.zhijia.mvp.model.AlarmPhoneSettingModelFactory;
import com.tortetia.zhijia.mvp.presenter.AlarmPhoneSettingPresenter;
import com.tortetia.zhijia.mvp.presenter.AlarmPhoneSettingPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingActivity;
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
 * Supplies AlarmPhoneSettingActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerAlarmPhoneSettingComponent implements AlarmPhoneSettingComponent {
  private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

  private Provider<AlarmPhoneSettingPresenter> presenterProvider;

  private DaggerAlarmPhoneSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static AlarmPhoneSettingComponent.AlarmPhoneSettingComponentBuilder builder() {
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
    Provider<AlarmPhoneSettingModel> modelProvider =
        DoubleCheck.provider(
            AlarmPhoneSettingModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    Provider<AlarmPhoneContract.View2> viewProvider = InstanceFactory.create(builder.view);
    this.presenterProvider =
        DoubleCheck.provider(
            AlarmPhoneSettingPresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(AlarmPhoneSettingActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements AlarmPhoneSettingComponent.AlarmPhoneSettingComponentBuilder {
    private AppComponent appComponent;

    private AlarmPhoneContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AlarmPhoneContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlarmPhoneSettingComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            AlarmPhoneContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlarmPhoneSettingComponent(this);
    }
  }
}
