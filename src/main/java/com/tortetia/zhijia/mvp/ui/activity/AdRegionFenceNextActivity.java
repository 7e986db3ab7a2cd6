/*
 * Shows a lower level of the region-fence picker, the cities or regions for one vehicle. initData
 * takes the vehicle, the list of regions and a last-level flag from the launching intent and
 * passes all three to the presenter in one setData call. It then has the presenter build the city
 * adapter, which comes back through setCityAdapter to fill the RecyclerView. The toolbar views are
 * bound but not set up here. Messages, navigation and closing go through the
 * RegionCityContract.View2 callbacks.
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
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerAdRegionFenceNextComponent;
import com.tortetia.zhijia.mvp.contract.RegionCityContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.AdRegionFenceNextPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRvRegionCity;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class AdRegionFenceNextActivity extends BaseActivity<AdRegionFenceNextPresenter> implements RegionCityContract.View2 {
    /**
     * Bound by AdRegionFenceNextActivity_ViewBinding; every id here must be present in
     * activity_ad_region_fence_next.
     */
    @BindView(R.id.rv_region)
    RecyclerView rvRegion;
    @BindView(R.id.container_area)
    FrameLayout containerArea;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // Layout resource of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ad_region_fence_next;
    }

    // Dependency injection through the Dagger component
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAdRegionFenceNextComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * A null intent is rejected with an exception before ArmsUtils starts anything.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Presenter messages are shown as toasts; null is rejected.
     */
    @Override
    public void showMessage(@NonNull String string) {
        Preconditions.checkNotNull(string);
        ToastUtils.show(string);
    }

    // Hands equipment, regions and the last-level flag from the intent to the presenter
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        VehicleStateBean vehicleStateBean = getIntent().getParcelableExtra("extra_equipment");
        // When the launcher leaves out "extra_is_last", isLast becomes true, so a screen opened
        // without the flag is treated as the last level.
        boolean isLast = getIntent().getBooleanExtra("extra_is_last", true);
        // A missing "extra_regions" or "extra_equipment" extra reaches the presenter as null;
        // nothing here checks for it.
        mPresenter.setData(vehicleStateBean, getIntent().getParcelableArrayListExtra("extra_regions"), isLast);
        // Comes after setData so that the adapter is built from the data just supplied.
        mPresenter.initCityAdapter();

    }

    @Override
    public void setCityAdapter(AdapterRvRegionCity cityAdapter) {
        // The list is vertical, with white dividers between rows.
        rvRegion.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.white)));
        rvRegion.addItemDecoration(dividerItemDecoration);
        rvRegion.setAdapter(cityAdapter);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Left empty: no progress indicator is shown on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
