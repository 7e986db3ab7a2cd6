package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleMapContract;
import com.tortetia.zhijia.mvp.model.EleBikeStatusModel;
import com.tortetia.zhijia.mvp.model.EleBikeStatusModelFactory;
import com.tortetia.zhijia.mvp.presenter.EleBikeStatusPresenter;
import com.tortetia.zhijia.mvp.presenter.EleBikeStatusPresenterFactory;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeStatusActivity;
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
 * Supplies EleBikeStatusActivity with its presenter; the model and presenter are made once per component.
 */
public final class DaggerEleBikeStatusComponent implements EleBikeStatusComponent {
  private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

  private Provider<EleBikeStatusPresenter> presenterProvider;

  private DaggerEleBikeStatusComponent(Builder builder) {
    initialize(builder);
  }

  public static EleBikeStatusComponent.Builder builder() {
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
    Provider<EleBikeStatusModel> modelProvider =
        DoubleCheck.provider(
            EleBikeStatusModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    Provider<VehicleMapContract.View2> viewProvider = InstanceFactory.create(builder.view);
    this.presenterProvider =
        DoubleCheck.provider(
            EleBikeStatusPresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(EleBikeStatusActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements EleBikeStatusComponent.Builder {
    private AppComponent appComponent;

    private VehicleMapContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder injectActivity(VehicleMapContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EleBikeStatusComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            VehicleMapContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerEleBikeStatusComponent(this);
    }
  }
}
