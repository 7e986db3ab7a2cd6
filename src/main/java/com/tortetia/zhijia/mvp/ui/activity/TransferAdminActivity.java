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
import com.jess.arms.base.b_2;
import com.jess.arms.c.a_2;
import com.jess.arms.c.h;

/**
 * Shows the members list in urv_members. The presenter supplies the adapter through setAdapter.
 */
public class TransferAdminActivity extends b_2<TransferAdminPresenter> implements BinderSelectContract.View2 {


    @BindView(R.id.urv_members)
    RecyclerView urlMembers;
    private AlertDialog progressDialog;

    @Override
    public int a(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_transfer_admin;
    }

    @Override
    public void a(@NonNull Intent intent) {
        h.a(intent);
        a_2.a(intent);
    }

    @Override
    public void setAdapter(VehicleBinderAdapter adapter) {
        // A fresh LinearLayoutManager is set on every call, so a repeated setAdapter replaces both
        // the manager and the adapter.
        urlMembers.setLayoutManager(new LinearLayoutManager(this));
        urlMembers.setAdapter(adapter);
    }

    @Override
    public void a(@NonNull com.jess.arms.a.a.a_2 appComponent) {
        DaggerTransferAdminComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void a_(@NonNull String message) {
        h.a(message);
        ToastUtils.show(message);
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        // Reads "extra_equipment" and "extra_members" from the launching intent. Either arrives as
        // null if the caller left it out.
        g_3.setData(getIntent().getParcelableExtra("extra_equipment"), getIntent().getParcelableArrayListExtra("extra_members"));
        g_3.initAdapter(getSupportFragmentManager());
    }

    @Override
    public void d_() {
        // The dialog is built once on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new DyProgressDialog.Builder().setContext(this).setMessage(getString(R.string.loading)).setTheme(R.style.SpotsDialogDefault).build();
        }
        // Skips showing when already visible, and while the activity is finishing, since its
        // window may be going away.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void f() {
        // Does nothing if the dialog was never built.
        if (progressDialog != null) progressDialog.cancel();
    }

    @Override
    public void g() {
        finish();
    }
}
