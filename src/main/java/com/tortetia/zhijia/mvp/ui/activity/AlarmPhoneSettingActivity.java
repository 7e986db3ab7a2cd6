/*
 * Lets the user set the alarm phone number of the vehicle passed in the Intent. The presenter gets
 * the vehicle and fills the field through showPhone. Each text change goes to
 * updatePhoneInputState, and the presenter then calls showPhoneLimit to set the toolbar action.
 * Tapping the action sends the trimmed number for checking, or asks the presenter to clear the
 * phone when the field is blank or only whitespace. showLoading and hideLoading share one progress
 * dialog that is built on first use.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerAlarmPhoneSettingComponent;
import com.tortetia.zhijia.mvp.contract.AlarmPhoneContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.AlarmPhoneSettingPresenter;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.xw.repo.XEditText;

public class AlarmPhoneSettingActivity extends BaseActivity<AlarmPhoneSettingPresenter>
        implements AlarmPhoneContract.View2 {

    @BindView(R.id.xet_phone)
    XEditText xetPhone;

    @BindView(R.id.toolbar_next)
    TextView tvToolBarNext;

    /**
     * Built on the first showLoading and reused after that; null until then.
     */
    private AlertDialog progressDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_alarm_phone_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.setVehicle((VehicleStateBean) this.getIntent().getParcelableExtra("extra_equipment"));
    }

    @Override
    public void showPhone(String phone) {
        xetPhone.setText(phone);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAlarmPhoneSettingComponent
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
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new DyProgressDialog
                    .Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        // Skips showing when the dialog is already visible or the activity is finishing, so no
        // dialog opens on a closing window.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Nothing to hide if showLoading was never called.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showPhoneLimit(int limit) {
        // 0 shows the action as complete, 1 hides it, 2 shows it as next; any other value leaves
        // the action as it is.
        if (limit == 0) {
            tvToolBarNext.setVisibility(View.VISIBLE);
            tvToolBarNext.setText(getString(R.string.complete));
        } else if (limit == 1) {
            tvToolBarNext.setText(getString(R.string.menu_next));
            tvToolBarNext.setVisibility(View.GONE);
        } else if (limit == 2) {
            tvToolBarNext.setText(getString(R.string.menu_next));
            tvToolBarNext.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.toolbar_next)
    void onClickNext() {
        // Trimming first sends the number without surrounding spaces, and routes whitespace-only
        // input to clearAlarmPhone.
        if (!TextUtils.isEmpty(xetPhone.getText().toString().trim())) {
            mPresenter.checkAlarmPhone(xetPhone.getText().toString().trim());
        } else {
            mPresenter.clearAlarmPhone();
        }
    }


    @OnTextChanged(R.id.xet_phone)
    void onTextChangedPhone(CharSequence text, int start, int before, int count) {
        // Also runs when showPhone sets the text, so the presenter sees the loaded number as input
        // too.
        mPresenter.updatePhoneInputState(text.toString());
    }
}
