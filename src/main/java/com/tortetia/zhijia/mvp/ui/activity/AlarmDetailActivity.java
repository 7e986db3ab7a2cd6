/*
 * Shows one alarm segment on a map and lets the user move between its alarms. initData hands the
 * Intent extras to the presenter, which calls back showAlarmTypes, showAlarmHistory and
 * showSegmentDetail to build two popups, fill the name, time and address labels and draw markers.
 * The alarm at the chosen index gets a titled marker and a translucent red circle, which PulseTask
 * grows on a 30 ms Timer. Tapping another marker moves the highlight, labels and circle to it.
 * Both popups stay null, and their clicks do nothing, until the presenter delivers a non-empty
 * list.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.di.component.AlarmDetailComponentImpl;
import com.tortetia.zhijia.mvp.contract.AlarmDetailContract;
import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.presenter.AlarmDetailPresenter;
import com.tortetia.zhijia.mvp.ui.widget.AlarmPopupListView;
import com.hjq.toast.ToastUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Takes map marker taps through onMarkerClick and presenter results through the View2 methods;
 * alarmCircle, selectedMarker and markers describe what is drawn now, and showSegmentDetail
 * replaces all three together.
 */
public class AlarmDetailActivity extends BaseMapActivity<AlarmDetailPresenter> implements
        AMap.OnMarkerClickListener, AlarmDetailContract.View2 {

    @BindView(R.id.iv_alarm_type)
    ImageView ivAlarmType;
    @BindView(R.id.tv_alarm_name)
    TextView tvAlarmName;
    @BindView(R.id.ll_span_alarm_types)
    LinearLayout llSpanAlarmTypes;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.ll_span_alarm_times)
    LinearLayout llSpanAlarmTimes;
    @BindView(R.id.iv_alarm_time)
    ImageView ivAlarmTime;
    @BindView(R.id.tv_alarm_address)
    TextView tvAlarmAddress;

    /**
     * Does nothing; it is the listener first attached to the time popup in showAlarmHistory, so a
     * time choice reaches the presenter only after onClickAlarmTimes has replaced it.
     */
    private static void onAlarmTimeSelected(int postion, String alarmTime) {

    }

    /**
     * Pulsing circle around the selected alarm; removed and recreated by each showSegmentDetail
     * and recentred on marker taps.
     */
    private Circle alarmCircle;
    /**
     * Created on the first startPulse and kept for the activity's life; later segments only swap
     * the circle it resizes.
     */
    private PulseTask pulseTask;
    /**
     * Marker that currently has the titled icon; onMarkerClick turns it back into a plain position
     * marker before highlighting the tapped one.
     */
    private Marker selectedMarker;
    /**
     * Every marker added by the last showSegmentDetail, so the next call can remove them all
     * before drawing.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Start of the current pulse cycle in uptime milliseconds; startPulse writes it, and PulseTask
     * writes it on the timer thread when a cycle ends.
     */
    private long animStartTime;
    /**
     * Built by showAlarmTypes and showAlarmHistory from non-empty lists; null until then.
     */
    private AlarmPopupListView alarmTypePopup, alarmTimePopup;
    /**
     * Single timer thread that drives PulseTask; onDestroy cancels it, after which it cannot
     * schedule anything again.
     */
    private Timer timer = new Timer();

    /**
     * Restarts the cycle clock, then either schedules a new task every 30 ms with no delay or
     * points the existing task at the new circle. A TimerTask can be scheduled only once, so later
     * calls must reuse it; the reused task keeps the base radius that onCameraChangeFinish last
     * set.
     */
    private void startPulse(Circle circle) {
        animStartTime = SystemClock.uptimeMillis();
        if (pulseTask == null) {
            pulseTask = new PulseTask(circle, 1000);
            timer.schedule(pulseTask, 0, 30);
        } else {
            pulseTask.setCircle(circle);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pulse thread so PulseTask no longer resizes circles after the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_alarm_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Injects mPresenter, which initData uses, so injection has to come first.
        AlarmDetailComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Marker taps go to onMarkerClick below.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Zooming changes the metres per pixel, so the base radius is recomputed to keep
                // the pulse about 43 pixels on screen; until the first segment is drawn there is
                // no task to update.
                if (AlarmDetailActivity.this.pulseTask != null) {
                    AlarmDetailActivity.this.pulseTask.setBaseRadius(getPulseRadius());
                }
            }
        });
        // Passes the three Intent extras to the presenter, which answers through the show methods
        // below; an extra missing from the Intent arrives as null.
        mPresenter.setData(getIntent().getParcelableExtra("extra_equipment"),
                getIntent().getParcelableExtra("extra_positon_or_alarm"),
                getIntent().getParcelableArrayListExtra("extra_trace"));
    }

    /**
     * Forwards only the index to the presenter; the label text is ignored.
     */
    private void selectAlarmType(int position, String alarmType) {
        mPresenter.switchAlarmType(position);
    }

    private void selectAlarmTime(int position, String alarmTime) {
        mPresenter.switchAlarmTime(position);
    }

    @OnClick(R.id.ll_span_alarm_types)
    void onClickAlarmTypes() {
        // Null until showAlarmTypes has received types; the select listener is set again on every
        // click.
        if (alarmTypePopup != null) {
            alarmTypePopup.show();
            alarmTypePopup.setOnSelectListener((postion, alarmType) ->
                    selectAlarmType(postion, alarmType));
        }
    }

    @OnClick(R.id.ll_span_alarm_times)
    void onClickAlarmTimes() {
        // Replaces the no-op listener from showAlarmHistory with one that forwards the chosen
        // index to the presenter.
        if (alarmTimePopup != null) {
            alarmTimePopup.show();
            alarmTimePopup.setOnSelectListener((postion, alarmTime) ->
                    selectAlarmTime(postion, alarmTime));
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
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

    /**
     * Builds the time popup with one formatted server time per alarm, in list order, so a popup
     * index equals an index into data; a null or empty list leaves any earlier popup in place.
     */
    @Override
    public void showAlarmHistory(List<AlarmBean> data) {
        if (data != null && data.size() > 0) {
            ArrayList<String> alarms = new ArrayList<>();
            for (AlarmBean alarm: data) {
                alarms.add(DateTimeUtil.formatShortDateTime(alarm.getServerTime()));
            }
            alarmTimePopup = (AlarmPopupListView) new com.lxj.xpopup.XPopup.Builder(this)
                    .atView(ivAlarmTime)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Top)
                    .isCenterHorizontal(true)
                    .asCustom(new AlarmPopupListView(this, alarms));
            alarmTimePopup.setOnSelectListener((position, alarmTime) ->
                    onAlarmTimeSelected(position, alarmTime));
        }
    }

    /**
     * Turns each raw type code into its display message in list order, so the popup index matches
     * the presenter's type index.
     */
    @Override
    public void showAlarmTypes(List<String> data) {
        if (data != null && data.size() > 0) {
            ArrayList<String> alarms = new ArrayList<>();
            for (String alarmType: data) {
                alarms.add(AppUtils.getAlarmMessage(alarmType));
            }
            alarmTypePopup = (AlarmPopupListView) new com.lxj.xpopup.XPopup.Builder(this)
                    .atView(ivAlarmType)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Top)
                    .isCenterHorizontal(true)
                    .asCustom(new AlarmPopupListView(this, alarms));
        }
    }

    @Override
    public void showSegmentDetail(DayReportPositionOrAlarmSegmentBean data, int pos) {
        // Needs a non-empty alarm list and pos below its size; otherwise nothing on screen
        // changes. The name label shows the first alarm's type, while the time and address come
        // from the alarm at pos.
        if (data != null && data.getAlarms() != null && data.getAlarms().size() > 0 && pos < data.getAlarms().size()) {
            tvAlarmName.setText(AppUtils.getAlarmMessage(data.getAlarms().get(0).getType()));
            tvAlarmTime.setText(DateTimeUtil.formatShortDateTime(data.getAlarms().get(pos).getServerTime()));
            // The address arrives asynchronously; if the search fails the label keeps its previous
            // text. The query searches within 200 metres and treats the point as GPS coordinates.
            GeocodeSearch geoCoderSearch = new GeocodeSearch(this);
            geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        tvAlarmAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                }
            });
            geoCoderSearch.getFromLocationAsyn(new RegeocodeQuery(
                    new LatLonPoint(data.getAlarms().get(pos).getPosition().getLatitude(),
                            data.getAlarms().get(pos).getPosition().getLongitude()), 200, "gps"));
            // Removes the previous segment's markers and circle first, so repeated calls do not
            // stack overlays.
            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    marker.remove();
                }
                markers.clear();
            }
            if (alarmCircle != null) {
                alarmCircle.remove();
            }
            // Marker positions go through AppUtils.convertLatLng, while the geocode query above uses
            // the raw coordinates.
            for (int i = 0; i < data.getAlarms().size(); i++) {
                LatLng latLng = AppUtils.convertLatLng(getApplicationContext(),
                        data.getAlarms().get(i).getPosition().getLatitude(),
                        data.getAlarms().get(i).getPosition().getLongitude());
                // The alarm at pos gets a titled icon anchored near its bottom, a camera move and
                // the pulse circle; every other alarm gets a centred plain icon. Each marker
                // carries its AlarmBean through setObject for onMarkerClick.
                if (i == pos) {
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.icon(AppUtils.createTitleMarker(this,
                            AppUtils.getAlarmMessage(data.getAlarms().get(i).getType())));
                    markerOption.anchor(0.5f, 0.9f);
                    markerOption.position(latLng);
                    selectedMarker = aMap.addMarker(markerOption);
                    selectedMarker.setObject(data.getAlarms().get(pos));
                    markers.add(selectedMarker);
                    // Zoom 13 with no tilt or bearing, centred on the selected alarm.
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0)));
                    // Starts at the base radius, in red at alpha 100 of 255 with no visible
                    // stroke.
                    CircleOptions circle = new CircleOptions().center(latLng).radius(getPulseRadius())
                            .fillColor(Color.argb(100, 244, 53, 48))
                            .strokeColor(Color.argb(100, 244, 53, 48))
                            .strokeWidth(0);
                    alarmCircle = aMap.addCircle(circle);
                    startPulse(alarmCircle);
                } else {
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.icon(AppUtils.createPositionMarker(getApplicationContext()));
                    markerOption.anchor(0.5f, 0.5f);
                    markerOption.position(latLng);
                    Marker marker = aMap.addMarker(markerOption);
                    marker.setObject(data.getAlarms().get(i));
                    markers.add(marker);
                }
            }
        }
    }

    /**
     * Converts 43 pixels into map metres at the current zoom; at 2.5 metres per pixel this gives
     * 107.5 metres.
     */
    private double getPulseRadius() {
        return 43 * aMap.getScalePerPixel();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers carrying an AlarmBean react, and every marker from showSegmentDetail has
        // one; selectedMarker is set once showSegmentDetail has drawn.
        if (marker.getObject() != null) {
            AlarmBean bean = (AlarmBean) marker.getObject();
            selectedMarker.setIcon(AppUtils.createPositionMarker(this));
            selectedMarker.setAnchor(0.5f, 0.5f);
            marker.setIcon(AppUtils.createTitleMarker(this,
                    AppUtils.getAlarmMessage(bean.getType())));
            marker.setAnchor(0.5f, 0.9f);
            selectedMarker = marker;
            tvAlarmName.setText(AppUtils.getAlarmMessage(bean.getType()));
            tvAlarmTime.setText(DateTimeUtil.formatShortDateTime(bean.getServerTime()));
            GeocodeSearch geoCoderSearch = new GeocodeSearch(this);
            geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        tvAlarmAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    } else {
                        tvAlarmAddress.setText(getString(R.string.unknown));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                }
            });
            // Uses the marker's already converted position and marks it as AMap coordinates; a
            // failed search shows the unknown text.
            geoCoderSearch.getFromLocationAsyn(new RegeocodeQuery(
                    new LatLonPoint(marker.getPosition().latitude,
                            marker.getPosition().longitude), 200, "autonavi"));
            // Only the centre moves; the radius keeps pulsing from the same base.
            if (alarmCircle != null) {
                alarmCircle.setCenter(marker.getPosition());
            }
        }
        // Returning false lets the map also run its default marker-click handling.
        return false;
    }

    /**
     * Linear, so the interpolation returns elapsed unchanged and the circle grows at a constant
     * rate.
     */
    private final Interpolator interpolator = new LinearInterpolator();

    // Enlarges the circle from its base radius over time and restarts after two periods.
    private class PulseTask extends TimerTask {
        /**
         * Circle being resized; setCircle swaps it when a new segment is drawn.
         */
        private Circle circle;
        /**
         * Base radius in metres, taken from the circle at construction and reset on camera
         * changes; run never changes it.
         */
        private double radius;
        private long period = 1000;

        public PulseTask(Circle circle, long period) {
            this.circle = circle;
            this.radius = circle.getRadius();
            // A zero or negative period keeps the 1000 ms default, so run never divides by zero.
            if (period > 0) {
                this.period = period;
            }
        }

        public void setBaseRadius(double radius) {
            this.radius = radius;
        }

        public void setCircle(Circle circle) {
            this.circle = circle;
        }

        @Override
        public void run() {
            try {
                // Elapsed is time in periods: with period 1000, 1500 ms after the start it is 1.5
                // and the radius is 2.5 times the base. Just past 2 (about three times the base)
                // the clock is reset, so the next tick draws the circle at nearly its base size
                // again.
                float elapsed = (float) ((SystemClock.uptimeMillis() - animStartTime)) / period;
                final double newRadius = radius * (1 + interpolator.getInterpolation(elapsed));
                if (circle != null) {
                    circle.setRadius(newRadius);
                }
                if (elapsed > 2) {
                    animStartTime = SystemClock.uptimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
