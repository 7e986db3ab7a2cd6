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

import com.a.a.g;
import com.bigkoo.pickerview.f.c_2;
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
import com.jess.arms.base.b_2;
import com.jess.arms.c.f;
import com.jess.arms.c.h;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.flutter.facade.Flutter;
import io.flutter.view.FlutterView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.devio.takephoto.a.a_2;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.e;
import org.devio.takephoto.permission.PermissionManager;
import org.simple.eventbus.Subscriber;

/**
 * Hosts a Flutter view for the route passed in extra_route_page and serves native dialogs to it:
 * payment, photo choice, sex and birthday pickers. It also feeds the photo helper its lifecycle,
 * result and permission callbacks.
 */
public class OwnerInfoSecondFlutterPageActivity extends b_2<OwnerInfoSecondFlutterPagePresenter> implements GoodsOrderContract.View2, a_2.a_3, org.devio.takephoto.permission.a_2 {
    FlutterView flutterView;
    private BaseDyDialog payDialog;
    private AlertDialog progressDialog;
    private RxPermissions rxPermissions;
    private com.bigkoo.pickerview.f.b_2 sexPicker;
    private c_2 agePicker;
    private a_2 takePhoto;
    /**
     * Set only when a permission check returns WAIT, so the request can be resumed from
     * onRequestPermissionsResult.
     */
    private org.devio.takephoto.model.a_2 pendingInvokeParam;

    private void bindFinishListener(View view) {
        ((TextView) view.findViewById(R.id.tv_finish)).setOnClickListener(v -> {
            onAgePickerConfirm(v);
        });
    }

    /**
     * Only option1 is read. The list has one column, so options2 and options3 carry nothing here.
     */
    private void onSexSelected(ArrayList sex, int option1, int options2, int options3, View v) {
        f.a(f_3, "sex:" + sex.get(option1));
        g_3.updateSex((String) sex.get(option1));
    }

    private void onDateSelected(Date date, View v) {
        f.a(f_3, "日期：" + date.toString());
        g_3.updateBirthday(date);
    }

    /**
     * Applied each time before a camera or album request. The first value passed is 1024 * 100 =
     * 102400.
     */
    private void configureTakePhoto(a_2 takePhoto) {
        CompressConfig config = new CompressConfig.a_2()
                .a(1024 * 100)
                .b(800)
                .a(false)
                .a();
        takePhoto.a(config, true);
    }

    /**
     * Confirm calls k() before f(), while cancel on the sex picker calls only f(). So k() is the
     * step that separates confirming from dismissing.
     */
    private void onAgePickerConfirm(View v) {
        agePicker.k();
        agePicker.f();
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
        sexPicker.f();
    }

    private void onSexPickerConfirm(View v1) {
        sexPicker.k();
        sexPicker.f();
    }

    /**
     * A new options object is built for every request, with both values set to 1.
     */
    private CropOptions buildCropOptions() {
        CropOptions.a_2 builder = new CropOptions.a_2();
        builder.a(1).b(1);
        builder.a(false);
        return builder.a();
    }

    /**
     * Private and never called in this class. EventBus delivers to it by the tag string, so the
     * tag must match the posting side exactly.
     */
    @Subscriber(tag = "pay_wx_success")
    private void payWxSuccessAction(String msg) {
        g_3.onWxPaySuccess(msg);
    }

    @Override
    public int a(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_owner_info_second_flutter_page;
    }

    @Override
    public void a(@NonNull Intent intent) {
        h.a(intent);
        com.jess.arms.c.a_2.a(intent);
    }

