/*
 * Runs the screen where the user enters the text-message code that confirms an alarm phone number
 * for a vehicle. initData passes the vehicle and phone number from the launching Intent to the
 * presenter, which then updates the screen through the View2 callbacks. showMsgCodeTips fills in
 * the "code sent" hint, showTimestamp shows each countdown value and locks the resend text, and
 * onSubmitSuccess unlocks it with the resend label. The toolbar save button submits the typed
 * code, and tapping the verify-code text asks the presenter for a new code.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerAlarmPhoneSettingMsgcodeComponent;
import com.tortetia.zhijia.mvp.contract.OperationContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.AlarmPhoneSettingMsgcodePresenter;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.xw.repo.XEditText;

public class AlarmPhoneSettingMsgcodeActivity
        extends BaseActivity<AlarmPhoneSettingMsgcodePresenter>
        implements OperationContract.View2 {
    @BindView(R.id.tv_msg_tips) TextView tvMsgTips;
    @BindView(R.id.xet_msg_code) XEditText xetMsgCode;
    @BindView(R.id.tv_verify_code) TextView tvVerifyCode;
    /**
     * Built on the first showLoading call and reused afterwards, so at most one dialog exists per
     * activity.
     */
    private AlertDialog progressDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_alarm_phone_setting_msgcode;
    }

    @Override
    public void showTimestamp(long timestamp) {
        // The number goes into the format as a string, so a tick of 42 fills the placeholder with
        // "42".
        tvVerifyCode.setText(String.format(getString(R.string.formate_time_count_verify_code_reset), timestamp + ""));
        // Making the view non-clickable stops onClickVerifyCode from firing, so no new code can be
        // requested while the countdown text is shown.
        if (tvVerifyCode.isClickable())
            tvVerifyCode.setClickable(false);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAlarmPhoneSettingMsgcodeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMsgCodeTips(String message) {
        // The presenter's text, for example the target phone number, goes into the placeholder of
        // the already-sent format string.
        tvMsgTips.setText(String.format(getString(R.string.formate_msg_code_already_send), message));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Missing extras arrive as null for both arguments, and the presenter receives them
        // unchecked.
        mPresenter.init(
                (VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"),
                getIntent().getStringExtra("extra_alarm_phone")
        );
    }

    @Override
    public void showLoading() {
        if (null == progressDialog) progressDialog = new DyProgressDialog.Builder()
                .setContext(this)
                .setMessage(getString(R.string.loading))
                .setTheme(R.style.SpotsDialogDefault)
                .build();
        // Skips the dialog if it is already up, and never shows it on a window that is closing.
        if (!progressDialog.isShowing() && !isFinishing()) progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Nothing happens when showLoading never ran, because the dialog is only created there.
        if (null != progressDialog) progressDialog.cancel();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onSubmitSuccess() {
        // Reverses the lock set in showTimestamp, so tapping the text can request a code again.
        if (!tvVerifyCode.isClickable())
            tvVerifyCode.setClickable(true);
        tvVerifyCode.setText(getString(R.string.resend_verify_code));
    }

    @OnClick(R.id.toolbar_save)
    void onClickSave() {
        // Surrounding spaces are removed, so a field holding only spaces is submitted as an empty
        // string.
        String verifyCode = xetMsgCode.getText().toString().trim();
        mPresenter.submitMsgCode(verifyCode);
    }

    @OnClick(R.id.tv_verify_code)
    void onClickVerifyCode() {
        mPresenter.requestVerifyCode();
    }
}
