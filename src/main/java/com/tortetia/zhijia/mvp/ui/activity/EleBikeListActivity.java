/*
 * Screen that shows vehicles in a vertical list and lets the user bind a device, either by typing
 * an IMEI or by opening the scan screen. Dagger injection in setupActivityComponent supplies the
 * presenter. initData asks the presenter to set up the list adapter, and the presenter reports
 * back through the view methods here: adapters, loading state and messages. Event-bus messages
 * tagged "bind_already_apply", "re_bind_equipment" and "update_data" show an information dialog,
 * open the bind dialog for a given vid, and close that dialog and reload the vehicle list.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerEleBikeListComponent;
import com.tortetia.zhijia.mvp.contract.HomeEquipmentContract;
import com.tortetia.zhijia.mvp.presenter.EleBikeListPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVHomePageEquipments;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.simple.eventbus.Subscriber;

public class EleBikeListActivity extends BaseActivity<EleBikeListPresenter> implements HomeEquipmentContract.View2 {

    /**
     * Created in setupActivityComponent and released in onDestroy, so getRxPermissions returns
     * null once the screen is destroyed.
     */
    private RxPermissions permissions;
    @BindView(R.id.urv_bike_list)
    RecyclerView urlBikeList;

    private AlertDialog progressDialog;
    private BaseDyDialog bindDialog;

    /**
     * The string payload is ignored; the message only triggers the notice dialog.
     */
    @Subscriber(tag = "bind_already_apply")
    private void bindAlradyApply(String s) {
        onEquipmentChanged();
    }

    @Subscriber(tag = "re_bind_equipment")
    private void reBindEquipment(String vid) {
        showBindNewEquipmentDialog(vid);
    }

    /**
     * The flag is ignored: any such message closes the last bind dialog, if one was ever shown,
     * and reloads the vehicle list.
     */
    @Subscriber(tag = "update_data")
    private void upDateData(boolean update) {
        dismissBindDialog();
        mPresenter.loadVehicleList();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ele_bike_list;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return permissions;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.setupAdapter();

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setEquipmentAdapter(AdapterRVHomePageEquipments adapterRVHomePageEquipments) {
        // A new vertical LinearLayoutManager is attached each time an adapter is supplied.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        urlBikeList.setLayoutManager(layoutManager);
        urlBikeList.setAdapter(adapterRVHomePageEquipments);

    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Created before the component is built, so it already exists when getRxPermissions is
        // first asked.
        permissions = new RxPermissions(this);

        DaggerEleBikeListComponent.builder()
                .appComponent(appComponent)
                .eleBikeListView(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }


    @Override
    public void showLoading() {
        // The progress dialog is built on the first call and reused on later ones.
        if (progressDialog == null) {
            progressDialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }

        // Skips show when the dialog is already visible, and also while the activity is finishing,
        // because attaching a dialog window then can fail.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    /**
     * Shows a modal notice that a tap outside it cannot dismiss; only its button closes it.
     */
    @Override
    public void onEquipmentChanged() {
        DyDialog.init()
                .setLayoutId(R.layout.layout_dialog_msg_ios_has_known)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                        holder.setText(R.id.tv_dialog_tittle, getString(R.string.msg_bind));
                        holder.setText(R.id.tv_dialog_content, getString(R.string.msg_bind_apply_already));
                        holder.setOnClickListener(R.id.tv_has_known, v -> dismissDialog(dialog, v));
                    }

                    private void dismissDialog(BaseDyDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setDimAmount(0.5f)
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Shows the top-anchored bind dialog and keeps it in bindDialog so dismissBindDialog can close
     * it. Each call replaces that reference without closing an earlier dialog. A null or empty vid
     * selects bindEquipment; a non-empty vid is passed to the scan screen and, with the typed
     * IMEI, to unbindEquipment.
     */
    public void showBindNewEquipmentDialog(String vid) {
        bindDialog =
                DyDialog.init()
                        .setLayoutId(R.layout.layout_bind_new_equipment_dialog)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                                holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.tv_light, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The presenter receives this button view and the fragment
                                        // manager to carry out the flashlight toggle.
                                        mPresenter.toggleFlashlight(holder.getView(R.id.tv_light), getSupportFragmentManager());
                                    }
                                });
                                holder.setOnClickListener(R.id.tv_scan_add_equipment, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(EleBikeListActivity.this, ScanAddEquipmentActivity.class);
                                        // vid may be null here; it is put under "extra_vid"
                                        // unchanged.
                                        intent.putExtra("extra_vid", vid);
                                        EleBikeListActivity.this.launchActivity(intent);
                                    }
                                });
                                holder.setOnClickListener(R.id.btn_add_ele_bike, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EditText etInputImei = holder.getView(R.id.et_input_imei);
                                        // The input is trimmed first, so a field holding only
                                        // spaces counts as empty and only a toast is shown.
                                        if (TextUtils.isEmpty(etInputImei.getText().toString().trim())) {
                                            EleBikeListActivity.this.showMessage(getString(R.string.please_input_imei));
                                        } else {
                                            // Example: with vid null or "" the trimmed IMEI goes
                                            // to bindEquipment; with vid "42" the call becomes
                                            // unbindEquipment("42", imei, dialog).
                                            if (TextUtils.isEmpty(vid)) {
                                                mPresenter.bindEquipment(etInputImei.getText().toString().trim(), dialog);
                                            } else {
                                                mPresenter.unbindEquipment(vid, etInputImei.getText().toString().trim(), dialog);
                                            }
                                        }

                                    }
                                });
                            }
                        })
                        .setDimAmount(0.4f)
                        .setMargin(15)
                        .setOutCancel(false)
                        .setShowTop(true)
                        .setAnimStyle(R.style.TopInOutAnimation)
                        .show(getSupportFragmentManager());
    }

    /**
     * The null check covers the case where no bind dialog was ever opened.
     */
    public void dismissBindDialog() {
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped after super.onDestroy, so getRxPermissions no longer hands out the instance.
        this.permissions = null;
    }

}