    @Override
    public void a(@NonNull com.jess.arms.a.a.a_2 appComponent) {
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
        // A null or empty list shows no dialog. Null entries add nothing to the total, so prices
        // 10.0 and 5.5 show 15.5.
        if (goodsList != null && goodsList.size() > 0) {
            float amount = 0;
            for (GoodsAndVidBean bean : goodsList) {
                if (bean != null) {
                    amount += bean.getPrice();
                }
            }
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

                            tvPayRightNow.setOnClickListener(v -> {
                                //开始支付
                                g_3.payOrders(goodsList, payType.get());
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
    public void a(e result) {
        // Uploads only when the result carries a non-empty path. A null result or an empty path is
        // dropped without a message.
        if (result != null && result.b() != null && !TextUtils.isEmpty(result.b().b())) {
            f.a(f_3, "图片选择地址：" + result.b().b());
            g_3.uploadAvatar(result.b().b());
        }
    }

    /**
     * The failure callback does nothing, and no message is shown.
     */
    @Override
    public void a(e result, String msg) {

    }

    @Override
    public void a_(@NonNull String message) {
        h.a(message);
        ToastUtils.show(message);
    }

    /**
     * Opens the avatar photo dialog with four entries: take picture, choose from album, preview,
     * cancel.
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
                                // The file name is the current time in millis, so each tap gets a
                                // new file under /temp on external storage. The parent folder is
                                // created first if it is missing.
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists())
                                    file.getParentFile().mkdirs();
                                Uri imageUri = Uri.fromFile(file);
                                takePhoto = getTakePhoto();
                                configureTakePhoto(takePhoto);
                                // The take-picture entry calls b(), while the album entry below
                                // calls a() with the same kind of Uri and options.
                                takePhoto.b(imageUri, buildCropOptions());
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
                                takePhoto.a(imageUri, buildCropOptions());
                                dialog.dismiss();
                            }
                        });
                        //tv_pre_img
                        holder.getView(R.id.tv_pre_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(OwnerInfoSecondFlutterPageActivity.this, PreImgActivity.class);
                                // PreImgActivity reads extra_path and shows nothing if the value
                                // is null or empty.
                                intent.putExtra("extra_path", (String) g.a("key_user_avator"));
                                OwnerInfoSecondFlutterPageActivity.this.a(intent);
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
    public void b(@Nullable Bundle savedInstanceState) {
        g_3.initialize();
        String route = getIntent().getStringExtra("extra_route_page");
        //使用 Flutter.createView（x） 方法创建视图
        flutterView = Flutter.createView(
                OwnerInfoSecondFlutterPageActivity.this, //Activity
                getLifecycle(), //Lifecycle
                route //需要展示的路由
        );
        // Full width, with height wrapping the content. addContentView adds the view on top of the
        // activity layout rather than replacing it.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addContentView(flutterView, layout);
        g_3.bindFlutterView(flutterView);
        g_3.setRouteFlag(true);
        // Only these two routes trigger a native load. Any other route just shows the Flutter
        // page.
        if (route.equals("route_SelectedDev_info")) {
            g_3.loadSelectedDevices();
        } else if (route.equals("route_Recharge_info")) {
            Intent intent = getIntent();
            // The recharge route expects a VehicleStateBean parcel under extra_equipment.
            VehicleStateBean stateBean = intent.getParcelableExtra("extra_equipment");
            g_3.loadRechargeInfo(stateBean);
        }
    }

    /**
     * Builds and shows the sex picker. The list order fixes the index mapping: 0 is 男 and 1 is 女.
     */
    @Override
    public void onUploadAvator() {
        final ArrayList sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        sexPicker = new com.bigkoo.pickerview.b.a_2(this, (options1, options2, options3, v) -> {
            onSexSelected(sex, options1, options2, options3, v);
        })
                .a(R.layout.layout_dialog_selected_sex, (view) -> {
                    bindSexPickerButtons(view);
                })
                .a(false)
                .b(true)
                .a();
        sexPicker.a(sex);
        sexPicker.d();
    }

    /**
     * Builds and shows the birthday picker. Calendar months are zero-based, so set(1900, 1, 23)
     * means 23 February 1900. curCal and endCal both hold the current time.
     */
    @Override
    public void onPayFailed() {
        Calendar curCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.set(1900, 1, 23);
        Calendar endCal = Calendar.getInstance();
        agePicker = new com.bigkoo.pickerview.b.b_2(this, (date, v) -> {
            onDateSelected(date, v);
        })
                .a(curCal)
                .a(startCal, endCal)
                .a(R.layout.layout_dialog_selected_age, view -> {
                    bindFinishListener(view);
                })
                .a(18)
                .a(new boolean[]{true, true, true, false, false, false})
                .a("", "", "", "", "", "")
                .a(1.2f)
                .a(0, 0, 0, 40, 0, -40)
                .a(false)
                .a();
        agePicker.d();
    }

    @Override
    public void d_() {
        // Created once and reused. The isShowing check keeps back-to-back calls from showing it
        // twice.
        if (progressDialog == null) {
            progressDialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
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
    public void f() {
        // There is nothing to cancel if loading was never shown.
        if (progressDialog != null) {
            progressDialog.cancel();
        }

    }

    @Override
    public void g() {
        finish();
    }

    @Override
    public void updateView() {

    }

    /**
     * Single lazy instance. Every hook goes through here, so saved state, activity results and
     * permission callbacks reach the same object.
     */
    public a_2 getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (a_2) org.devio.takephoto.permission.b_2.a(this).a(new org.devio.takephoto.a.b_2(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Forwarded before super so that camera and album results reach the photo helper.
        getTakePhoto().a(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Once the Flutter view exists, back pops a Flutter route instead of finishing the
        // activity.
        if (flutterView != null) {
            //调用后将调用 Flutter 端关闭当前路由
            flutterView.popRoute();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Gives the saved state to the helper, creating it first if needed. This pairs with
        // onSaveInstanceState.
        getTakePhoto().a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        this.rxPermissions = null;
        super.onDestroy();
    }

    @Override
    public PermissionManager.TPermissionType a(org.devio.takephoto.model.a_2 invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.a(org.devio.takephoto.model.c_2.a(this), invokeParam.b());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome back together with the stored request. The stored request is still
        // null if no check ever returned WAIT.
        PermissionManager.a(this, PermissionManager.a(requestCode, permissions, grantResults), this.pendingInvokeParam, this);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with onCreate, which hands this bundle back to the helper.
        getTakePhoto().b(outState);
        super.onSaveInstanceState(outState);
    }
}
