/*
 * Lets the user adjust a circular fence on an AMap map. A camera listener keeps the circle at the
 * centre of the view while the map is panned, and a seek bar sets its radius in metres. In
 * initData the presenter gets the equipment from the intent and is initialised only after both
 * listeners exist. The FenceContract.View2 callbacks draw the fence, the location marker and the
 * camera moves it asks for. The buttons route locate, reset, previous, next and save to the
 * presenter. Save sends the live Circle, with the centre and radius the user has set.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.di.component.DaggerFenceModifyComponent;
import com.tortetia.zhijia.mvp.contract.FenceContract;
import com.tortetia.zhijia.mvp.model.entity.CustomFenceBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.FenceModifyPresenter;
import com.hjq.toast.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Des:修改围栏
 */
public class FenceModifyActivity extends BaseMapActivity<FenceModifyPresenter> implements FenceContract.View2 {
    @BindView(R.id.iv_my_loc)
    ImageView ivMyLoc;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.iv_last_fence)
    ImageView ivLastFence;
    @BindView(R.id.tv_fence_name)
    TextView tvFenceName;
    @BindView(R.id.iv_next_fence)
    ImageView ivNextFence;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.isb_fence_radius)
    IndicatorSeekBar isbFenceRadius;
    private RxPermissions rxPermissions;
    /**
     * The only fence circle on the map. showFence replaces it, the camera listener moves it, the
     * seek bar resizes it, and save hands it to the presenter.
     */
    private Circle fenceCircle;
    /**
     * Created on the first showFenceCenter and only moved and rotated after that.
     */
    private Marker locationMarker;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fence_modify;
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
    public void showFenceCenter(AMapLocation aMapLocation) {
        if (locationMarker == null) {
            MarkerOptions motor_marker = new MarkerOptions();
            motor_marker.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon_my_loc_2x)));
            // Anchor 0.5, 0.7 places the location at the icon's horizontal middle and 70% of the
            // way down its height.
            motor_marker.anchor(0.5f, 0.7f);
            motor_marker.position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            motor_marker.rotateAngle(aMapLocation.getBearing());
            // A flat marker lies on the map surface, so rotateAngle turns it to the bearing
            // relative to the map rather than to the screen.
            motor_marker.setFlat(true);
            locationMarker = aMap.addMarker(motor_marker);
        } else {
            // Later updates reuse the marker, so repeated location updates never add a second one.
            locationMarker.setPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            locationMarker.setRotateAngle(aMapLocation.getBearing());
        }
    }

    @Override
    public void showFence(CustomFenceBean customFenceBean) {
        // The two branches draw the same circle and differ only in fill colour: green05 when the
        // fence has no id, green03 when it has one.
        if (customFenceBean.getId() == null) {
            try {
                // A points string that is null or empty returns early and leaves any existing
                // circle on the map.
                if (customFenceBean==null || TextUtils.isEmpty(customFenceBean.getPoints())){
                    return;
                }
                // Only the first object in the points array is used, as the circle centre, and its
                // lat and lng pass through AppUtils.convertLatLng before drawing.
                JSONArray jsonPoints = new JSONArray(customFenceBean.getPoints());
                LatLng latLng = AppUtils.convertLatLng(this, jsonPoints.getJSONObject(0).getDouble("lat"),
                        jsonPoints.getJSONObject(0).getDouble("lng"));
                // Removing the previous circle first keeps exactly one circle on the map.
                if (fenceCircle != null) {
                    fenceCircle.remove();
                }
                fenceCircle = aMap.addCircle(new CircleOptions().center(latLng).radius(customFenceBean.getRadius().floatValue())
                        .fillColor(getResources().getColor(R.color.green05))
                        .strokeColor(getResources().getColor(R.color.green04))
                        .strokeWidth(2));
                // Fits the camera to the four points that AppUtils.offsetLatLng gives for the
                // centre and radius at angles 0, 90, 180 and 270, with 100 pixels of padding. For
                // a radius of 300, all four calls get 300.
                LatLngBounds.Builder builder = LatLngBounds.builder();
                builder.include(AppUtils.offsetLatLng(latLng, customFenceBean.getRadius().floatValue(), 0));
                builder.include(AppUtils.offsetLatLng(latLng, customFenceBean.getRadius().floatValue(), 90));
                builder.include(AppUtils.offsetLatLng(latLng, customFenceBean.getRadius().floatValue(), 180));
                builder.include(AppUtils.offsetLatLng(latLng, customFenceBean.getRadius().floatValue(), 270));
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (customFenceBean==null || TextUtils.isEmpty(customFenceBean.getPoints())){
                    return;
                }
                JSONArray jsonPoints = new JSONArray(customFenceBean.getPoints());
                LatLng latLng = AppUtils.convertLatLng(this, jsonPoints.getJSONObject(0).getDouble("lat"),
                        jsonPoints.getJSONObject(0).getDouble("lng"));
                if (fenceCircle != null) {
                    fenceCircle.remove();
                }
                fenceCircle = aMap.addCircle(new CircleOptions().center(latLng).radius(customFenceBean.getRadius().floatValue())
                        .fillColor(getResources().getColor(R.color.green03))
                        .strokeColor(getResources().getColor(R.color.green04))
                        .strokeWidth(2));
                LatLngBounds.Builder builder = LatLngBounds.builder();
                builder.include(AppUtils.offsetLatLng(latLng, customFenceBean.getRadius().floatValue(), 0));
                builder.include(AppUtils.offsetLatLng(latLng, customFenceBean.getRadius().floatValue(), 90));
                builder.include(AppUtils.offsetLatLng(latLng, customFenceBean.getRadius().floatValue(), 180));
                builder.include(AppUtils.offsetLatLng(latLng, customFenceBean.getRadius().floatValue(), 270));
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        rxPermissions = new RxPermissions(this);
        DaggerFenceModifyComponent.builder()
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
        super.initData(savedInstanceState);
        // The equipment is read as a Parcelable from the extra_equipment key.
        mPresenter.setEquipment((VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"));
        // Moves the circle to the camera target on every camera change, so panning the map is how
        // the user relocates the fence.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (fenceCircle != null) {
                    fenceCircle.setCenter(cameraPosition.target);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });
        // The indicator shows the progress followed by m. Each drag step sets the circle radius to
        // that progress in metres, so progress 250 gives a 250 m circle.
        isbFenceRadius.setIndicatorTextFormat("${PROGRESS}m");
        isbFenceRadius.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (fenceCircle != null) {
                    fenceCircle.setRadius(seekParams.progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Called last, after both listeners are in place, so any circle drawn from then on follows
        // the camera and the slider.
        mPresenter.init(getSupportFragmentManager());
    }

    @Override
    public void moveToFenceCenter(AMapLocation aMapLocation) {
        // A null location is ignored. Otherwise only the camera target animates, and the camera
        // listener then pulls the circle to the new centre.
        if (aMapLocation != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
        }
    }

    @Override
    public void updateFenceView(CustomFenceBean customFenceBean) {
        // An empty or null name shows the default_data string.
        tvFenceName.setText(TextUtils.isEmpty(customFenceBean.getName()) ? getString(R.string.default_data) : customFenceBean.getName());
        // Puts the slider at the fence radius so the slider and the drawn circle agree.
        isbFenceRadius.setProgress(customFenceBean.getRadius());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.iv_my_loc)
    void onClickMyLoc() {
        mPresenter.locateMyPosition();
    }

    @OnClick(R.id.btn_reset)
    void onClickReset() {
        mPresenter.resetFence();
    }

    @OnClick(R.id.iv_last_fence)
    void onClickLastFence() {
        mPresenter.showLastFence();
    }

    @OnClick(R.id.iv_next_fence)
    void onClickNextFence() {
        mPresenter.showNextFence();
    }

    @OnClick(R.id.btn_save)
    void onClickSave() {
        // Sends the circle as it stands on the map, or null if showFence has not drawn one yet.
        mPresenter.saveFence(fenceCircle);
    }

    @Override
    protected void onDestroy() {
        // Releases the circle and marker references along with the permission helper before the
        // base class tears down.
        rxPermissions = null;
        fenceCircle = null;
        locationMarker = null;
        super.onDestroy();
    }
}
