/*
 * Shows a vehicle's bind records in a list. initData gives the presenter the vehicle from the
 * Intent, and the presenter hands back an adapter through setRecordAdapter, which puts it into the
 * RecyclerView with a vertical linear layout. The presenter can also show and hide one shared
 * loading dialog.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerBindRecordComponent;
import com.tortetia.zhijia.mvp.contract.BindRecordContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.BindRecordPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVBindRecords;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class BindRecordActivity extends BaseActivity<BindRecordPresenter> implements BindRecordContract.View2 {
    @BindView(R.id.urv_bind_record) RecyclerView urvBindRecords;
    /**
     * Created lazily by showLoading and reused for every later load.
     */
    private AlertDialog progressDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_record;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setRecordAdapter(AdapterRVBindRecords adapterRVBindRecords) {
        // A RecyclerView shows no items without a layout manager, so one is set before the adapter
        // is attached each time an adapter is supplied.
        urvBindRecords.setLayoutManager(new LinearLayoutManager(this));
        urvBindRecords.setAdapter(adapterRVBindRecords);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBindRecordComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // If the extra is missing, the presenter receives null.
        mPresenter.setVehicle((VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"));
    }

    @Override
    public void showLoading() {
        // The dialog is built only on the first call.
        if (null == progressDialog) progressDialog = new DyProgressDialog.Builder()
                .setContext(this)
                .setMessage(getString(R.string.loading))
                .setTheme(R.style.SpotsDialogDefault)
                .build();
        // Prevents a second show while the dialog is up, and prevents showing it on an activity
        // that is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing until showLoading has created the dialog.
        if (null != progressDialog) progressDialog.cancel();
    }

    @Override
    public void killMyself() {
        finish();
    }
}
