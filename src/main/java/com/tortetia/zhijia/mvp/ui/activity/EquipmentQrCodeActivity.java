/*
 * Shows a device's nickname, a shortened IMEI and a QR image, and lets the user share a QR bitmap
 * to WeChat or QQ from a bottom dialog. In initData the presenter receives the vehicle detail from
 * the launching intent. The QrCodeContract.View2 callbacks showVehicleInfo, showQrCode and
 * showQrError draw what it sends back, and taps on the image and on the toolbar share button are
 * forwarded to it. ShareManager3 is initialised with this activity before any share can start. QQ
 * results come back through onActivityResult to a listener that closes the share dialog.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.manager.ShareManager3;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.di.component.DaggerEquipmentQrCodeComponent;
import com.tortetia.zhijia.mvp.contract.QrCodeContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleDetailBean;
import com.tortetia.zhijia.mvp.presenter.EquipmentQrCodePresenter;
import com.tortetia.zhijia.mvp.ui.fragment.BottomShareDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

/**
 * Des:设备二维码界面
 */
public class EquipmentQrCodeActivity extends BaseActivity<EquipmentQrCodePresenter> implements QrCodeContract.View2{
    @BindView(R.id.tv_equipment_name)
    TextView tvEquipmentName;
    @BindView(R.id.tv_equipment_imei)
    TextView tvEquipmentImei;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * Built on the first showLoading and reused; hideLoading only cancels it, so the same instance
     * is shown again on the next load.
     */
    private AlertDialog progressDialog;
    /**
     * Created in setupActivityComponent and handed to PermissionUtil for the storage request in
     * shareToQq; set to null in onDestroy.
     */
    RxPermissions rxPermissions;
    /**
     * Stays null until the first onActivityResult builds it; that one instance is then passed to
     * every ShareManager3 call and to the Tencent SDK.
     */
    private IUiListener shareListener;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_equipment_qr_code;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void showVehicleInfo(VehicleDetailBean bean) {
        // A null bean leaves whatever text the views already hold.
        if(bean != null) {
            // A null or empty nickname shows the no_set string instead.
            tvEquipmentName.setText(!TextUtils.isEmpty(bean.getNickname())?bean.getNickname():getString(R.string.no_set));
            // A missing device and an empty IMEI both show the unknown string; otherwise the text
            // is whatever AppUtils.getLastFive returns for the IMEI.
            tvEquipmentImei.setText((bean.getDevice()!=null && !TextUtils.isEmpty(bean.getDevice().getImei()))? AppUtils.getLastFive(bean.getDevice().getImei()):getString(R.string.unknown));
        }
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Created before injection, so the field already has a value once the component has
        // injected this activity.
        rxPermissions = new RxPermissions(this);
        DaggerEquipmentQrCodeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showQrCode(String qrUrl) {
        // Encodes the URL as a 400 by 400 pixel QR bitmap with no logo, since the last argument is
        // null, and replaces the image view's bitmap.
        ivQrcode.setImageBitmap(CodeUtils.createImage(qrUrl, 400, 400, null));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // ShareManager3 is set up before the presenter gets the detail, so it is ready before any
        // share dialog can open.
        ShareManager3.init(this);
        // The detail is read as a Parcelable from the extra_bike_detail key; if the extra is
        // absent, the presenter receives null.
        mPresenter.setVehicleDetail((VehicleDetailBean) getIntent().getParcelableExtra("extra_bike_detail"));
    }

    @Override
    public void showQrError(String msg) {
        // The given text itself is encoded into the bitmap that every share button sends. The tag
        // BottomDialogShareApp is the key dismissShareDialog uses to find this dialog later.
        Bitmap bmpCode = CodeUtils.createImage(msg, 400, 400, null);
        BottomShareDialog.create(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_dialog_share_img)
                .setTag("BottomDialogShareApp")
                .setViewListener(view -> bindShareButtons(bmpCode, view))
                .show();
    }

    @Override
    public void showLoading() {
        if (progressDialog==null){
            progressDialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        // Skipping when the dialog is already showing avoids stacking it. Skipping when the
        // activity is finishing avoids attaching a dialog to a window that is being torn down.
        if (!progressDialog.isShowing() && !isFinishing()){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog!=null){
            // Cancels rather than releases, so the field keeps the dialog for the next
            // showLoading.
            progressDialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.iv_qrcode)
    void onClickQrCode(){
        mPresenter.fetchQrCode();
    }

    @OnClick(R.id.toolbar_share)
    void onClickShare(){
        mPresenter.shareQrCode();
    }

    /**
     * 分享
     */
    private void bindShareButtons(Bitmap qrCode, View shareView) {
        // Wires the five buttons of the inflated share layout. All four share actions close over
        // the same qrCode bitmap, and cancel only closes the dialog.
        shareView.findViewById(R.id.tv_share_wechat_friend).setOnClickListener(view -> shareToWechatFriend(qrCode, view));
        shareView.findViewById(R.id.tv_share_wechat_space).setOnClickListener(view -> shareToWechatZone(qrCode, view));
        shareView.findViewById(R.id.tv_share_qq).setOnClickListener(view -> shareToQq(qrCode, view));
        shareView.findViewById(R.id.tv_share_qq_space).setOnClickListener(view -> shareToQqZone(qrCode, view));
        shareView.findViewById(R.id.btn_cancel).setOnClickListener(view -> onCancelClick(view));
    }

    private void onCancelClick(View view) {
        dismissShareDialog();
    }

    private void shareToQqZone(Bitmap qrCode, View view) {
        // Writes the bitmap to a file first, because ShareManager3 gets both the bitmap and the
        // saved path. An empty path means the save failed, and only a toast is shown.
        String savePath = AppUtils.saveQrImage(qrCode);
        if (!TextUtils.isEmpty(savePath)){
            ShareManager3.shareImageToQZone(this,qrCode,savePath,shareListener);
        }else {
            showMessage("分享图片保存失败");
        }
    }

    private void shareToQq(Bitmap qrCode, View view) {
        // Unlike the QZone path, this one asks for WRITE_EXTERNAL_STORAGE before saving. If the
        // permission is denied, once or for good, nothing happens and the dialog stays open.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                String savePath = AppUtils.saveQrImage(qrCode);
                if (!TextUtils.isEmpty(savePath)){
                    ShareManager3.shareImageToQQ(EquipmentQrCodeActivity.this,qrCode,savePath,shareListener);
                }else {
                    showMessage("分享图片保存失败");
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverAskAgainPermissions) {

            }
        }, getRxPermissions(), mPresenter.getErrorHandler(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void shareToWechatZone(Bitmap qrCode, View view) {
        // WeChat shares close the dialog first and send the bitmap without saving a file, while
        // the QQ paths leave the dialog open until shareListener reports back.
        dismissShareDialog();
        ShareManager3.shareImageToMoments(this,qrCode,shareListener);
    }

    private void shareToWechatFriend(Bitmap qrCode, View view) {
        dismissShareDialog();
        ShareManager3.shareImageToWeChat(this,qrCode,shareListener);
    }

    private void dismissShareDialog() {
        // Finds the dialog by the tag set in showQrError; if it was never shown or is already
        // gone, nothing happens.
        Fragment dialogAboutApp = getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp");
        if (dialogAboutApp != null) {
            ((BottomShareDialog) dialogAboutApp).dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel, error and completion all do the same thing: they close the share dialog.
        if (shareListener == null) {
            shareListener = new IUiListener() {
                @Override
                public void onCancel() {
                    dismissShareDialog();
                }

                @Override
                public void onError(UiError e) {
                    dismissShareDialog();
                }

                @Override
                public void onComplete(Object response) {
                    dismissShareDialog();
                }
            };
        }
        // Hands the result to the Tencent SDK together with shareListener, so the matching
        // callback above can run.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; any later getRxPermissions call returns null.
        this.rxPermissions = null;
    }
}
