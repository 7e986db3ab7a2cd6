/*
 * Hosts a Flutter page picked by the route extra and acts as its native side. The presenter talks
 * to the Flutter view over channels it registers. It calls back into this activity to show a
 * bottom pay-way dialog, a photo-source sheet, a two-option wheel picker, a year-month-day picker
 * and a loading dialog. Photos come from TakePhoto, whose lazily built proxy sends permission
 * checks through invoke; results arrive in takeSuccess after onActivityResult forwards them.
 * Picked values, the chosen pay type and the compressed image path all go back to the presenter.
 * TakePhoto must receive onCreate, onSaveInstanceState, onActivityResult and the permission
 * results to keep its state and pending requests.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerOwnerInfoSecondFlutterPageComponent;
import com.tortetia.zhijia.mvp.contract.GoodsOrderContract;
import com.tortetia.zhijia.mvp.model.entity.GoodsAndVidBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.OwnerInfoSecondFlutterPagePresenter;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.flutter.facade.Flutter;
import io.flutter.view.FlutterView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.PermissionManager;
import org.simple.eventbus.Subscriber;

public class OwnerInfoSecondFlutterPageActivity extends BaseActivity<OwnerInfoSecondFlutterPagePresenter> implements GoodsOrderContract.View2, TakePhoto.TakeResultListener, org.devio.takephoto.permission.InvokeListener {
    /**
     * Created in initData; while it is non-null, back presses go to Flutter instead of closing the
     * activity.
     */
    FlutterView flutterView;
    /**
     * Last pay-way dialog shown by showGoodsList; onRefresh dismisses it.
     */
    private BaseDyDialog payDialog;
    /**
     * Built once on the first showLoading call and reused after that.
     */
    private AlertDialog progressDialog;
    private RxPermissions rxPermissions;
    /**
     * Rebuilt on each onUploadAvator call; its confirm and cancel buttons read this field, so they
     * act on the latest picker.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView sexPicker;
    /**
     * Rebuilt on each onPayFailed call; the finish button reads this field.
     */
    private TimePickerView agePicker;
    /**
     * Set lazily by getTakePhoto; the photo-sheet handlers assign it again from getTakePhoto,
     * which keeps the same instance.
     */
    private TakePhoto takePhoto;
    /**
     * TakePhoto call held while a permission prompt is open, so that onRequestPermissionsResult
     * can hand it back.
     */
    private org.devio.takephoto.model.InvokeParam pendingInvokeParam;

    /**
     * Wires the finish button of the custom date-picker layout; only finish is bound here.
     */
    private void bindFinishListener(View view) {
        ((TextView) view.findViewById(R.id.tv_finish)).setOnClickListener(v -> {
            onAgePickerConfirm(v);
        });
    }

    /**
     * Gets the index of the first wheel and sends the matching entry of the two-item list to the
     * presenter; the other wheel indexes are unused.
     */
    private void onSexSelected(ArrayList sex, int option1, int options2, int options3, View v) {
        LogUtils.debugInfo(TAG, "sex:" + sex.get(option1));
        mPresenter.updateSex((String) sex.get(option1));
    }

    /**
     * Runs when returnData is called on the date picker; the chosen Date goes straight to the
     * presenter.
     */
    private void onDateSelected(Date date, View v) {
        LogUtils.debugInfo(TAG, "日期：" + date.toString());
        mPresenter.updateBirthday(date);
    }

    /**
     * Keeps the output within maxSize 102400 (100 × 1024) and 800 pixels per side;
     * enableReserveRaw(false) tells TakePhoto not to keep the uncompressed file. It is called
     * before every pick, so each request carries this config.
     */
    private void configureTakePhoto(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1024 * 100)
                .setMaxPixel(800)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * returnData fires onDateSelected with the shown date before the picker closes; dismiss alone
     * would drop the choice.
     */
    private void onAgePickerConfirm(View v) {
        agePicker.returnData();
        agePicker.dismiss();
    }

    private void bindSexPickerButtons(View v) {
        ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener(v1 -> {
            onSexPickerConfirm(v1);
        });
        ((TextView) v.findViewById(R.id.tv_cancel)).setOnClickListener(v1 -> {
            onSexPickerCancel(v1);
        });
    }

    private void onSexPickerCancel(View v1) {
        sexPicker.dismiss();
    }

    /**
     * As with the date picker, returnData must come first so that onSexSelected runs.
     */
    private void onSexPickerConfirm(View v1) {
        sexPicker.returnData();
        sexPicker.dismiss();
    }

    /**
     * Square 1:1 crop; setWithOwnCrop(false) means TakePhoto's built-in crop screen is not used.
     */
    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(1).setAspectY(1);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * EventBus subscriber for posts tagged pay_wx_success; the message goes to the presenter
     * unchanged.
     */
    @Subscriber(tag = "pay_wx_success")
    private void payWxSuccessAction(String msg) {
        mPresenter.onWechatPaySuccess(msg);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_owner_info_second_flutter_page;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Created before injection, so it exists whenever the presenter asks for it through
        // getRxPermissions.
        rxPermissions = new RxPermissions(this);
        DaggerOwnerInfoSecondFlutterPageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showGoodsList(final List<GoodsAndVidBean> goodsList) {
        // A null or empty list shows no dialog.
        if (goodsList != null && goodsList.size() > 0) {
            // Null entries are skipped in the sum: prices 12.5 and 7.5 give 20.0, which
            // String.valueOf turns into the text of the pay button.
            float amount = 0;
            for (GoodsAndVidBean bean : goodsList) {
                if (bean != null) {
                    amount += bean.getPrice();
                }
            }
            // Copied into a final local so the anonymous listener can capture it.
            final float finalAmount = amount;
            payDialog = DyDialog.init()
                    .setLayoutId(R.layout.layout_dialog_pay_way)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                            TextView tvPayRightNow = holder.getView(R.id.tv_pay_right_now);
                            RadioGroup rgType = holder.getView(R.id.rg_pay_type);
                            LinearLayout lyAli = holder.getView(R.id.ll_span_pay_ali);
                            LinearLayout lyWecaht = holder.getView(R.id.ll_span_pay_wechat);
                            RadioButton rbAli = holder.getView(R.id.rb_pay_ali);
                            RadioButton rbWechat = holder.getView(R.id.rb_pay_wechat);
                            //传入需要支付的订单总额
                            tvPayRightNow.setText(String.format(getString(R.string.format_pay_value),
                                    String.valueOf(finalAmount)));
                            // Tapping either row checks its radio button, which then updates
                            // payType through the group listener.
                            lyAli.setOnClickListener(v -> rbAli.setChecked(true));
                            lyWecaht.setOnClickListener(v -> rbWechat.setChecked(true));
                            // 支付方式 0==支付宝 1==微信
                            AtomicInteger payType = new AtomicInteger(); //默认支付宝支付
                            rgType.setOnCheckedChangeListener((group, checkedId) -> {
                                switch (checkedId) {
                                    case R.id.rb_pay_ali:
                                        payType.set(0);
                                        break;
                                    case R.id.rb_pay_wechat:
                                        payType.set(1);
                                        break;
                                }
                            });

                            // Pays with the type current at tap time, sending the whole list; the
                            // dialog stays open until onRefresh dismisses it.
                            tvPayRightNow.setOnClickListener(v -> {
                                //开始支付
                                mPresenter.payOrders(goodsList, payType.get());
                            });

                        }
                    })
                    .setDimAmount(0.4f)
                    .setShowBottom(true)
                    .setAnimStyle(R.style.DefaultAnimation)
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads only when TakePhoto produced a non-empty compressed path; a null result or image
        // does nothing.
        if (result != null && result.getImage() != null && !TextUtils.isEmpty(result.getImage().getCompressPath())) {
            LogUtils.debugInfo(TAG, "图片选择地址：" + result.getImage().getCompressPath());
            mPresenter.uploadAvatar(result.getImage().getCompressPath());
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    /**
     * Shows a bottom sheet with four actions: take a photo, pick from the album, preview the
     * stored avatar, or cancel.
     */
    @Override
    public void showEmptyView() {
        DyDialog.init()
                .setLayoutId(R.layout.layout_dialog_choose_photo)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                        //tv_take_pic
                        holder.getView(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each capture writes to a new file named by the current
                                // millisecond under temp on external storage; the folder is
                                // created when it is absent.
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists())
                                    file.getParentFile().mkdirs();
                                Uri imageUri = Uri.fromFile(file);
                                // getTakePhoto returns the permission-checking proxy, so a missing
                                // permission defers the call through invoke.
                                takePhoto = getTakePhoto();
                                configureTakePhoto(takePhoto);
                                // Camera capture is followed by the 1:1 crop, and the result
                                // arrives in takeSuccess.
                                takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
                                dialog.dismiss();
                            }
                        });
                        //tv_choose_from_album
                        holder.getView(R.id.tv_choose_from_album).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists())
                                    file.getParentFile().mkdirs();
                                Uri imageUri = Uri.fromFile(file);
                                takePhoto = getTakePhoto();
                                configureTakePhoto(takePhoto);
                                // Same kind of target file and crop as the camera path, but the
                                // image is picked from the gallery.
                                takePhoto.onPickFromGalleryWithCrop(imageUri, buildCropOptions());
                                dialog.dismiss();
                            }
                        });
                        //tv_pre_img
                        holder.getView(R.id.tv_pre_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(OwnerInfoSecondFlutterPageActivity.this, PreImgActivity.class);
                                // PreImgActivity reads extra_path and loads nothing when it is
                                // empty, for example when Hawk holds no avatar path.
                                intent.putExtra("extra_path", (String) Hawk.get("key_user_avator"));
                                OwnerInfoSecondFlutterPageActivity.this.launchActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        //tv_photo_cancel
                        holder.getView(R.id.tv_photo_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.4f)
                .setShowBottom(true)
                .setAnimStyle(R.style.DefaultAnimation)
                .show(getSupportFragmentManager());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.registerWxApi();
        // The route picks both the Flutter page and the extra loading below; the intent must carry
        // it, because equals is called on it.
        String route = getIntent().getStringExtra("extra_route_page");
        //使用 Flutter.createView（x） 方法创建视图
        flutterView = Flutter.createView(
                OwnerInfoSecondFlutterPageActivity.this, //Activity
                getLifecycle(), //Lifecycle
                route //需要展示的路由
        );
        // Full width, with height wrapping the Flutter content, added over the layout from
        // initView.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addContentView(flutterView, layout);
        // Channels are registered on the new view before any data is requested.
        mPresenter.registerChannels(flutterView);
        mPresenter.fetchUserInfo(true);
        // route_SelectedDev_info loads the vehicle list, and route_Recharge_info passes on the
        // VehicleStateBean sent as extra_equipment; any other route only fetches user info.
        if (route.equals("route_SelectedDev_info")) {
            mPresenter.fetchVehicleList();
        } else if (route.equals("route_Recharge_info")) {
            Intent intent = getIntent();
            VehicleStateBean stateBean = intent.getParcelableExtra("extra_equipment");
            mPresenter.setVehicleState(stateBean);
        }
    }

    /**
     * Shows a wheel picker over the two-entry list; confirming sends the selected entry to
     * updateSex.
     */
    @Override
    public void onUploadAvator() {
        final ArrayList sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        // A new picker is built on every call and replaces the field.
        sexPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onSexSelected(sex, options1, options2, options3, v);
        })
                .setLayoutRes(R.layout.layout_dialog_selected_sex, (view) -> {
                    bindSexPickerButtons(view);
                })
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        sexPicker.setPicker(sex);
        sexPicker.show();
    }

    @Override
    public void onPayFailed() {
        // The picker opens at the current time, and its range also ends there, so no later date
        // can be chosen.
        Calendar curCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.set(1900, 1, 23);
        Calendar endCal = Calendar.getInstance();
        agePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
            onDateSelected(date, v);
        })
                .setDate(curCal)
                .setRangDate(startCal, endCal)
                .setLayoutRes(R.layout.layout_dialog_selected_age, view -> {
                    bindFinishListener(view);
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        agePicker.show();
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        // Skips show when the dialog is already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onRefresh() {
        if (payDialog != null)
            payDialog.dismiss();
    }

    @Override
    public void hideLoading() {
        // Null until the first showLoading call, hence the check.
        if (progressDialog != null) {
            progressDialog.cancel();
        }

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Lazily wraps TakePhotoImpl with TakePhotoInvocationHandler, whose proxy asks invoke (this
     * activity as InvokeListener) before it runs a call; the same instance is reused afterwards.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) org.devio.takephoto.permission.TakePhotoInvocationHandler.of(this).bind(new org.devio.takephoto.app.TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Forwarding lets TakePhoto finish capture, gallery and crop requests and report to
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Once flutterView is set, super.onBackPressed is no longer reached, so a back press alone
        // never closes the activity directly.
        if (flutterView != null) {
            //调用后将调用 Flutter 端关闭当前路由
            flutterView.popRoute();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto gets the saved bundle before super.onCreate, so its pending request state is
        // restored first.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dropped, so getRxPermissions returns null after destruction.
        this.rxPermissions = null;
        super.onDestroy();
    }

    @Override
    public PermissionManager.TPermissionType invoke(org.devio.takephoto.model.InvokeParam invokeParam) {
        // Checks the permissions the TakePhoto method needs; WAIT means a request was made and the
        // call has to wait.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(org.devio.takephoto.model.TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Kept for handlePermissionsResult, which resumes it once the user answers.
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored call back to TakePhoto together with the result of the permission
        // request.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), this.pendingInvokeParam, this);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its pending request so that it survives recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
