/*
 * Shows a list of members in a RecyclerView for a piece of equipment. The presenter, injected
 * through Dagger in setupActivityComponent, owns the data and builds the adapter. The presenter
 * gets the equipment and member list from the launching intent in initData and is then asked to
 * create the adapter, which it passes back through setBinderAdapter. A single loading dialog is
 * created on first use and then shown or cancelled as the presenter asks.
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
import com.tortetia.zhijia.di.component.DaggerTransferAdminComponent;
import com.tortetia.zhijia.mvp.contract.BinderSelectContract;
import com.tortetia.zhijia.mvp.presenter.TransferAdminPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.VehicleBinderAdapter;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class TransferAdminActivity extends BaseActivity<TransferAdminPresenter> implements BinderSelectContract.View2 {


    @BindView(R.id.urv_members)
    RecyclerView urlMembers;
    private AlertDialog progressDialog;

    /**
     * The returned layout id is the one the base activity inflates for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_transfer_admin;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setBinderAdapter(VehicleBinderAdapter adapter) {
        // A new linear layout manager is set on each call, so the list renders as a vertical
        // scroll whichever adapter arrives.
        urlMembers.setLayoutManager(new LinearLayoutManager(this));
        urlMembers.setAdapter(adapter);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerTransferAdminComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // If the intent lacks either extra, the lookup returns null and the presenter receives
        // null for it.
        mPresenter.setData(getIntent().getParcelableExtra("extra_equipment"), getIntent().getParcelableArrayListExtra("extra_members"));
        // Runs after setData so that the adapter is built from the data just handed over.
        mPresenter.initAdapter(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        // Built on first use and reused, so repeated showLoading calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new DyProgressDialog.Builder().setContext(this).setMessage(getString(R.string.loading)).setTheme(R.style.SpotsDialogDefault).build();
        }
        // A dialog that is already visible is not shown again, and none is shown once the activity
        // is finishing, since its window would no longer be usable.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading be called before any showLoading without failing.
        if (progressDialog != null) progressDialog.cancel();
    }

    @Override
    public void killMyself() {
        finish();
    }
}
