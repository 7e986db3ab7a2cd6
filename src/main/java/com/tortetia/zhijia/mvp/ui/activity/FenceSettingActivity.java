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
import com.jess.arms.base.b_2;
import com.jess.arms.c.a_2;
import com.jess.arms.c.h;

import org.simple.eventbus.Subscriber;

/**
 * Screen showing the current region fence name, with links to the custom fence and region fence
 * screens. The label is set by the initial load or by the "fence_set_success" event.
 */
public class FenceSettingActivity extends b_2<FenceSettingPresenter> implements RegionFenceContract.View2 {

    @BindView(R.id.tv_ad_region_fence)
    TextView tvAdRegionFence;

    // layout of this screen
    @Override
    public int a(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fence_setting;
    }

    @Override
    public void a(@NonNull Intent intent) {
        h.a(intent);
        a_2.a(intent);
    }

    // builds the component and injects this activity
    @Override
    public void a(@NonNull com.jess.arms.a.a.a_2 appComponent) {
        FenceSettingComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    // hands the vehicle from the intent to the presenter
    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        // If the extra is absent, null is passed on, since casting null does not throw.
        g_3.setEquipment((VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"));
        g_3.loadRegionFence();
    }

    /**
     * Receives events posted under the "fence_set_success" tag. The String payload is the new
     * region name and is shown as is, without the empty check that showRegionFence applies.
     */
    @Subscriber(tag = "fence_set_success")
    private void setFenceSuccess(String regionName) {
        a_(getString(R.string.set_success));
        showRegionName(regionName);
    }


    @OnClick(R.id.rl_span_custom_fence_setting)
    void onClickRlSpanCustomFenceSetting() {
        g_3.gotoFenceActivity();
    }

    @OnClick(R.id.rl_span_fence_setting)
    void onClickAdRegionSetting() {
        g_3.gotoRegionFenceActivity();
    }

    @Override
    public void showRegionFence(RegionFenceBean regionFenceBean) {
        // Keeps the existing label when the bean is null or its name is empty, so a missing fence
        // never blanks the text.
        if (regionFenceBean != null && !TextUtils.isEmpty(regionFenceBean.getName())) {
            tvAdRegionFence.setText(regionFenceBean.getName());
        }
    }


    // no loading indicator on this screen
    @Override
    public void d_() {
    }

    @Override
    public void f() {

    }

    @Override
    public void a_(@NonNull String message) {
        h.a(message);
        ToastUtils.show(message);
    }

    @Override
    public void g() {
        finish();
    }

    @Override
    public void showRegionName(String regionName) {
        tvAdRegionFence.setText(regionName);
    }
}
