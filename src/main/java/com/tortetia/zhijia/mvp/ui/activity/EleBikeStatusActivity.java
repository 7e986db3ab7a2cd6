/*
 * Shows a single electric bike on an AMap map, with a status panel and two toggle buttons that
 * send lock and ACC commands. The injected presenter (mPresenter) pushes data back through the
 * View2 callbacks. showVehicleStatus places the bike marker and moves the camera. showMarkerInfo
 * fills the panel from the vehicle attached to that marker and calls showVehicleTrack to sync the
 * toggles. A reverse-geocode request then fills in the address asynchronously. EventBus
 * subscribers and click handlers only forward work to the presenter. Device location updates run
 * between onResume and onPause.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortetia.zhijia.ImageConfig;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.manager.ShareManager3;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.app.utils.ThrottleUtil;
import com.tortetia.zhijia.di.component.DaggerEleBikeStatusComponent;
import com.tortetia.zhijia.mvp.contract.VehicleMapContract;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.MsgVehicleStateBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.EleBikeStatusPresenter;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 电动车状态页
 */
public class EleBikeStatusActivity extends BaseMapActivity<EleBikeStatusPresenter> implements
        AMap.OnMarkerClickListener, VehicleMapContract.View2 {

    /**
     * Checked state mirrors the vehicle's locked flag; a tap flips it before onClickOrderLocked
     * runs, so that handler treats the new checked value as the requested state.
     */
    @BindView(R.id.tb_bike_locked)
    ToggleButton tbBikeLocked;
    /**
     * Same scheme as the lock toggle, for the ACC state; taps are handled by onClickOrderDoor.
     */
    @BindView(R.id.tb_bike_ele_door)
    ToggleButton tbBikeEleDoor;
    /**
     * Auto-sensing label: hideVehicleMarker shows it only when the vehicle has a non-null autoAcc
     * value.
     */
    @BindView(R.id.tb_auto_recation)
    TextView tvAutoRecation;
    @BindView(R.id.tv_lock_state)
    TextView tvLockState;
    @BindView(R.id.tv_door_state)
    TextView tvDoorState;
    /**
     * Its selected state tracks whether the map is in satellite mode; btnClick flips both
     * together.
     */
    @BindView(R.id.iv_statelite)
    ImageView ivStatelite;
    @BindView(R.id.iv_traffic)
    ImageView ivTraffic;
    @BindView(R.id.tv_signal)
    TextView tvSignal;
    @BindView(R.id.tv_service_state)
    TextView tvServiceState;
    /**
     * Filled by showVehicleLocation with the device-to-bike distance in kilometres, or a default
     * text when either position is unknown.
     */
    @BindView(R.id.tv_distance_form_loc)
    TextView tvDistanceFormLoc;
    /**
     * Status panel: made visible by showMarkerInfo when asked to show, and hidden by
     * onClickFlContainer.
     */
    @BindView(R.id.ll_span_item_bike_status)
    LinearLayout llSpanItemBikeStatus;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    /**
     * Cellular signal label: its icon, text and colour are picked by the rssi thresholds in
     * showMarkerInfo.
     */
    @BindView(R.id.tv_rssi)
    TextView tvRssi;
    /**
     * Satellite-count label, styled by the satellite thresholds in showMarkerInfo.
     */
    @BindView(R.id.tv_satelite)
    TextView tvSateLite;
    @BindView(R.id.tv_bike_battery_left)
    TextView tvBikeBatteryLeft;
    @BindView(R.id.tv_endurance_mileage)
    TextView tvEnduranceMileage;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_bike_is_online)
    TextView tvBikeIsOnline;
    @BindView(R.id.tv_cur_state)
    TextView tvCurState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    /**
     * The last-update time is split across this label (time of day) and tvUploadTime02 (date).
     */
    @BindView(R.id.tv_upload_time_01)
    TextView tvUploadTime01;
    @BindView(R.id.tv_upload_time_02)
    TextView tvUploadTime02;
    /**
     * Set to a placeholder when the bike has no usable position; otherwise filled later by the
     * reverse-geocode listener registered in initData.
     */
    @BindView(R.id.tv_bike_address)
    TextView tvBikeAddress;
    /**
     * The charge entrance and its spacer below are always shown or hidden together through
     * setChargeEntranceVisible.
     */
    @BindView(R.id.ll_span_go_to_charge)
    LinearLayout llSpanGotoCharge;
    @BindView(R.id.view_go_charge_space)
    TextView viewGotoChargeSpace;
    @BindView(R.id.tv_bike_name)
    TextView tvBikeName;
    @BindView(R.id.tv_ble_status)
    TextView tvBleStatus;
    @BindView(R.id.tv_bike_acc)
    TextView tvBikeAcc;

    /**
     * Created before the Dagger component is built, so getRxPermissions returns a live instance
     * once injection has run; cleared again in killMyself and onDestroy.
     */
    RxPermissions rxPermissions;
    /**
     * moveCameraTo animates the camera only while this is true; it starts true.
     */
    private boolean followCamera = true;
    /**
     * Created lazily by the first showLocation call and moved on later calls, so at most one such
     * marker is added.
     */
    private Marker myLocationMarker;
    /**
     * The single bike marker, reused across updates; its object slot holds the VehicleStateBean
     * that showMarkerInfo reads back.
     */
    private Marker bikeMarker;
    /**
     * Built lazily on the first onActivityResult; getShareListener returns null before then.
     */
    private IUiListener shareListener;
    /**
     * Built once by showLoading and reused, so repeated loading calls never stack dialogs.
     */
    private AlertDialog progressDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource handed back to the base activity for inflation.
        return R.layout.activity_ele_bike_status;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        rxPermissions = new RxPermissions(this);
        DaggerEleBikeStatusComponent
                .builder()
                .appComponent(appComponent)
                .injectActivity(this)
                .build()
                .inject(this);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here, before anything reaches the toast.
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        rxPermissions = null;
        // Pairs with ShareManager3.init in initData.
        ShareManager3.release();
        finish();
    }

    /**
     * Each EventBus subscriber below forwards its payload to the presenter, which answers through
     * the View2 callbacks; a null vehicle from this tag is dropped.
     */
    @Subscriber(tag = "switch_bike")
    private void switchBike(VehicleStateBean values) {
        if (values != null) {
            mPresenter.updateVehicle(values, false);
        }
    }

    /**
     * 更新车辆数据
     */
    @Subscriber(tag = "update_data")
    private void upDateData(boolean isSilent) {
        // The silent flag is passed unchanged to the presenter's list request.
        mPresenter.requestVehicleList(isSilent);
    }

    @Subscriber(tag = "update_all_data")
    private void updateAllData(List<VehicleStateBean> equipmentList) {
        mPresenter.updateVehicleFromList(equipmentList);
    }

    @Subscriber(tag = "update_bike")
    private void updateBike(VehicleStateBean values) {
        mPresenter.updateAutoAcc(values);
    }

    @Subscriber(tag = "update_msg_socket_bike_state")
    private void updateBikeState(MsgVehicleStateBean values) {
        // Socket state messages go to the presenter untouched; it decides what to redraw.
        mPresenter.onVehicleStateMessage(values);
    }

    @Subscriber(tag = "update_order_view")
    private void updateOrderView(VehicleStateBean bikeBean) {
        mPresenter.onVehicleStateChanged(bikeBean);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The base initData runs before aMap is used below.
        super.initData(savedInstanceState);
        ShareManager3.init(this);
        aMap.setOnMarkerClickListener(this);
        // Rotation and tilt gestures are disabled, so the camera keeps the zero bearing and tilt
        // that moveToLocation sets.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // The geocoder and its listener are set up before bindVehicleAndMap, so any
        // showVehicleStatus call triggered by that binding finds geocodeSearch2 ready.
        geocodeSearch2 = new GeocodeSearch(this);
        geocodeSearch2.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only a non-empty formatted address overwrites the label; a failed or empty
                // lookup leaves the previous text, whether placeholder or earlier address, in
                // place.
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
                    tvBikeAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }
            }
        });
        // The vehicle arrives as a Parcelable under "extra_equipment"; it is null if the extra is
        // absent, and is passed on as is.
        VehicleStateBean vehicle = getIntent().getParcelableExtra("extra_equipment");
        mPresenter.bindVehicleAndMap(vehicle, aMap);
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
        // aMapLocation is used without a null check, so callers must pass a real fix. The bearing
        // becomes the marker rotation, and the marker is flat, so it lies on the map.
        if (myLocationMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_my_loc_2x)));
            options.rotateAngle(aMapLocation.getBearing());
            options.setFlat(true);
            myLocationMarker = aMap.addMarker(options);
        } else {
            myLocationMarker.setPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            myLocationMarker.setRotateAngle(aMapLocation.getBearing());
        }
    }

    @Override
    public void showVehicleLocation(AMapLocation aMapLocation, VehicleStateBean vehicle) {
        // A latitude or longitude of exactly 0 is treated as no fix. The bike's coordinates go
        // through AppUtils.convertLatLng, while the device location is used as is. vehicle itself
        // must be non-null.
        if (aMapLocation != null && vehicle.getState() != null && vehicle.getState().getPosition() != null && vehicle.getState().getPosition().getLatitude() != 0 && vehicle.getState().getPosition().getLongitude() != 0) {
            float meters = AMapUtils.calculateLineDistance(AppUtils.convertLatLng(this, vehicle.getState().getPosition().getLatitude(),
                    vehicle.getState().getPosition().getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            // Metres are divided by 1000 to get kilometres for the format string; for example,
            // 2350 m becomes 2.35.
            tvDistanceFormLoc.setText(String.format(getString(R.string.distance_to_you), meters / 1000));

        } else {
            tvDistanceFormLoc.setText(getString(R.string.distance_to_you_default));
        }
    }

    @Override
    public void moveToLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // With any fragment attached, the map's centre point is placed at a quarter of the
            // screen height instead of half. On a 1920-pixel-tall screen that puts the target at
            // y=480 rather than 960.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList != null && fragmentList.size() > 0) {
                aMap.setPointToCenter(AppUtils.getScreenSize(this, 0) / 2, AppUtils.getScreenSize(this, 1) / 4);
            } else {
                aMap.setPointToCenter(AppUtils.getScreenSize(this, 0) / 2, AppUtils.getScreenSize(this, 1) / 2);
            }
            // Keeps the current zoom and resets tilt and bearing to 0.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), aMap.getCameraPosition().zoom, 0, 0)));
        }
    }

    public void moveCameraTo(LatLng latLng, boolean changeZoom) {
        // Same centre-point rule as moveToLocation.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            aMap.setPointToCenter(AppUtils.getScreenSize(this, 0) / 2, AppUtils.getScreenSize(this, 1) / 4);
        } else {
            aMap.setPointToCenter(AppUtils.getScreenSize(this, 0) / 2, AppUtils.getScreenSize(this, 1) / 2);
        }
        if (followCamera) {
            // changeZoom forces zoom level 13; otherwise the current zoom is kept.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, changeZoom ? 13 : aMap.getCameraPosition().zoom));
        }
    }

    @Override
    public void showVehicleMarker(VehicleStateBean vehicle) {
        // Only these two text labels are updated; no marker is touched. A null state or a null
        // flag shows the default text.
        tvDoorState.setText(vehicle.getState() != null && vehicle.getState().getAcc() != null ? getString(vehicle.getState().getAcc() ? R.string.acc_open : R.string.acc_close) : getString(R.string.default_data));
        tvLockState.setText(vehicle.getState() != null && vehicle.getState().getLocked() != null ? getString(vehicle.getState().getLocked() ? R.string.locked_true : R.string.locked_false) : getString(R.string.default_data));
    }

    @Override
    public void hideVehicleMarker(VehicleStateBean vehicle) {
        // A missing vehicle, state or autoAcc value hides the label and resets it to the
        // placeholder; otherwise it shows the on or off text.
        if (vehicle == null || vehicle.getState() == null || vehicle.getAutoAcc() == null) {
            tvAutoRecation.setVisibility(View.GONE);
            tvAutoRecation.setText(getString(R.string.default_data));
        } else {
            tvAutoRecation.setVisibility(View.VISIBLE);
            tvAutoRecation.setText(vehicle.getState() != null && vehicle.getAutoAcc() != null ? (vehicle.getAutoAcc() ? "自动感应开启" : "自动感应关闭") : getString(R.string.default_data));
        }
    }

    @Override
    public void showVehicleTrack(VehicleStateBean vehicle, boolean upDateToggleBtn) {
        // CurOrderBikeBean holds static order flags. In the normal path (no order in progress and
        // no unconsumed successful order), both toggles copy the vehicle's flags, with null read
        // as false.
        if (vehicle.getState() != null) {
            //非预定成功状态正常获取锁定状态
            if (!CurOrderBikeBean.isOrding && !(CurOrderBikeBean.isOrding == false && CurOrderBikeBean.isOrdeSuccess && CurOrderBikeBean.curOrderBike != null)) {
                tbBikeLocked.setChecked(vehicle.getState().getLocked() == null ? false : vehicle.getState().getLocked());
                tbBikeEleDoor.setChecked(vehicle.getState().getAcc() == null ? false : vehicle.getState().getAcc());
            } else {
                // A successful order that has finished is consumed once here by clearing the
                // shared flags, so the next update takes the normal path.
                if (CurOrderBikeBean.isOrding == false && CurOrderBikeBean.isOrdeSuccess && CurOrderBikeBean.curOrderBike != null) {
                    CurOrderBikeBean.clearOrderState();
                }
                // While an order is in progress or was just consumed, toggles are overwritten only
                // on request. For example, with isOrding true and upDateToggleBtn false, both
                // toggles keep what the user set.
                if (upDateToggleBtn) {
                    tbBikeLocked.setChecked(vehicle.getState().getLocked() == null ? false : vehicle.getState().getLocked());
                    tbBikeEleDoor.setChecked(vehicle.getState().getAcc() == null ? false : vehicle.getState().getAcc());
                }
            }
        } else {
            // With no state at all, both toggles are shown as off.
            tbBikeLocked.setChecked(false);
            tbBikeEleDoor.setChecked(false);
        }
        //更新车辆状态文字
        showVehicleMarker(vehicle);
    }

    @Override
    public void showVehicleStatus(VehicleStateBean vehicle, boolean showBikeStatus, boolean changeZoom) {
        // A null vehicle returns immediately. A vehicle with no usable position still gets a
        // marker, hidden if it already existed, and is attached to it so the panel can be filled,
        // but the camera does not move.
        if (vehicle == null || vehicle.getState() == null || vehicle.getState().getPosition() == null || vehicle.getState().getPosition().getLatitude() == 0 || vehicle.getState().getPosition().getLongitude() == 0) {
            if (vehicle == null) return;
            if (bikeMarker == null) {
                MarkerOptions options = new MarkerOptions();
                options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ele_bike_default)));
                options.setFlat(true);
                bikeMarker = aMap.addMarker(options);
            } else {
                bikeMarker.setVisible(false);
            }
            bikeMarker.setObject(vehicle);
        } else {
            // With a valid position, the converted coordinate is used both for the marker and for
            // the camera target; the marker is made visible again in case an earlier update hid
            // it.
            if (bikeMarker == null) {
                MarkerOptions options = new MarkerOptions();
                options.position(AppUtils.convertLatLng(this, vehicle.getState().getPosition().getLatitude(), vehicle.getState().getPosition().getLongitude()));
                options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ele_bike_default)));
                options.setFlat(true);
                bikeMarker = aMap.addMarker(options);
            } else {
                bikeMarker.setPosition(AppUtils.convertLatLng(this, vehicle.getState().getPosition().getLatitude(), vehicle.getState().getPosition().getLongitude()));
                bikeMarker.setVisible(true);
            }
            bikeMarker.setObject(vehicle);
            moveCameraTo(AppUtils.convertLatLng(this, vehicle.getState().getPosition().getLatitude(), vehicle.getState().getPosition().getLongitude()), changeZoom);
        }
        // Every non-null vehicle ends here, so the panel, toggles and address refresh on each
        // status push.
        showMarkerInfo(bikeMarker, showBikeStatus, changeZoom);
    }

    /**
     * 显示车辆状态信息
     */
    private void showMarkerInfo(Marker marker, boolean isShow, boolean scalable) {
        // Markers with no attached vehicle, such as the my-location marker, are ignored.
        if (marker.getObject() == null) return;
        // A fresh marker view is inflated on each call. When an avatar URL is stored in Hawk, it
        // is loaded as a circle and the marker icon is replaced with a snapshot of this view. This
        // happens on success, and on failure with the layout's default image. Without a URL the
        // icon is left unchanged.
        View view = LayoutInflater.from(this).inflate(R.layout.marker_avator_elestatus, null);
        ImageView avatarView = view.findViewById(R.id.iv_ele_avator);
        String avatarUrl = (String) Hawk.get("key_user_avator");
        if (!TextUtils.isEmpty(avatarUrl)) {
            ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfig
                    .builder()
                    .url(avatarUrl)
                    .imageView(avatarView)
                    .isCircle(true)
                    .target(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            marker.setIcon(BitmapDescriptorFactory.fromView(view));
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            avatarView.setImageDrawable(resource);
                            marker.setIcon(BitmapDescriptorFactory.fromView(view));
                        }
                    })
                    .build());
        }
        VehicleStateBean vehicle = (VehicleStateBean) marker.getObject();
        if (vehicle == null) return;
        if (isShow) {
            llSpanItemBikeStatus.setVisibility(View.VISIBLE);
        }
        // An empty nickname shows the "not set" text.
        tvBikeName.setText(TextUtils.isEmpty(vehicle.getNickname()) ? getString(R.string.no_set) : vehicle.getNickname());

        if (vehicle.getState() != null) {
            // The online label appears only for service status 1. It reads online unless the
            // motion status is empty or "offline". A null state shows the placeholder instead.
            if (Integer.valueOf(1).equals(vehicle.getState().getServiceStatus())) {
                tvBikeIsOnline.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(vehicle.getState().getMotionStatus()) == false && vehicle.getState().getMotionStatus().equals("offline") == false) {
                    tvBikeIsOnline.setText("在线");
                } else {
                    tvBikeIsOnline.setText("离线");
                }
            } else {
                tvBikeIsOnline.setVisibility(View.GONE);
                tvBikeIsOnline.setText(getString(R.string.default_data));
            }
        } else {
            tvBikeIsOnline.setVisibility(View.VISIBLE);
            tvBikeIsOnline.setText(getString(R.string.default_data));
        }


        // For a null state this shows the placeholder. For service status 1 it depends on the
        // motion status, and "offline" and "stop" append how long ago motionStatusTime was. Status
        // 0 and 2 show the not-active and owed-money texts. Any other status, or an unknown motion
        // status, leaves the previous text.
        if (vehicle.getState() == null || Integer.valueOf(1).equals(vehicle.getState().getServiceStatus())) {
            if (vehicle.getState() == null || !Integer.valueOf(1).equals(vehicle.getState().getServiceStatus())) {
                tvCurState.setText(getString(R.string.default_data));
            } else {
                if (!TextUtils.isEmpty(vehicle.getState().getMotionStatus())) {
                    if (vehicle.getState().getMotionStatus().equals("offline")) {
                        // Both times are formatted with the same dateTimeFormat before
                        // formatTimeSpan compares them, now first and the status time second.
                        tvCurState.setText(getString(R.string.offline) + DateTimeUtil.formatTimeSpan(DateTimeUtil.dateTimeFormat.format(Calendar.getInstance().getTime()), DateTimeUtil.dateTimeFormat.format(vehicle.getState().getMotionStatusTime())));
                    } else if (vehicle.getState().getMotionStatus().equals("travel")) {
                        tvCurState.setText(getString(R.string.travel));
                    } else if (vehicle.getState().getMotionStatus().equals("stop")) {
                        tvCurState.setText(getString(R.string.stop) + DateTimeUtil.formatTimeSpan(DateTimeUtil.dateTimeFormat.format(Calendar.getInstance().getTime()), DateTimeUtil.dateTimeFormat.format(vehicle.getState().getMotionStatusTime())));
                    } else if (vehicle.getState().getMotionStatus().equals("stay")) {
                        tvCurState.setText(getString(R.string.stay));
                    }
                }
            }
        } else if (Integer.valueOf(0).equals(vehicle.getState().getServiceStatus())) {
            tvCurState.setText(getString(R.string.bike_current_state_no_active));
        } else if (Integer.valueOf(2).equals(vehicle.getState().getServiceStatus())) {
            tvCurState.setText(getString(R.string.bike_current_state_owed_money));
        }

        // The charge entrance shows only when endSoon is Boolean TRUE; null counts as false.
        if (vehicle.getEndSoon() != null && vehicle.getEndSoon()) {
            setChargeEntranceVisible(true);
        } else {
            setChargeEntranceVisible(false);
        }

        // Without an end time the date label is removed from the layout entirely.
        if (vehicle == null || vehicle.getEndTime() == null) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateTimeUtil.formatDate(vehicle.getEndTime()));
        }
        tvCount.setText(vehicle.getCallRemainNum() + "次");
        // INVISIBLE rather than GONE keeps the brand's space in the layout when there is no brand.
        if (!TextUtils.isEmpty(vehicle.getBrand())) {
            tvBrand.setVisibility(View.VISIBLE);
            tvBrand.setText(vehicle.getBrand());
        } else {
            tvBrand.setVisibility(View.INVISIBLE);
        }

        if (vehicle.getState() != null) {
            // The motion text is chosen for tvStatus, while the view itself is kept GONE in every
            // branch here.
            if (!TextUtils.isEmpty(vehicle.getState().getMotionStatus())) {
                tvStatus.setVisibility(View.GONE);
                if (vehicle.getState().getMotionStatus().equals("offline")) {
                    tvStatus.setText(getString(R.string.offlineing));
                } else if (vehicle.getState().getMotionStatus().equals("stay")) {
                    tvStatus.setText(getString(R.string.stay));
                } else if (vehicle.getState().getMotionStatus().equals("travel")) {
                    tvStatus.setText(getString(R.string.travel));
                } else if (vehicle.getState().getMotionStatus().equals("stop")) {
                    tvStatus.setText(getString(R.string.stop));
                }
            } else {
                tvStatus.setVisibility(View.GONE);
            }

            // Refreshes the auto-sensing label from the same vehicle.
            hideVehicleMarker(vehicle);

            // The BLE text is recomputed here, and again in bleStateChanged whenever the
            // connection changes.
            tvBleStatus.setText(getString(AppUtils.isBleConnected(vehicle) ? R.string.ble_already_connected : R.string.ble_not_connected));

            // Rssi bands: below 40 is low (red), 40 to 79 is middle (orange), and 80 or more is
            // high (green). For example, 55 falls in the orange branch. A null rssi gets the grey
            // "none" styling.
            if (vehicle.getState().getRssi() != null) {
                tvSignal.setVisibility(View.GONE);
                if (vehicle.getState().getRssi() < 40) {
                    Drawable smallTop = getResources().getDrawable(R.mipmap.icon_tram_base_station_20_red);
                    // setCompoundDrawables draws a drawable at its own bounds, so the bounds must
                    // be set first or the icon would have zero size.
                    smallTop.setBounds(0, 0, smallTop.getMinimumWidth(), smallTop.getMinimumHeight());
                    tvRssi.setCompoundDrawables(smallTop, null, null, null);
                    tvRssi.setText(getString(R.string.signal_low));
                    tvRssi.setTextColor(getResources().getColor(R.color.text_red01));
                    tvSignal.setBackgroundResource(R.drawable.bg_border_red);
                    tvSignal.setTextColor(getResources().getColor(R.color.text_red02));
                    tvSignal.setText(getString(R.string.signal_low01));
                } else if (vehicle.getState().getRssi() >= 40 && vehicle.getState().getRssi() < 80) {
                    Drawable smallTop = getResources().getDrawable(R.mipmap.icon_tram_base_station_20_orange);
                    smallTop.setBounds(0, 0, smallTop.getMinimumWidth(), smallTop.getMinimumHeight());
                    tvRssi.setCompoundDrawables(smallTop, null, null, null);
                    tvRssi.setText(getString(R.string.signal_middle));
                    tvRssi.setTextColor(getResources().getColor(R.color.text_orange));
                    tvSignal.setBackgroundResource(R.drawable.bg_border_orange01);
                    tvSignal.setTextColor(getResources().getColor(R.color.text_orange));
                    tvSignal.setText(getString(R.string.signal_middle01));
                } else {
                    Drawable smallTop = getResources().getDrawable(R.mipmap.icon_tram_base_station_20_2x);
                    smallTop.setBounds(0, 0, smallTop.getMinimumWidth(), smallTop.getMinimumHeight());
                    tvRssi.setCompoundDrawables(smallTop, null, null, null);
                    tvRssi.setText(getString(R.string.signal_high));
                    tvRssi.setTextColor(getResources().getColor(R.color.text_green01));
                    tvSignal.setBackgroundResource(R.drawable.bg_border_green);
                    tvSignal.setTextColor(getResources().getColor(R.color.text_green03));
                    tvSignal.setText(getString(R.string.signal_high01));
                }
            } else {
                tvSignal.setVisibility(View.GONE);
                Drawable smallTop = getResources().getDrawable(R.mipmap.icon_tram_base_station_20_gray);
                smallTop.setBounds(0, 0, smallTop.getMinimumWidth(), smallTop.getMinimumHeight());
                tvRssi.setCompoundDrawables(smallTop, null, null, null);
                tvRssi.setText(getString(R.string.signal_none));
                tvRssi.setTextColor(getResources().getColor(R.color.text_grey01));
                tvSignal.setBackgroundResource(R.drawable.bg_border_grey);
                tvSignal.setTextColor(getResources().getColor(R.color.text_grey01));
                tvSignal.setText(getString(R.string.signal_none01));
            }

            // Satellite-count bands: below 5 is low, 5 to 9 is middle, and 10 or more is high. For
            // example, 7 satellites gives the orange middle style. A null count gets the grey
            // style.
            if (vehicle.getState().getSatelite() != null) {
                if (vehicle.getState().getSatelite() < 5) {
                    Drawable smallTop = getResources().getDrawable(R.mipmap.icon_tram_signal_20_red);
                    smallTop.setBounds(0, 0, smallTop.getMinimumWidth(), smallTop.getMinimumHeight());
                    tvSateLite.setCompoundDrawables(smallTop, null, null, null);
                    tvSateLite.setText(getString(R.string.signal_low));
                    tvSateLite.setTextColor(getResources().getColor(R.color.text_red01));
                } else if (vehicle.getState().getSatelite() >= 5 && vehicle.getState().getSatelite() < 10) {
                    Drawable smallTop = getResources().getDrawable(R.mipmap.icon_tram_signal_20_orange);
                    smallTop.setBounds(0, 0, smallTop.getMinimumWidth(), smallTop.getMinimumHeight());
                    tvSateLite.setCompoundDrawables(smallTop, null, null, null);
                    tvSateLite.setText(getString(R.string.signal_middle));
                    tvSateLite.setTextColor(getResources().getColor(R.color.text_orange));
                } else {
                    Drawable smallTop = getResources().getDrawable(R.mipmap.icon_tram_signal_20_2x);
                    smallTop.setBounds(0, 0, smallTop.getMinimumWidth(), smallTop.getMinimumHeight());
                    tvSateLite.setCompoundDrawables(smallTop, null, null, null);
                    tvSateLite.setText(getString(R.string.signal_high));
                    tvSateLite.setTextColor(getResources().getColor(R.color.text_green01));
                }
            } else {
                Drawable smallTop = getResources().getDrawable(R.mipmap.icon_tram_signal_20_gray);
                smallTop.setBounds(0, 0, smallTop.getMinimumWidth(), smallTop.getMinimumHeight());
                tvSateLite.setCompoundDrawables(smallTop, null, null, null);
                tvSateLite.setText(getString(R.string.signal_none));
                tvSateLite.setTextColor(getResources().getColor(R.color.text_grey01));
            }

            // Service status 1 shows the in-service text, 0 not active and 2 owed money. A null or
            // any other status leaves the label's previous text.
            if (vehicle.getState() == null || vehicle.getState().getServiceStatus() == null ||
                    vehicle.getState().getServiceStatus() == 1) {
                if (vehicle.getState() != null && vehicle.getState().getServiceStatus() != null &&
                        vehicle.getState().getServiceStatus() == 1) {
                    tvServiceState.setText(getString(R.string.serviceing));
                }
            } else {
                if (vehicle.getState().getServiceStatus() == 0) {
                    tvServiceState.setText(getString(R.string.bike_current_state_no_active));
                } else if (vehicle.getState().getServiceStatus() == 2) {
                    tvServiceState.setText(getString(R.string.bike_current_state_owed_money));
                }
            }
        } else {
            tvStatus.setVisibility(View.GONE);
            tvSignal.setVisibility(View.GONE);
            tvServiceState.setText(getString(R.string.default_data));
        }

        // The ACC label uses the same null-to-placeholder rule as the lock and door labels.
        tvBikeAcc.setText(vehicle.getState() != null && vehicle.getState().getAcc() != null ? (vehicle.getState().getAcc() ? getString(R.string.acc_open01) : getString(R.string.acc_close01)) : getString(R.string.default_data));
        showVehicleMarker(vehicle);
        // The raw remaining-electricity value is shown as text, with no unit added.
        tvBikeBatteryLeft.setText(vehicle.getState() != null ? vehicle.getState().getRemainElectricity() + "" : getString(R.string.default_data));
        tvUploadTime01.setText(vehicle != null && vehicle.getState() != null && vehicle.getState().getLastUpdateTime() != null ? DateTimeUtil.formatTimeOfDay(vehicle.getState().getLastUpdateTime()) : getString(R.string.default_data));
        tvUploadTime02.setText(vehicle != null && vehicle.getState() != null && vehicle.getState().getLastUpdateTime() != null ? DateTimeUtil.formatDate(vehicle.getState().getLastUpdateTime()) : getString(R.string.default_data));
        // The position's server time is shown in slash date-time format, or the placeholder if any
        // link in the chain is null.
        tvUpdateTime.setText(vehicle != null && vehicle.getState() != null && vehicle.getState().getPosition() != null && vehicle.getState().getPosition().getServerTime() != null ? DateTimeUtil.formatSlashDateTime(vehicle.getState().getPosition().getServerTime()) : getString(R.string.default_data));
        // scalable becomes upDateToggleBtn. A marker tap passes false, so tapping never overwrites
        // the toggles during an order.
        showVehicleTrack(vehicle, scalable);
        if (vehicle.getState() == null || vehicle.getState().getPosition() == null || vehicle.getState().getPosition().getLatitude() == 0 || vehicle.getState().getPosition().getLongitude() == 0) {
            tvBikeAddress.setText(getString(R.string.default_data));
        } else {
            // The query uses the raw position, tagged as GPS coordinates, with a 200 m radius. The
            // result arrives asynchronously in the listener set in initData.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(vehicle.getState().getPosition().getLatitude(), vehicle.getState().getPosition().getLongitude()), 200, GeocodeSearch.GPS);
            geocodeSearch2.getFromLocationAsyn(query);// 异步逆地理编码请求
        }
    }

    /**
     * Created in initData; it is null before that runs.
     */
    private GeocodeSearch geocodeSearch2;

    @Override
    public void showToggleStates(Boolean locked, Boolean acc) {
        // A null flag leaves its toggle as it is, so callers can update just one of the two.
        if (locked != null) {
            tbBikeLocked.setChecked(locked);
        }
        if (acc != null) {
            tbBikeEleDoor.setChecked(acc);
        }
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
        // Showing only when not already visible avoids calling show on an open dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // cancel is used, which dismisses the dialog and also fires any cancel listener it has.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    @Override
    public IUiListener getShareListener() {
        return shareListener;
    }

    @OnClick({R.id.iv_my_loc, R.id.iv_statelite, R.id.iv_track, R.id.tv_tab_detail, R.id.tv_tab_report, R.id.toolbar_list, R.id.tv_tab_seting, R.id.iv_traffic})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_statelite:
                // Any map type other than normal switches back to normal, so the button only ever
                // alternates between normal and satellite.
                if (aMap.getMapType() == AMap.MAP_TYPE_NORMAL) {
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    ivStatelite.setSelected(true);
                } else {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    ivStatelite.setSelected(false);
                }
                break;
            case R.id.iv_traffic:
                // Traffic display follows the button's own selected state rather than querying the
                // map.
                if (ivTraffic.isSelected()) {
                    ivTraffic.setSelected(false);
                    aMap.setTrafficEnabled(false);
                } else {
                    ivTraffic.setSelected(true);
                    aMap.setTrafficEnabled(true);
                }
                break;
            case R.id.iv_track:
                mPresenter.navigateToRoute();
                break;
            case R.id.tv_tab_seting:
                mPresenter.navigateToSetting();
                break;
            case R.id.tv_tab_detail:
                mPresenter.navigateToDetail();
                break;
            case R.id.tv_tab_report:
                mPresenter.navigateToReport();
                break;
            // The bike list opens as a new activity through launchActivity.
            case R.id.toolbar_list:
                Intent intent = new Intent(this, EleBikeListActivity.class);
                launchActivity(intent);
                break;
            case R.id.iv_my_loc:
                mPresenter.showCurrentLocation();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Location updates are stopped here and restarted in onResume, so they only run while the
        // screen is in the foreground.
        super.onPause();
        mPresenter.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Both references are dropped before the base class tears down the map.
        rxPermissions = null;
        myLocationMarker = null;
        super.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map applies no default marker behaviour. Only
        // the bike marker carries a vehicle, so tapping the my-location marker does nothing.
        showMarkerInfo(marker, true, false);
        return true;
    }

    @OnClick(R.id.ll_span_go_to_charge)
    void onClickGotoCharge() {
        // Opens the recharge route with the presenter's current vehicle.
        Intent intent = new Intent(this, OwnerInfoSecondFlutterPageActivity.class);
        intent.putExtra("extra_route_page", "route_Recharge_info");
        intent.putExtra("extra_equipment", mPresenter.getVehicle());
        launchActivity(intent);
    }

    @OnClick(2131296530)
    void onClickFlContainer() {
        // Tapping this container hides the status panel; showMarkerInfo shows it again.
        llSpanItemBikeStatus.setVisibility(View.GONE);
    }

    @OnClick(2131296491)
    void onClickFence() {
        mPresenter.navigateToFenceModify();
    }

    @OnClick(2131296502)
    void onClickShare() {
        // The presenter shows the share dialog; its result comes back through onActivityResult.
        mPresenter.showShareDialog(getSupportFragmentManager(), this);
    }

    @OnClick(R.id.tb_bike_locked)
    void onClickOrderLocked() {
        // The toggle has already flipped when this runs, so each rejecting guard flips it back.
        // The checks run in order: not manageable, emergency brake, not active (status 0), owed
        // money (status 2). getVehicle() must be non-null for this first check.
        if (mPresenter.getVehicle().isManageable() == false) {
            showMessage(getString(R.string.cannot_operate_notmain));
            tbBikeLocked.setChecked(!tbBikeLocked.isChecked());
            return;
        }
        // With the emergency brake on, a dialog offers to open the settings screen. The toggle is
        // then reset from the real locked value rather than simply flipped back.
        if (mPresenter.getVehicle().getState() != null && Boolean.TRUE.equals(mPresenter.getVehicle().getState().getEmergencyBrake())) {
            DyDialog.init().setLayoutId(R.layout.layout_dialog_msg_ios)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                            holder.setText(R.id.tv_dialog_tittle, getString(R.string.tips));
                            holder.setText(R.id.tv_dialog_content, getString(R.string.msg_emergency_tips02));
                            holder.setOnClickListener(R.id.tv_cancel, view -> {
                                dismissDialog(dialog, view);
                            });
                            holder.setText(R.id.tv_confirm, getString(R.string.go_to_set));
                            holder.setOnClickListener(R.id.tv_confirm, view -> {
                                goToSetting(dialog, view);
                            });
                        }

                        private void goToSetting(BaseDyDialog dialog, View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(EleBikeStatusActivity.this, EleBikeSettingActivity.class);
                            intent.putExtra("extra_equipment", mPresenter.getVehicle());
                            launchActivity(intent);
                        }

                        private void dismissDialog(BaseDyDialog dialog, View view) {
                            dialog.dismiss();
                        }
                    })
                    .setDimAmount(0.5f)
                    .setMargin(30)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
            tbBikeLocked.setChecked(Boolean.TRUE.equals(mPresenter.getVehicle().getState().getLocked()));
            return;
        }
        if (mPresenter.getVehicle() != null && mPresenter.getVehicle().getState() != null && Integer.valueOf(0).equals(mPresenter.getVehicle().getState().getServiceStatus())) {
            showMessage(getString(R.string.bike_no_active));
            tbBikeLocked.setChecked(!tbBikeLocked.isChecked());
            return;
        }
        if (mPresenter.getVehicle() != null && mPresenter.getVehicle().getState() != null && Integer.valueOf(2).equals(mPresenter.getVehicle().getState().getServiceStatus())) {
            showMessage(getString(R.string.bike_current_state_owed_money));
            tbBikeLocked.setChecked(!tbBikeLocked.isChecked());
            return;
        }
        // At most one command per 1000 ms window gets through to the presenter.
        if (ThrottleUtil.isThrottled(1000)) {
            return;
        }
        // The new checked state picks the command: checked sends LOCKON, unchecked sends LOCKOFF.
        // The toggle is handed over so the presenter can act on it.
        if (tbBikeLocked.isChecked()) {
            mPresenter.sendLockOrder("LOCKON", tbBikeLocked);
        } else {
            mPresenter.sendLockOrder("LOCKOFF", tbBikeLocked);
        }
    }

    @OnClick(R.id.tb_bike_ele_door)
    void onClickOrderDoor() {
        // Same guard order as the lock handler, with the door toggle and ACC state.
        if (mPresenter.getVehicle().isManageable() == false) {
            showMessage(getString(R.string.cannot_operate_notmain));
            tbBikeEleDoor.setChecked(!tbBikeEleDoor.isChecked());
            return;
        }
        if (mPresenter.getVehicle().getState() != null && Boolean.TRUE.equals(mPresenter.getVehicle().getState().getEmergencyBrake())) {
            DyDialog.init().setLayoutId(R.layout.layout_dialog_msg_ios)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                            holder.setText(R.id.tv_dialog_tittle, getString(R.string.tips));
                            holder.setText(R.id.tv_dialog_content, getString(R.string.msg_emergency_tips02));
                            holder.setOnClickListener(R.id.tv_cancel, view -> {
                                dismissDialog(dialog, view);
                            });
                            holder.setText(R.id.tv_confirm, getString(R.string.go_to_set));
                            holder.setOnClickListener(R.id.tv_confirm, view -> {
                                goToSetting(dialog, view);
                            });
                        }

                        private void goToSetting(BaseDyDialog dialog, View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(EleBikeStatusActivity.this, EleBikeSettingActivity.class);
                            intent.putExtra("extra_equipment", mPresenter.getVehicle());
                            launchActivity(intent);
                        }

                        private void dismissDialog(BaseDyDialog dialog, View view) {
                            dialog.dismiss();
                        }
                    })
                    .setDimAmount(0.5f)
                    .setMargin(30)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
            // Reset from the real ACC value, as the lock handler does with the locked value.
            tbBikeEleDoor.setChecked(Boolean.TRUE.equals(mPresenter.getVehicle().getState().getAcc()));
            return;
        }
        if (mPresenter.getVehicle() != null && mPresenter.getVehicle().getState() != null && Integer.valueOf(0).equals(mPresenter.getVehicle().getState().getServiceStatus())) {
            showMessage(getString(R.string.bike_no_active));
            tbBikeEleDoor.setChecked(!tbBikeEleDoor.isChecked());
            return;
        }
        if (mPresenter.getVehicle() != null && mPresenter.getVehicle().getState() != null && Integer.valueOf(2).equals(mPresenter.getVehicle().getState().getServiceStatus())) {
            showMessage(getString(R.string.bike_current_state_owed_money));
            tbBikeEleDoor.setChecked(!tbBikeEleDoor.isChecked());
            return;
        }
        // Unlike the lock handler, this one stops here when there is no vehicle or state before
        // sending anything.
        if (mPresenter.getVehicle() == null || mPresenter.getVehicle().getState() == null) {
            return;
        }
        if (ThrottleUtil.isThrottled(1000)) {
            return;
        }

        // Checked sends ACCON, unchecked sends ACCOFF.
        if (tbBikeEleDoor.isChecked()) {
            mPresenter.sendLockOrder("ACCON", tbBikeEleDoor);
        } else {
            mPresenter.sendLockOrder("ACCOFF", tbBikeEleDoor);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Both toggles are made clickable exactly when show is true. The null checks cover calls
        // that arrive before view binding or after views are gone.
        if (tbBikeLocked != null) tbBikeLocked.setClickable(show);
        if (tbBikeEleDoor != null) tbBikeEleDoor.setClickable(show);
    }

    public void setChargeEntranceVisible(boolean visible) {
        // The spacer follows the entrance so no empty gap is left when it is hidden.
        llSpanGotoCharge.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewGotoChargeSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 车辆ble连接状态改变
     */
    @Subscriber(tag = "ble_state_changed")
    void bleStateChanged(String response) {
        // The event payload is ignored; BLE status is re-read from the presenter's current
        // vehicle.
        tvBleStatus.setText(getString(AppUtils.isBleConnected(mPresenter.getVehicle()) ? R.string.ble_already_connected : R.string.ble_not_connected));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Built once and reused. Cancel, error and completion all end the same way, by closing the
        // share dialog.
        if (shareListener == null) {
            shareListener = new IUiListener() {
                @Override
                public void onCancel() {
                    //取消分享, 关闭Dialog
                    mPresenter.dismissShareDialog();
                }

                @Override
                public void onError(UiError uiError) {
                    //分享失败, 关闭Dialog
                    mPresenter.dismissShareDialog();
                }

                @Override
                public void onComplete(Object response) {
                    //完成分享, 关闭Dialog
                    mPresenter.dismissShareDialog();
                }
            };
        }
        // Hands the activity result to the Tencent SDK, which reports the share outcome to
        // shareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }
}
