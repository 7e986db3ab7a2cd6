/*
 * Scans a QR code with the camera, or decodes one from a gallery image, and passes the text with
 * the "extra_vid" intent extra to the presenter's bindDevice. startCamera puts a fresh
 * CaptureFragment into fl_my_container. The live callback and the gallery callback apply the same
 * rule: results longer than 25 characters are bound at once, and shorter ones are trimmed and
 * shown in a dialog where the user either adds or rescans. Permission requests, the flashlight and
 * binding go to the presenter, while the view contract methods below show loading and messages and
 * close the screen.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.FileUtils;
import com.tortetia.zhijia.di.component.DaggerScanAddEquipmentComponent;
import com.tortetia.zhijia.mvp.contract.BindApplyContract;
import com.tortetia.zhijia.mvp.presenter.ScanAddEquipmentPresenter;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

/**
 * 功 能：扫码添加设备页面
 */
public class ScanAddEquipmentActivity extends BaseActivity<ScanAddEquipmentPresenter> implements BindApplyContract.View2 {

    @BindView(R.id.tv_light)
    TextView tvLight;

    /**
     * Replaced with a new instance on every startCamera call, so it refers to the fragment most
     * recently put into the container.
     */
    private CaptureFragment captureFragment;
    /**
     * Built by the first showLoading and reused after that; null until then.
     */
    private AlertDialog loadingDialog;
    private RxPermissions rxPermissions;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scan_add_equipment;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Created before the component is built and injected, and handed out unchanged by
        // getRxPermissions.
        rxPermissions = new RxPermissions(this);
        DaggerScanAddEquipmentComponent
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

        // The camera is started right after this request is issued, in the same call; nothing in
        // this method waits for the permission result.
        mPresenter.requestCameraPermission(getSupportFragmentManager());

        startCamera();

    }


    /**
     * Shows the decoded text in a dialog whose confirm button starts binding and whose cancel
     * button closes it and restarts capture.
     */
    public void showScanResultDialog(String result) {

        DyDialog.init()
                .setLayoutId(R.layout.layout_dialog_base)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {

                        holder.setText(R.id.tv_dialog_tittle, R.string.scan_result);
                        holder.setText(R.id.tv_dialog_content, result);
                        holder.setText(R.id.tv_confirm, R.string.add);
                        holder.setText(R.id.tv_cancel, R.string.re_scan);

                        // Confirm does not dismiss the dialog; it only starts binding with the
                        // text shown.
                        holder.setOnClickListener(R.id.tv_confirm, view -> confirm(result, view));
                        holder.setOnClickListener(R.id.tv_cancel, view -> rescan(dialog, view));
                    }

                    private void rescan(BaseDyDialog dialog, View view) {

                        // Dismiss first, then startCamera swaps a new CaptureFragment into the
                        // container, so each rescan runs on a fresh fragment.
                        dialog.dismiss();
                        startCamera();

                    }

                    private void confirm(String scanResult, View view) {
                        // The target id comes from the "extra_vid" extra of the Intent that opened
                        // this screen; if that extra is absent, getStringExtra returns null and
                        // null is passed on.
                        mPresenter.bindDevice(getIntent().getStringExtra("extra_vid"), scanResult);
                    }
                })
                .setDimAmount(0.5f)
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {

        if (loadingDialog == null) {
            loadingDialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }

        // Skips showing when the dialog is already visible or the activity is finishing, since
        // showing a dialog on a finishing activity can fail with a bad window token.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {

        // Does nothing when showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 开启相机
     */
    public void startCamera() {
        ZXingLibrary.initDisplayOpinion(this);
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_my_camera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {

            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {

                if (result != null) {

                    // Example: a 30-character result goes straight to bindDevice untrimmed, while
                    // a 12-character one is trimmed and shown in the confirm dialog first.
                    if (result.length() > 25) {
                        mPresenter.bindDevice(getIntent().getStringExtra("extra_vid"), result);
                    } else {

                        showScanResultDialog(result.trim());
                    }

                }
            }

            @Override
            public void onAnalyzeFailed() {
                showMessage(getString(R.string.qrcode_recognise_failed));
            }
        });
        // replace rather than add, so a rescan swaps out the previous fragment instead of stacking
        // a second camera view.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // 112 matches the request code used by onClickPhonePhoto; resultCode is not checked, so
        // only a null data Intent stops decoding.
        if (requestCode == 112 && data != null) {
            Uri uri = data.getData();
            try {
                // The content Uri is resolved to a file path first; an exception there or in
                // decoding lands in the catch below.
                CodeUtils.analyzeBitmap(FileUtils.getFilePath(this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap bitmap, String result) {

                        if (result != null) {

                            // Same 25-character split as the live camera callback in startCamera.
                            if (result.length() > 25) {
                                mPresenter.bindDevice(getIntent().getStringExtra("extra_vid"), result);
                            } else {

                                showScanResultDialog(result.trim());
                            }
                        }
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showMessage(getString(R.string.qrcode_recognise_failed));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from path lookup or decoding gives the same message as a failed
                // decode.
                showMessage(getString(R.string.qrcode_recognise_failed));
            }
        }
    }

    @OnClick(R.id.tv_light)
    void onClickLight() {
        // The presenter gets the tv_light view and the fragment manager along with the toggle
        // request.
        mPresenter.toggleFlashlight(tvLight, getSupportFragmentManager());
    }

    @OnClick(R.id.tv_phone_photo)
    void onClickPhonePhoto() {
        // Opens an image picker; the chosen image comes back through onActivityResult under
        // request code 112.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 112);
    }

    @OnClick(R.id.tv_manual_input)
    void onClickManualInput() {
        // Manual input just closes the scanner, returning to the screen below it in the back
        // stack.
        killMyself();
    }

    @Override
    protected void onDestroy() {
        // The capture fragment's onDestroy is called directly and the permission helper is
        // released before the activity's own teardown.
        captureFragment.onDestroy();
        rxPermissions = null;
        super.onDestroy();

    }
}
