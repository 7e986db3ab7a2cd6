/*
 * Shows the first level of the region-fence picker, a list of provinces for one vehicle. initData
 * reads the VehicleStateBean extra and passes it to the presenter, then asks for the provinces.
 * The presenter answers through setProvinceAdapter, which sets up the RecyclerView. mPresenter
 * exists only once setupActivityComponent has injected it, so initData depends on that injection
 * having run first. Toasts, navigation and closing reach the screen through the
 * RegionProvinceContract.View2 callbacks.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerAdRegionFenceModifyComponent;
import com.tortetia.zhijia.mvp.contract.RegionProvinceContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.AdRegionFenceModifyPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRvRegionProvince;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class AdRegionFenceModifyActivity extends BaseActivity<AdRegionFenceModifyPresenter> implements RegionProvinceContract.View2 {
    /**
     * Filled in by AdRegionFenceModifyActivity_ViewBinding; each id here must exist in
     * activity_ad_region_fence_modify or binding throws.
     */
    @BindView(R.id.tv_current_loc_area)
    TextView tvCurrentLocArea;
    @BindView(R.id.ll_span_curent_loc_area)
    LinearLayout llSpanCurentLocArea;
    @BindView(R.id.rv_provices)
    RecyclerView rvProvices;
    @BindView(R.id.container_area)
    FrameLayout containerArea;

    // Layout resource of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ad_region_fence_modify;
    }

    // Dependency injection through the Dagger component
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAdRegionFenceModifyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * A null intent fails in Preconditions.checkNotNull with an exception before ArmsUtils is
     * asked to start anything.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Presenter messages appear as toasts; a null string is rejected rather than shown.
     */
    @Override
    public void showMessage(@NonNull String string) {
        Preconditions.checkNotNull(string);
        ToastUtils.show(string);
    }

    // Hands the equipment from the intent to the presenter
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getParcelableExtra returns null when "extra_equipment" is absent, and that null goes to
        // the presenter unchecked.
        VehicleStateBean vehicleStateBean = getIntent().getParcelableExtra("extra_equipment");
        mPresenter.setVehicleState(vehicleStateBean);
        // The vehicle is set first so that loadProvinces runs against it.
        mPresenter.loadProvinces();

    }

    @Override
    public void setProvinceAdapter(AdapterRvRegionProvince provinceAdapter) {
        // The list is vertical, with white dividers between rows.
        rvProvices.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.white)));
        rvProvices.addItemDecoration(dividerItemDecoration);
        rvProvices.setAdapter(provinceAdapter);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Left empty: this screen shows no progress indicator when the presenter asks for one.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
