/*
 * Runs the vehicle administrator's settings screen. It shows the member list, the current
 * administrator's name, bind time and avatar, and entries for bind records, admin info,
 * transferring admin and unbinding. initData gives the vehicle from the intent to the presenter,
 * which loads the members and builds the adapter. The presenter then drives the screen through the
 * View2 callbacks: setBinderAdapter, showBinderDetail, the visibility setters and the loading
 * dialog. Clicks go back to the presenter. An event-bus subscriber and onStart trigger reloads,
 * and the unbind button first asks for confirmation in a dialog.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.di.component.AdminSettingComponentImpl;
import com.tortetia.zhijia.mvp.contract.BinderListContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.AdminSettingPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.VehicleBinderAdapter;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * 管理员设置界面
 */
public class AdminSettingActivity extends BaseActivity<AdminSettingPresenter> implements BinderListContract.View2 {
    /**
     * RecyclerView of members, given its layout manager and adapter in setBinderAdapter.
     */
    @BindView(R.id.urv_members)
    RecyclerView urlMembers;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_bind_time)
    TextView tvBindTime;
    @BindView(R.id.rl_span_item_members)
    RelativeLayout rlSpanItemMembers;
    @BindView(R.id.rl_span_transfer_admin)
    RelativeLayout rlSpanTransferAdmin;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.toolbar_record)
    TextView toolbarNewMember;
    /**
     * Created on the first showLoading and reused afterwards; null until then.
     */
    private AlertDialog loadingDialog;


    // Layout resource of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_admin_setting;
    }

    // Dependency injection through the Dagger component
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        AdminSettingComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String string) {
        Preconditions.checkNotNull(string);
        ToastUtils.show(string);
    }

    // Hands the equipment from the intent to the presenter and loads the members
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Null when "extra_equipment" is missing; it is passed on unchecked.
        VehicleStateBean vehicleStateBean = getIntent().getParcelableExtra("extra_equipment");
        mPresenter.setVehicleState(vehicleStateBean);
        // Both presenter calls come after setVehicleState, so they see the vehicle from the
        // intent.
        mPresenter.loadBinders();
        mPresenter.initBinderAdapter();

    }

    @Override
    public void setBinderAdapter(VehicleBinderAdapter vehicleBinderAdapter) {
        urlMembers.setLayoutManager(new LinearLayoutManager(this));
        urlMembers.setAdapter(vehicleBinderAdapter);
    }

    /**
     * Shows one member's details; a null bean leaves the header as it was.
     */
    @Override
    public void showBinderDetail(VehicleBinderBean vehicleBinderBean) {
        if (null == vehicleBinderBean) {
            return;
        }
        // An empty or null nickname shows the no_set string, so a member without a nickname still
        // gets a label.
        tvNickName.setText(TextUtils.isEmpty(vehicleBinderBean.getNickname()) ? getString(R.string.no_set) : vehicleBinderBean.getNickname());
        tvBindTime.setText(DateTimeUtil.formatDateHourMinute(vehicleBinderBean.getBindTime()));
        // The avatar path is appended to a fixed server base and cropped to a circle; when loading
        // fails, the default administrator picture is shown.
        Glide.with(this).load("http://server.example:80" + vehicleBinderBean.getAvatar())
                .circleCrop().error(getResources().getDrawable(R.mipmap.photo_administrator_44_2x))
                .into(ivAvator);
    }

    /**
     * visibility is one of the View constants, for example View.GONE, and is applied to the
     * member-count label.
     */
    @Override
    public void showBinderCount(int visibility) {
        tvMember.setVisibility(visibility);
    }

    /**
     * Applies the given View visibility to the toolbar_record entry, the bind-record button.
     */
    @Override
    public void showBinderStatus(int visibility) {
        toolbarNewMember.setVisibility(visibility);
    }

    /**
     * Applies the given View visibility to the transfer-admin row.
     */
    @Override
    public void removeBinder(int visibility) {
        rlSpanTransferAdmin.setVisibility(visibility);
    }

    @OnClick(R.id.toolbar_record)
    void onClickRecord() {
        mPresenter.openBindRecord();
    }

    /**
     * Receives events posted under the "remove_member_success" tag; the string payload is ignored,
     * a toast is shown and the member list is reloaded.
     */
    @Subscriber(tag = "remove_member_success")
    private void removeMemberSuccess(String params) {
        showMessage(getString(R.string.remove_member_success));
        mPresenter.loadBinders();
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * The isShowing check avoids showing the dialog twice. The isFinishing check avoids showing it
     * on an activity that is closing, where Android cannot attach a window.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        if (!loadingDialog.isShowing() && !this.isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Calling it before any showLoading does nothing because the dialog has not been built yet.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Runs each time the screen becomes visible again, for example when returning from the
     * transfer-admin screen, so the admin-only views are refreshed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.updateAdminVisibility();
    }

    @OnClick(R.id.btn_unbind)
    void onClickUnbind() {
        // Builds a confirmation dialog from layout_dialog_msg_ios with half-dim background and a
        // margin of 30. Touching outside does not close it, so the user has to press cancel or
        // confirm.
        DyDialog.init().setLayoutId(R.layout.layout_dialog_msg_ios)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                        holder.setText(R.id.tv_dialog_tittle, AdminSettingActivity.this.getString(R.string.msg_unbind));
                        holder.setText(R.id.tv_dialog_content, AdminSettingActivity.this.getString(R.string.msg_unbind_tips));

                        // Both buttons close the dialog; only confirm goes on to ask the presenter
                        // to unbind.
                        holder.setOnClickListener(R.id.tv_cancel, v -> cancelUnbind(dialog, v));
                        holder.setOnClickListener(R.id.tv_confirm, v -> confirmUnbind(dialog, v));

                    }

                    private void confirmUnbind(BaseDyDialog dialog, View v) {
                        dialog.dismiss();
                        mPresenter.unbindVehicle();
                    }

                    private void cancelUnbind(BaseDyDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setDimAmount(0.5f)
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @OnClick(R.id.rl_span_item_members)
    void onClickSpanAdminInfo() {
        mPresenter.openAdminInfo();
    }

    @OnClick(R.id.rl_span_transfer_admin)
    void onClickSpanTransferAdmin() {
        mPresenter.openTransferAdmin();
    }

    /**
     * true shows the transfer-admin row and false hides it with GONE, so that row shares its
     * visibility with removeBinder.
     */
    @Override
    public void showRefreshing(boolean status) {

        rlSpanTransferAdmin.setVisibility(status ? View.VISIBLE : View.GONE);
    }

}
