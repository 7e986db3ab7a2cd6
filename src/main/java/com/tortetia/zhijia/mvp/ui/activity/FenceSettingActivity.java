/*
 * Shows the name of a vehicle's region fence and sends the user on to two fence editors. initData
 * hands the vehicle from the intent to the presenter before asking it to load the fence, so the
 * presenter already has its vehicle when the load starts. The presenter answers through
 * showRegionFence or showRegionName. A bus event tagged "fence_set_success" carries a newly set
 * region name, which is toasted as a success and written into the same label.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.FenceSettingComponent;
import com.tortetia.zhijia.mvp.contract.RegionFenceContract;
import com.tortetia.zhijia.mvp.model.entity.RegionFenceBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.FenceSettingPresenter;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class FenceSettingActivity extends BaseActivity<FenceSettingPresenter> implements RegionFenceContract.View2 {

    @BindView(R.id.tv_ad_region_fence)
    TextView tvAdRegionFence;

    // layout of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fence_setting;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    // builds the component and injects this activity
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        FenceSettingComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    // hands the vehicle from the intent to the presenter
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The equipment must be set before loadRegionFence, which runs right after on the same
        // call. getParcelableExtra yields null when the extra is absent.
        mPresenter.setEquipment((VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"));
        mPresenter.loadRegionFence();
    }

    /**
     * Handles bus events posted with this tag; the payload is the region name just saved.
     */
    @Subscriber(tag = "fence_set_success")
    private void setFenceSuccess(String regionName) {
        showMessage(getString(R.string.set_success));
        showRegionName(regionName);
    }


    /**
     * Both rows only delegate, leaving the target screen and its extras to the presenter.
     */
    @OnClick(R.id.rl_span_custom_fence_setting)
    void onClickRlSpanCustomFenceSetting() {
        mPresenter.gotoFenceActivity();
    }

    @OnClick(R.id.rl_span_fence_setting)
    void onClickAdRegionSetting() {
        mPresenter.gotoRegionFenceActivity();
    }

    @Override
    public void showRegionFence(RegionFenceBean regionFenceBean) {
        // A null bean or an empty name keeps whatever the label already shows, so an empty result
        // never clears a name.
        if (regionFenceBean != null && !TextUtils.isEmpty(regionFenceBean.getName())) {
            tvAdRegionFence.setText(regionFenceBean.getName());
        }
    }


    // no loading indicator on this screen
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showRegionName(String regionName) {
        // Unlike showRegionFence this writes unchecked, so a null or empty name clears the label.
        tvAdRegionFence.setText(regionName);
    }
}
