/*
 * Single-field text editor opened with extras for the title, hint, current value, a parcelable
 * vehicle record and a request code. initData fills the input from the hint and value extras, and
 * onStart sets the toolbar title. On save, blank input is rejected by showing the hint as a toast;
 * otherwise the trimmed text goes with the vehicle record and request code to the presenter's
 * updateVehicle. The presenter drives the loading dialog and closing through the view callbacks
 * here.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.FillInEquipmentInfoDetailComponent;
import com.tortetia.zhijia.mvp.contract.VehicleSaveContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.FillInEquipmentInfoDetailPresenter;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * 功能描述: 填写设备信息的文字编辑
 */
public class FillInEquipmentInfoDetailActivity extends BaseActivity<FillInEquipmentInfoDetailPresenter> implements VehicleSaveContract.View2 {

  @BindView(R.id.toolbar_back)
  ImageView  toolbarBack;
  @BindView(R.id.toolbar_title)
  TextView   toolbarTitle;
  @BindView(R.id.toolbar_save)
  TextView   toolbarSave;
  @BindView(R.id.toolbar)
  Toolbar    toolbar;
  @BindView(R.id.tv_tips)
  TextView   tvTips;
  @BindView(R.id.et_input_content)
  EditText   etInputContent;

  /**
   * Created lazily on the first showLoading and reused on later calls.
   */
  private AlertDialog progressDialog;

  /**
   * Hint from the extras, also reused as the error toast when the user saves blank input.
   */
  private String hintText;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_fill_in_equipment_info_detail;
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    FillInEquipmentInfoDetailComponent
      .builder()
      .appComponent(appComponent)
      .view(this)
      .build()
      .inject(this);
  }

  @Override
  public void showMessage(@NonNull String msg) {
    Preconditions.checkNotNull(msg);
    ToastUtils.show(msg);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    hintText = getIntent().getStringExtra("extra_hint");
    etInputContent.setHint(hintText);
    // A missing or empty value extra yields an empty field, so the hint stays visible.
    etInputContent.setText(TextUtils.isEmpty(getIntent().getStringExtra("extra_value")) ? "" : getIntent().getStringExtra("extra_value"));
  }

  @Override
  public void showLoading() {
    // Builds the dialog only once per activity instance.
    if (progressDialog == null) {
      progressDialog = new DyProgressDialog.Builder()
        .setContext(this)
        .setMessage(getString(R.string.loading))
        .setTheme(R.style.SpotsDialogDefault)
        .build();
    }
    // Skips show when already visible or when the activity is finishing, since showing a dialog on
    // a closing window can fail.
    if (!progressDialog.isShowing() && !isFinishing()) {
      progressDialog.show();
    }
  }

  @Override
  public void hideLoading() {
    // Null check covers hideLoading arriving before any showLoading.
    if (progressDialog != null) {
      progressDialog.cancel();
    }
  }

  @Override
  public void killMyself() {
    finish();
  }

  /**
   * 点击保存
   */
  @OnClick(R.id.toolbar_save)
  void onClickSave() {
    // Input of only spaces counts as empty after trim, e.g. "  " is rejected and the hint is
    // toasted.
    if (TextUtils.isEmpty(etInputContent.getText().toString().trim())) {
      showMessage(this.hintText);
      return;
    }
    // A missing request code becomes 0; the presenter receives the trimmed text, not the raw field
    // content.
    mPresenter.updateVehicle((VehicleStateBean) getIntent().getParcelableExtra("extra_bike_detail"),
      etInputContent.getText().toString().trim(), getIntent().getIntExtra("extra_request_code", 0));
  }

  /**
   * 根据传入的标题显示不同的标题
   */
  @Override
  protected void onStart() {
    super.onStart();
    // Set on every start, so the title follows the launching intent's extra each time the screen
    // becomes visible.
    toolbarTitle.setText(getIntent().getStringExtra("extra_title"));
  }
}
