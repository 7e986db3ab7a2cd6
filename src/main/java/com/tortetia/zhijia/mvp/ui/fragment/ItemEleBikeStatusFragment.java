/*
 * Shows the status card for one vehicle. initData reads a vehicle state and the user's location
 * from the fragment arguments, fills text views with the name, signal quality, speed, ACC, battery
 * and update time, and starts an asynchronous reverse geocode that later writes the vehicle's
 * address. The straight-line distance to the user is computed in locationChange. That method runs
 * once at the end of initData and again on every "location_change" event, and each run replaces
 * the stored location. Dependencies come from a component built in setupFragmentComponent.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.di.component.FragmentComponent;
import com.tortetia.zhijia.mvp.contract.DealerContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.ItemEleBikeStatusPresenter;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class ItemEleBikeStatusFragment extends BaseFragment<ItemEleBikeStatusPresenter> implements DealerContract.View2 {

    @BindView(R.id.tv_bike_name)
    TextView tvBikeName;
    /**
     * Bound to tv_cur_state but filled with the vehicle's speed in initData.
     */
    @BindView(R.id.tv_cur_state)
    TextView tvBikeSpeed;
    @BindView(R.id.tv_bike_acc)
    TextView tvBikeAcc;
    @BindView(R.id.tv_bike_battery_left)
    TextView tvBikeBatteryLeft;
    @BindView(R.id.tv_endurance_mileage)
    TextView tvEnduranceMileage;
    @BindView(R.id.tv_upload_time_01)
    TextView tvUploadTime01;
    @BindView(R.id.tv_upload_time_02)
    TextView tvUploadTime02;
    @BindView(R.id.tv_distance_form_loc)
    TextView tvDistanceFormLoc;
    @BindView(R.id.tv_bike_address)
    TextView tvBikeAddress;
    @BindView(R.id.tv_rssi)
    TextView tvRssi;
    @BindView(R.id.tv_satelite)
    TextView tvSateLite;

    /**
     * Stays null when the arguments have no "bike" entry, and initData then fills none of the
     * views.
     */
    private VehicleStateBean vehicleState;// 当前车辆对象

    /**
     * Starts from the "myLoc" argument and is then replaced on each location event, even by null.
     */
    private AMapLocation myLocation;// 我的位置

    /**
     * Created in initData before any query, so the listener is in place before a result can
     * arrive.
     */
    private GeocodeSearch geocodeSearch;// 地理编码(逆地址编码)工具类

    /**
     * Stores the new location even when no distance can be shown. A position with latitude or
     * longitude exactly 0 counts as having no fix, and the distance view is left unchanged.
     */
    @Subscriber(tag = "location_change")
    private void locationChange(AMapLocation location) {
        this.myLocation = location;
        // 实时计算距离
        if (this.myLocation != null && vehicleState != null) {
            if (vehicleState.getState() != null && vehicleState.getState().getPosition() != null && vehicleState.getState().getPosition().getLatitude() != 0 && vehicleState.getState().getPosition().getLongitude() != 0) {
                // 计算距离
                float distance = AMapUtils.calculateLineDistance(AppUtils.convertLatLng(getContext(), vehicleState.getState().getPosition().getLatitude(), vehicleState.getState().getPosition().getLongitude()), new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                // calculateLineDistance returns meters, so dividing by 1000 gives kilometres: 2350
                // m becomes 2.35, passed to the distance_to_you format string.
                tvDistanceFormLoc.setText(String.format(getString(R.string.distance_to_you), (distance / 1000)));
            }
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_item_ele_bike_status, viewGroup, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this fragment as the contract view and injects this fragment's
        // dependencies.
        FragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            vehicleState = getArguments().getParcelable("bike");
            myLocation = getArguments().getParcelable("myLoc");
        }
        // 逆地址编码
        geocodeSearch = new GeocodeSearch(getContext());
        // Only reverse geocoding is handled, and rCode is not checked. An empty or missing address
        // leaves tvBikeAddress with its previous text.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
                    tvBikeAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        if (vehicleState != null) {
            // 昵称
            tvBikeName.setText((TextUtils.isEmpty(vehicleState.getNickname()) ? getString(R.string.no_set) : vehicleState.getNickname()));
            // rssi ： >= 80 良好 ； 40~80 一般 ；< 40 弱
            // sate ： >= 10 良好 ； 5~10 一般 ；< 5 弱
            if (vehicleState.getState() != null) {
                // Worked example: rssi 65 fails the first test and passes the second, so it shows
                // signal_middle in green with the normal icon; 80 falls through to signal_high.
                if (vehicleState.getState().getRssi() < 40) {
                    Drawable rssi = getResources().getDrawable(R.mipmap.icon_tram_base_station_20_red);
                    // setCompoundDrawables draws with the drawable's own bounds, so without
                    // setBounds the icon would have zero size and not show.
                    rssi.setBounds(0, 0, rssi.getMinimumWidth(), rssi.getMinimumHeight());
                    tvRssi.setCompoundDrawables(rssi, null, null, null);
                    tvRssi.setText(getString(R.string.signal_low));
                    tvRssi.setTextColor(getResources().getColor(R.color.text_red01));

                } else if (vehicleState.getState().getRssi() >= 40 && vehicleState.getState().getRssi() < 80) {
                    Drawable rssi = getResources().getDrawable(R.mipmap.icon_tram_base_station_20_2x);
                    rssi.setBounds(0, 0, rssi.getMinimumWidth(), rssi.getMinimumHeight());
                    tvRssi.setCompoundDrawables(rssi, null, null, null);
                    tvRssi.setText(getString(R.string.signal_middle));
                    tvRssi.setTextColor(getResources().getColor(R.color.text_green01));
                } else {
                    Drawable rssi = getResources().getDrawable(R.mipmap.icon_tram_base_station_20_2x);
                    rssi.setBounds(0, 0, rssi.getMinimumWidth(), rssi.getMinimumHeight());
                    tvRssi.setCompoundDrawables(rssi, null, null, null);
                    tvRssi.setText(getString(R.string.signal_high));
                    tvRssi.setTextColor(getResources().getColor(R.color.text_green01));
                }

                // Same three-band scheme for satellites: a count of 7 gives signal_middle, 4 gives
                // the red low icon, and 10 gives signal_high.
                if (vehicleState.getState().getSatelite() < 5) {
                    Drawable satelite = getResources().getDrawable(R.mipmap.icon_tram_signal_20_red);
                    satelite.setBounds(0, 0, satelite.getMinimumWidth(), satelite.getMinimumHeight());
                    tvSateLite.setCompoundDrawables(satelite, null, null, null);
                    tvSateLite.setText(getString(R.string.signal_low));
                    tvSateLite.setTextColor(getResources().getColor(R.color.text_red01));
                } else if (vehicleState.getState().getSatelite() >= 5 && vehicleState.getState().getSatelite() < 10) {
                    Drawable satelite = getResources().getDrawable(R.mipmap.icon_tram_signal_20_2x);
                    satelite.setBounds(0, 0, satelite.getMinimumWidth(), satelite.getMinimumHeight());
                    tvSateLite.setCompoundDrawables(satelite, null, null, null);
                    tvSateLite.setText(getString(R.string.signal_middle));
                    tvSateLite.setTextColor(getResources().getColor(R.color.text_green01));
                } else {
                    Drawable satelite = getResources().getDrawable(R.mipmap.icon_tram_signal_20_2x);
                    satelite.setBounds(0, 0, satelite.getMinimumWidth(), satelite.getMinimumHeight());
                    tvSateLite.setCompoundDrawables(satelite, null, null, null);
                    tvSateLite.setText(getString(R.string.signal_high));
                    tvSateLite.setTextColor(getResources().getColor(R.color.text_green01));
                }
            }
            // 当前速度
            if (vehicleState.getState() != null && vehicleState.getState().getPosition() != null && vehicleState.getState().getPosition().getSpeed() != null) {
                // A null speed leaves whatever text the layout already holds; the value is shown
                // as-is, with no unit or rounding.
                tvBikeSpeed.setText("" + vehicleState.getState().getPosition().getSpeed());
            }
            // ACC
            if (vehicleState.getState() != null && vehicleState.getState().getAcc() != null) {
                // The ACC value is a nullable Boolean, checked for null above, so unboxing it here
                // cannot throw.
                tvBikeAcc.setText(getString((vehicleState.getState().getAcc() ? R.string.acc_open01 : R.string.acc_close01)));
            } else {
                tvBikeAcc.setText(getString(R.string.default_data));
            }
            // 剩余电量
            tvBikeBatteryLeft.setText((vehicleState.getState() != null ? ("" + vehicleState.getState().getRemainElectricity()) : getString(R.string.default_data)));
            // 更新时间
            tvUploadTime01.setText(vehicleState != null && vehicleState.getState() != null && vehicleState.getState().getLastUpdateTime() != null ? DateTimeUtil.formatTimeOfDay(vehicleState.getState().getLastUpdateTime()) : getString(R.string.default_data));
            // Both lines format the same lastUpdateTime, the first as time of day and the second
            // as date; each falls back to default_data when it is absent.
            tvUploadTime02.setText(vehicleState != null && vehicleState.getState() != null && vehicleState.getState().getLastUpdateTime() != null ? DateTimeUtil.formatDate(vehicleState.getState().getLastUpdateTime()) : getString(R.string.default_data));
            // 位置信息
            if (vehicleState.getState() != null && vehicleState.getState().getPosition() != null && vehicleState.getState().getPosition().getLatitude() != 0 && vehicleState.getState().getPosition().getLongitude() != 0) {
                // 逆地址编码
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(vehicleState.getState().getPosition().getLatitude(), vehicleState.getState().getPosition().getLongitude()), 200f, GeocodeSearch.GPS);
                // The query asks for a 200 search radius around a GPS-typed point. The call
                // returns at once, and the address arrives later in onRegeocodeSearched.
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);
            }
            // Shows a distance right away from the argument location instead of waiting for the
            // first location event; the null checks inside cover a missing location.
            locationChange(myLocation);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent and then lets ArmsUtils start the activity.
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }
}
