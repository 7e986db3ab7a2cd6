/*
 * A fragment that inflates the service layout and gets its presenter through a generated Dagger
 * component built from the app component. Messages go to toasts and intents are started through
 * ArmsUtils. Loading, hiding and closing requests are empty, and initData loads nothing yet.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerServiceFragmentComponent;
import com.tortetia.zhijia.mvp.contract.BlankContract;
import com.tortetia.zhijia.mvp.presenter.ServicePresenter;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class ServiceFragment extends BaseFragment<ServicePresenter> implements BlankContract.View2 {
  public static ServiceFragment newInstance() {
    return new ServiceFragment();
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // False keeps the inflater from attaching the view, which the fragment manager does itself.
    return inflater.inflate(R.layout.fragment_service, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {

  }

  /**
   * Supplies the app component and this view to the builder, then injects this fragment, which
   * fills its presenter.
   */
  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerServiceFragmentComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
  }

  @Override
  public void showMessage(@NonNull String message) {
    // A null message throws here instead of producing an empty toast.
    Preconditions.checkNotNull(message);
    ToastUtils.show(message);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  /**
   * Empty, so a presenter request to close has no effect.
   */
  @Override
  public void killMyself() {

  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
    // A null intent throws before ArmsUtils is called.
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }
}
