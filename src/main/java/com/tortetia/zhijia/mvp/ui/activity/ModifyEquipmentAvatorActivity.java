/*
 * Shows a grid of avatar choices for a piece of equipment. After injection, initData asks the
 * presenter to load avatars, and setAvatorAdapter attaches whichever AdapterAvator it receives to
 * the RecyclerView in three columns. showLoading and hideLoading show and cancel a lazily built
 * progress dialog.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerModifyEquipmentAvatorComponent;
import com.tortetia.zhijia.mvp.contract.AvatorContract;
import com.tortetia.zhijia.mvp.presenter.ModifyEquipmentAvatorPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterAvator;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class ModifyEquipmentAvatorActivity extends BaseActivity<ModifyEquipmentAvatorPresenter> implements AvatorContract.View2 {
    @BindView(R.id.rv_avators)
    RecyclerView rvAvators;
    private AlertDialog loadingDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_equipment_avator;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setAvatorAdapter(AdapterAvator adapterAvator) {
        // Three columns per row: seven avatars, for example, fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvAvators.setLayoutManager(layoutManager);
        rvAvators.setAdapter(adapterAvator);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerModifyEquipmentAvatorComponent.builder()
                .appComponent(appComponent)
                .injectActivity(this)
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
        mPresenter.loadAvators();
    }

    @Override
    public void showLoading() {
        // Built on first use and reused; not shown again while visible or once the activity is
        // finishing.
        if (loadingDialog == null) {
            loadingDialog = new DyProgressDialog
                    .Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // cancel also fires any cancel listener of the dialog before dismissing it; nothing
        // happens if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
