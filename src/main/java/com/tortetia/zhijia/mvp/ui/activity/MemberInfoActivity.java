/*
 * Shows the details of one person bound to a vehicle and lets the viewer remove that binding.
 * initData hands the binder and equipment parcelables from the launching Intent to the presenter.
 * showVehicleBinder fills the avatar, nickname, bind time, phone and role views from a
 * VehicleBinderBean, and onStart sets titles and visibility from the extra_from_where value. The
 * unlock row opens a confirmation dialog whose confirm button calls removeMember on the presenter.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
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
import com.tortetia.zhijia.di.component.MemberInfoComponentImpl;
import com.tortetia.zhijia.mvp.contract.VehicleBinderContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.MemberInfoPresenter;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class MemberInfoActivity extends BaseActivity<MemberInfoPresenter> implements VehicleBinderContract.View2 {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tips1)
    TextView tvTips1;
    @BindView(R.id.rl_span_unlock_identity)
    RelativeLayout rlSpanUnlockIdentity;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.tv_binder_nick_name01)
    TextView tvBinderNickName01;
    @BindView(R.id.tv_binder_bind_time01)
    TextView tvBinderBindTime01;
    @BindView(R.id.tv_binder_nick_name02)
    TextView tvBinderNickName02;
    @BindView(R.id.tv_binder_phone)
    TextView tvBinderPhone;
    @BindView(R.id.tv_binder_bind_time02)
    TextView tvBinderBindTime02;
    @BindView(R.id.tv_binder_identity)
    TextView tvBinderIdentity;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    /**
     * Built lazily by showLoading and reused on every later call.
     */
    private AlertDialog loadingDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_member_info;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * 车辆绑定者详情
     */
    @Override
    public void showVehicleBinder(VehicleBinderBean vehicleBinder) {
        // The bean's avatar path is appended to a fixed host prefix; the loaded image is cropped
        // to a circle, and a failed load shows avator_header3 instead.
        Glide.with(this).load("http://images.example:80"+vehicleBinder.getAvatar())
                .circleCrop()
                .error(getResources().getDrawable(R.mipmap.avator_header3))
                .into(ivAvator);
        tvBinderNickName01.setText(vehicleBinder.getNickname());
        // Both nickname and bind-time pairs get identical values, the time passed through
        // DateTimeUtil.formatDateHourMinute.
        tvBinderBindTime01.setText(DateTimeUtil.formatDateHourMinute(vehicleBinder.getBindTime()));
        tvBinderNickName02.setText(vehicleBinder.getNickname());
        tvBinderBindTime02.setText(DateTimeUtil.formatDateHourMinute(vehicleBinder.getBindTime()));
        // A null or empty phone shows the default_data string instead.
        tvBinderPhone.setText(TextUtils.isEmpty(vehicleBinder.getPhone()) ? getString(R.string.default_data) : vehicleBinder.getPhone());
        // getManageable true selects the administrator label, false the member label.
        tvBinderIdentity.setText(vehicleBinder.getManageable()?"管理员":"成员");
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        MemberInfoComponentImpl.builder()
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
        // Both extras must be put under these exact keys by the caller; a missing key yields null,
        // which is passed on to the presenter unchanged.
        mPresenter.setVehicle(getIntent().getParcelableExtra("extra_binder"),
                getIntent().getParcelableExtra("extra_equipment"));
    }

    @Override
    public void showLoading() {
        // The dialog is built once; show is skipped while it is already visible or once the
        // activity is finishing.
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
        // Does nothing if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.rl_span_unlock_identity)
    void onClickSpanUnlockIdentity() {
        // The nickname fills both the title and body templates, falling back to default_data when
        // empty; with setOutCancel(false) a tap outside does not close the dialog.
        DyDialog.init()
                .setLayoutId(R.layout.layout_dialog_msg_ios)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                        holder.setText(R.id.tv_dialog_tittle,
                                String.format(getResources().getString(R.string.format_msg_title_unlock_identity),
                                        TextUtils.isEmpty(mPresenter.getVehicleBinder().getNickname()) ? getString(R.string.default_data) : mPresenter.getVehicleBinder().getNickname()
                                ));
                        holder.setText(R.id.tv_dialog_content,
                                String.format(getResources().getString(R.string.format_msg_tips_unlock_identity),
                                        TextUtils.isEmpty(mPresenter.getVehicleBinder().getNickname()) ? getString(R.string.default_data) : mPresenter.getVehicleBinder().getNickname()
                                ));
                        holder.setText(R.id.tv_confirm, getString(R.string.unlock_identity));

                        holder.setOnClickListener(R.id.tv_cancel, v -> {
                            dismissDialog(dialog, v);
                        });
                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            //解除绑定
                            confirmUnlock(dialog,v);
                        });
                    }

                    // The dialog is dismissed before removeMember is called, so it is gone before
                    // the removal starts.
                    private void confirmUnlock(BaseDyDialog dialog, View v) {
                        dialog.dismiss();
                        mPresenter.removeMember();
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


    @Override
    protected void onStart() {
        super.onStart();

        // A missing extra counts as 1. Example: 1 hides the unlock row and the second tip and uses
        // the administrator labels; 2 keeps both visible and uses the member labels; any other
        // value leaves the layout's defaults. Running in onStart reapplies this on every return to
        // the foreground.
        int fromWhere = getIntent().getIntExtra("extra_from_where",1);
        switch (fromWhere){
            case 1:
                rlSpanUnlockIdentity.setVisibility(View.GONE);
                tvTips2.setVisibility(View.GONE);
                tvTips1.setText(getString(R.string.tips_auth_phone_admintor));
                toolbarTitle.setText(getString(R.string.label_admintor_info));
                break;
            case 2:
                tvTips1.setText(getString(R.string.tips_auth_phone_member));
                toolbarTitle.setText(getString(R.string.label_member_info));
                break;
            default:
                break;
        }
    }
}
