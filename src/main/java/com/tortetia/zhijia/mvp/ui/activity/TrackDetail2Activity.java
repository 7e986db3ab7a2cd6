/*
 * Shows a vehicle's trace on an AMap map and replays it with a marker that moves along the route.
 * The presenter gets the intent data in initData and calls back into showTracePositions and
 * updateTraceInfo. showTracePositions clears the old overlays and draws address-labelled start and
 * end markers, alarm markers and the route. It then hands the route to a
 * MovingPointOverlayNoRotate, whose move callbacks drive the info texts and the seek bar. Tapping
 * an alarm marker adds a red circle that CircleRippleTask grows on a Timer thread; the task shares
 * the rippleCircles list and animStartTime with the activity.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.di.component.DaggerTrackDetail2ActivityComponent;
import com.tortetia.zhijia.mvp.contract.TracePositionContract;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.PositionInTraceBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.TrackDetail2Presenter;
import com.tortetia.zhijia.mvp.ui.widget.MovingPointOverlayNoRotate;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TrackDetail2Activity extends BaseMapActivity<TrackDetail2Presenter> implements TracePositionContract.View2, AMap.OnMarkerClickListener {

    @BindView(R.id.tv_trace_rt_info_mileages)
    TextView tvTraceRtInfoMileages;
    @BindView(R.id.tv_trace_rt_info_speed)
    TextView tvTraceRtInfoSpeed;
    @BindView(R.id.tv_trace_rt_info_time)
    TextView tvTraceRtInfoTime;
    @BindView(R.id.isb_progress)
    IndicatorSeekBar isbProgress;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_day_track)
    TextView tvDayTrack;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.btn_filter)
    Button btnFilter;

    /**
     * Kept apart from alarmMarkers so that playback can swap their icons and stopPlayback can
     * restore the address icons saved in startIcon and endIcon.
     */
    private Marker startMarker, endMarker;
    private BitmapDescriptor startIcon, endIcon;
    /**
     * Holds every marker drawn for the current trace, including the start and end markers, so that
     * clearTrackOverlays can remove them all together.
     */
    private List<Marker> alarmMarkers = new ArrayList<>();
    private Polyline routePolyline;
    /**
     * The same list object is handed to CircleRippleTask, so circles added or removed here are
     * seen by the timer thread without being passed again.
     */
    private List<Circle> rippleCircles = new ArrayList<>();
    private MovingPointOverlayNoRotate movingOverlay;
    /**
     * One timer thread runs the ripple task every 30 ms once the first alarm marker is tapped;
     * onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private CircleRippleTask rippleTask;
    /**
     * Written on the UI thread when a ripple starts and read and reset by CircleRippleTask on the
     * timer thread; it is the zero point of the ripple cycle.
     */
    private long animStartTime;
    private final Interpolator interpolator = new LinearInterpolator();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_track_detail2;
    }

    public void setProgressMax(int maxProgress) {
        isbProgress.setMax(maxProgress);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTrackDetail2ActivityComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    /**
     * Empty strings show as "0"; the seek bar gets progress + 1, so a progress of 0 moves the
     * thumb to 1.
     */
    @Override
    public void updateTraceInfo(String speed, String time, String distance, int progress) {

        if (null != tvTraceRtInfoMileages) {
            tvTraceRtInfoMileages.setText(TextUtils.isEmpty(distance) ? "0" : distance);
        }
        if (null != tvTraceRtInfoSpeed) {
            tvTraceRtInfoSpeed.setText(TextUtils.isEmpty(speed) ? "0" : speed);
        }
        if (null != tvTraceRtInfoTime) {
            tvTraceRtInfoTime.setText(TextUtils.isEmpty(time) ? "0" : time);
        }

        if (null != isbProgress) {
            isbProgress.setProgress(progress + 1);
        }
    }


    /**
     * Runs once per trace the presenter supplies; the overlays of the previous trace are removed
     * first, so calling it again replaces the drawing and does not add to it.
     */
    @Override
    public void showTracePositions(final List<PositionInTraceBean> positions) {
        clearTrackOverlays();
        if (null != positions && positions.size() > 0) {

            PositionInTraceBean start = null;
            PositionInTraceBean end = null;
            for (int i = 0; i < positions.size(); i++) {
                if (!positions.get(i).isAlarm()) {
                    start = positions.get(i);
                    break;
                }
            }
            // If any non-alarm point exists, both scans find one, so end is non-null whenever
            // start is; with one such point, start and end are the same point.
            for (int i = positions.size() - 1; i >= 0; i--) {
                if (!positions.get(i).isAlarm()) {
                    end = positions.get(i);
                    break;
                }
            }
            // A trace of alarm points only has no fix to label as its start and end.
            if (start != null) {
                final LatLng startLatlng = AppUtils.convertLatLng(this, start.getPosition().getLatitude().doubleValue(), start.getPosition().getLongitude().doubleValue());
                final LatLng endLatlng = AppUtils.convertLatLng(this, end.getPosition().getLatitude().doubleValue(), end.getPosition().getLongitude().doubleValue());


                // Both queries use a 200 search radius; the results come back asynchronously, so
                // the start and end markers can appear after the route and playback are set up.
                final RegeocodeQuery startQuery = new RegeocodeQuery(new LatLonPoint(startLatlng.latitude, startLatlng.longitude), 200, GeocodeSearch.AMAP);
                final RegeocodeQuery endQuery = new RegeocodeQuery(new LatLonPoint(endLatlng.latitude, endLatlng.longitude), 200, GeocodeSearch.AMAP);
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        //解析result获取位置描述信息
                        if (regeocodeResult.getRegeocodeQuery().equals(startQuery)) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(startLatlng);
                            BitmapDescriptor markerIcon = AppUtils
                                    .createMarkerView(getApplicationContext(), AppUtils.getAddressTitle(getApplicationContext(), regeocodeResult, i), "", 0, markerOptions);
                            markerOptions.icon(markerIcon);
                            Marker normalMarker = aMap.addMarker(markerOptions);
                            // Added to alarmMarkers so that clearTrackOverlays removes it with the
                            // rest.
                            alarmMarkers.add(normalMarker);

                            startMarker = normalMarker;
                            startIcon = markerIcon;
                        } else if (regeocodeResult.getRegeocodeQuery().equals(endQuery)) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(endLatlng);
                            BitmapDescriptor markerIcon = AppUtils.createMarkerView(getApplicationContext(), AppUtils.getAddressTitle(getApplicationContext(), regeocodeResult, i), "", 2, markerOptions);
                            markerOptions.icon(markerIcon);
                            Marker normalMarker = aMap.addMarker(markerOptions);
                            alarmMarkers.add(normalMarker);

                            endMarker = normalMarker;
                            endIcon = markerIcon;
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
                geocodeSearch.getFromLocationAsyn(startQuery);
                geocodeSearch.getFromLocationAsyn(endQuery);
            }

            // Only alarm points get these markers; setObject stores the bean so that onMarkerClick
            // can tell them from the start, end and moving markers, which carry no object.
            for (int i = positions.size() - 1; i >= 0; i--) {
                if (positions.get(i).isAlarm()) {
                    PositionInTraceBean positionInTraceBean = positions.get(i);
                    LatLng latLng = AppUtils.convertLatLng(this, positionInTraceBean.getPosition().getLatitude().doubleValue(), positionInTraceBean.getPosition().getLongitude().doubleValue());
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.icon(AppUtils.createAlarmMarker(this));
                    Marker marker = aMap.addMarker(markerOptions);
                    marker.setAnchor(0.5f, 0.5f);
                    marker.setObject(positionInTraceBean);
                    marker.setToTop();
                    alarmMarkers.add(marker);
                }
            }


            // Every point, alarm points included, is part of both the route line and the bounds
            // the camera fits.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<LatLng> points = new ArrayList<>();
            for (PositionInTraceBean p : positions) {
                LatLng latLng = AppUtils.convertLatLng(this, p.getPosition().getLatitude().doubleValue(), p.getPosition().getLongitude().doubleValue());
                builder.include(latLng);
                points.add(latLng);
            }

            PolylineOptions options = new PolylineOptions();
            options.width(50);
            options.addAll(points);
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.line_nomal));

            routePolyline = aMap.addPolyline(options);
            // Padding in pixels is left 114, right 114, top 228 and bottom 398.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 114, 114, 228, 398));
            // points is passed on and trimmed there, so the list the playback moves along is a
            // subList view backed by it.
            startTrackPlayback(positions, points);
        } else {
            showMessage(getString(R.string.bike_no_position));
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    /**
     * The ripple clock restarts on every new circle, so all current circles pulse in step from
     * their base radius.
     */
    private void startRippleAnimation(Circle circle) {
        animStartTime = SystemClock.uptimeMillis();
        if (null == rippleTask) {
            // Built after addRippleCircle has added the circle, so the task takes its base radius
            // from the first circle in the list.
            rippleTask = new CircleRippleTask(rippleCircles, 1000);
            timer.schedule(rippleTask, 0, 30);
        } else {
            rippleTask.setCircles(rippleCircles);
        }
    }

    private void addRippleCircle(LatLng center) {
        // The radius is 43 screen pixels' worth of map distance at the current zoom;
        // onCameraChangeFinish recomputes the same value after a zoom.
        CircleOptions circleOptions = new CircleOptions().center(center).radius(aMap.getScalePerPixel() * 43.0f)
                .fillColor(Color.argb(100, 244, 53, 48))
                .strokeColor(Color.argb(100, 244, 53, 48)).strokeWidth(0);
        Circle circle = aMap.addCircle(circleOptions);
        rippleCircles.add(circle);
        startRippleAnimation(circle);
    }

    /**
     * Runs on the thread started in onMarkerClick, so the three-second sleep does not hold the UI
     * thread. It then puts back the plain alarm icon and removes the ripple circle whose centre
     * equals the marker position.
     */
    private void highlightAlarmMarker(Marker marker) {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        marker.setIcon(AppUtils.createAlarmMarker(this));
        marker.setAnchor(0.5f, 0.5f);
        if (null != rippleTask) {
            rippleTask.removeCircleAt(marker.getPosition());
        }
    }

    /**
     * Builds the moving marker and its callbacks, then loads the route into the overlay and sizes
     * the seek bar to the route's total distance.
     */
    private void startTrackPlayback(final List<PositionInTraceBean> positions, List<LatLng> latLngs) {

        // showTracePositions clears movingOverlay to null before calling here, so a new marker and
        // overlay are built for each trace.
        if (null == movingOverlay) {
            Marker smoothMarker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.layout_move_marker, null)))
                    .anchor(0.5f, 0.9f));
            movingOverlay = new MovingPointOverlayNoRotate(aMap, smoothMarker);

            movingOverlay.setMoveListener(new MovingPointOverlayNoRotate.MoveListener() {

                private void updateProgress(final List<PositionInTraceBean> positions, final int index, double distance) {
                    // A null speed shows as "0"; otherwise the speed is truncated to an int.
                    String vehicleSpeed = positions.get(index).getPosition().getSpeed() != null ? String.valueOf(positions.get(index).getPosition().getSpeed().intValue()) : "0";
                    String period;
                    if (positions.get(index).getTime() != null) {
                        double timeSeconds = positions.get(index).getTime().getTime() - positions.get(0).getTime().getTime();
                        // Multiplying milliseconds by 1.67e-5 gives roughly minutes: a point
                        // 150000 ms after the first gives 2.505, shown as "2".
                        timeSeconds = timeSeconds * 1.67e-5;
                        period = String.valueOf((int) timeSeconds);
                    } else {
                        period = getString(R.string.default_data);
                    }

                    // The mileage text is distance / 1000 truncated, so 2500 gives "2". The raw
                    // truncated distance becomes the seek progress, on the same scale as
                    // setProgressMax.
                    updateTraceInfo(vehicleSpeed, period, ((int) (distance / 1000.0)) + "", (int) distance);
                }

                private void finishPlayback() {
                    resetPlayButton();
                }

                @Override
                public void move(double distance, int index) {

                }

                @Override
                public void moveChangeRt(final LatLng latlng, final int index, final double traveledDistance) {
                    if (null != movingOverlay) {
                        if (null != positions && positions.size() > 0) {
                            if (null != positions.get(index)) {
                                if (null != latlng) {
                                    runOnUiThread(() -> updateProgress(positions, index, traveledDistance));
                                }
                            }
                        }
                        AppUtils.moveCameraIfOutside(aMap, getApplicationContext(), latlng);
                    }
                }

                @Override
                public void moveOver() {
                    // Only the play button is reset at the end; the start and end markers keep
                    // their playback icons until stopPlayback runs.
                    runOnUiThread(() -> finishPlayback());
                }
            });
        } else {
            movingOverlay.stopMove();
            movingOverlay.resetIndex();
        }

        // Finds the point on the route nearest the first point, puts the first point at that index
        // and drops every point before it, so the move starts from the first fix.
        LatLng p = latLngs.get(0);
        Pair<Integer, LatLng> locIndexPair = SpatialRelationUtil.calShortestDistancePoint(latLngs, p);
        latLngs.set(locIndexPair.first, p);
        latLngs = latLngs.subList(locIndexPair.first, latLngs.size()); //改变轨迹，删掉第一个点之前的点
        movingOverlay.setPoints(latLngs);
        // The total distance is truncated to an int to serve as the seek bar maximum;
        // updateProgress and onSeeking use the same scale.
        setProgressMax((int) movingOverlay.getTotalDistance());
        movingOverlay.setTotalDuration(40);
    }

    /**
     * Removes every overlay of the current trace, stops playback and resets the texts to the
     * default string, so the screen shows no stale values while a new trace loads.
     */
    private void clearTrackOverlays() {

        if (alarmMarkers.size() > 0) {
            for (Marker m : alarmMarkers) {
                m.remove();
            }
        }
        alarmMarkers.clear();
        if (null != routePolyline) {
            routePolyline.remove();
        }

        // stopPlayback runs before the overlay is destroyed so that stopMove is called on a live
        // overlay and the button shows the play icon.
        stopPlayback();
        if (null != movingOverlay) {
            movingOverlay.removeMarker();
            movingOverlay.destroy();
            movingOverlay = null;
        }

        if (null != rippleCircles && rippleCircles.size() > 0) {
            for (Circle c : rippleCircles) {
                c.remove();
            }
            rippleCircles.clear();
        }
        updateTraceInfo(getString(R.string.default_data), getString(R.string.default_data), getString(R.string.default_data), 0);
    }

    /**
     * The image tag records the state that onClickPlay reads; the stop icon's id marks playing.
     */
    private void startPlayback() {
        ivPlay.setImageResource(R.mipmap.icon_playback_stop_24);
        ivPlay.setTag(R.mipmap.icon_playback_stop_24);

        if (null != startMarker) {
            // While playing, the start and end markers shrink to centre-anchored position dots, so
            // the address labels do not cover the moving marker.
            startMarker.setIcon(AppUtils.createPositionMarker(this));
            startMarker.setAnchor(0.5f, 0.5f);
        }
        if (null != endMarker) {
            endMarker.setIcon(AppUtils.createPositionMarker(this));
            endMarker.setAnchor(0.5f, 0.5f);
        }
        if (null != movingOverlay) {
            // With no points loaded, the button still shows stop but nothing moves; only a message
            // is shown.
            if (null != movingOverlay.getPoints() && movingOverlay.getPoints().size() > 0) {
                aMap.animateCamera(CameraUpdateFactory.zoomBy(13));
                movingOverlay.startSmoothMove();
            } else {
                showMessage(getString(R.string.no_trace));
            }
        }
    }

    /**
     * Also called from clearTrackOverlays and when the user starts dragging the seek bar, so it
     * must not depend on a trace being loaded.
     */
    private void stopPlayback() {
        ivPlay.setImageResource(R.mipmap.icon_playback_play_24_2x);
        ivPlay.setTag(R.mipmap.icon_playback_play_24_2x);

        if (null != startMarker) {
            startMarker.setIcon(startIcon);
            // Anchor 0.9 places the tip of the address label on the point, which undoes the centre
            // anchor set by startPlayback.
            startMarker.setAnchor(0.5f, 0.9f);
        }
        if (null != endMarker) {
            endMarker.setIcon(endIcon);
            endMarker.setAnchor(0.5f, 0.9f);
        }
        if (null != movingOverlay) {
            movingOverlay.stopMove();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Keeps the ripple at 43 pixels on screen after a zoom, since its base radius is
                // in map units.
                if (null != rippleTask) {
                    rippleTask.setBaseRadius(aMap.getScalePerPixel() * 43.0f);
                }
            }
        });
        // A missing index extra defaults to 0.
        DayReportPositionOrAlarmSegmentBean segmentBean = getIntent().getParcelableExtra("extra_positon_or_alarm");
        int alarmIndex = getIntent().getIntExtra("extra_index", 0);

        mPresenter.setData(aMap, segmentBean, alarmIndex, getIntent().getParcelableArrayListExtra("extra_trace"),
                (VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"));


        isbProgress.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only drags by the user move the marker; progress set from updateTraceInfo
                // arrives with fromUser false and is ignored here, which avoids a feedback loop.
                if (seekParams.fromUser) {
                    if (null != movingOverlay)
                        movingOverlay.setProgress(seekParams.progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Playback stops as soon as a drag begins so that the moving marker does not fight
                // the user's seek.
                stopPlayback();
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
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
     * Changes only the icon and tag; the start and end markers keep their playback icons.
     */
    public void resetPlayButton() {
        ivPlay.setImageResource(R.mipmap.icon_playback_play_24_2x);
        ivPlay.setTag(R.mipmap.icon_playback_play_24_2x);
    }

    /**
     * The button tag holds the filter state as a Boolean and a null tag counts as false. The first
     * tap sets it to true, turns the text green and calls showTrace(true); the next tap sets it
     * back to false.
     */
    @OnClick(R.id.btn_filter)
    void onClickFilter() {
        if (null == btnFilter.getTag()) {
            btnFilter.setTag(false);
        }
        boolean filterLevel = (boolean) btnFilter.getTag();
        if (filterLevel) {
            btnFilter.setTag(false);
            btnFilter.setTextColor(ContextCompat.getColor(this, R.color.text_black02));
        } else {
            btnFilter.setTag(true);
            btnFilter.setTextColor(ContextCompat.getColor(this, R.color.text_green01));
        }

        mPresenter.showTrace(!filterLevel);
    }

    @OnClick(R.id.iv_play)
    void onClickPlay() {
        // A null tag means the button has never been set, and it is treated as stopped.
        if (null == ivPlay.getTag() || ivPlay.getTag().equals(R.mipmap.icon_playback_play_24_2x)) {
            startPlayback();
        } else if (ivPlay.getTag().equals(R.mipmap.icon_playback_stop_24)) {
            stopPlayback();
        }
    }

    /**
     * The label text is the state and cycles normal, up, down, normal, calling the overlay speed
     * method that matches each step; a label that matches none of the three strings does nothing.
     */
    @OnClick(R.id.tv_speed)
    void onClickSpeed() {
        if (tvSpeed.getText().equals(getString(R.string.btn_speed_normal))) {
            tvSpeed.setText(getString(R.string.btn_speed_up));
            if (null != movingOverlay) {
                movingOverlay.speedUp();
            }
        } else if (tvSpeed.getText().equals(getString(R.string.btn_speed_up))) {
            tvSpeed.setText(getString(R.string.btn_speed_down));
            if (null != movingOverlay) {
                movingOverlay.speedDown();
            }
        } else if (tvSpeed.getText().equals(getString(R.string.btn_speed_down))) {
            tvSpeed.setText(getString(R.string.btn_speed_normal));
            if (null != movingOverlay) {
                movingOverlay.speedNomal();
            }
        }
    }

    /**
     * A true tag means the whole day is shown, so a tap goes back to the segment and restores the
     * label; otherwise the tap shows all positions and blanks the label.
     */
    @OnClick(R.id.tv_day_track)
    void onClickWholeDayTrace() {
        if (null != tvDayTrack.getTag() && (boolean) tvDayTrack.getTag()) {
            tvDayTrack.setTag(false);
            tvDayTrack.setText(getString(R.string.day_track));
            mPresenter.showSegmentPositions();
        } else {
            tvDayTrack.setTag(true);
            tvDayTrack.setText("");
            mPresenter.showAllPositions();
        }
    }

    /**
     * Grows every ripple circle from its base radius on each 30 ms timer tick; it runs on the
     * timer thread, not the UI thread.
     */
    private class CircleRippleTask extends TimerTask {

        private List<Circle> circles;
        private long duration = 1000;
        private double baseRadius;

        public CircleRippleTask(List<Circle> circles, long duration) {
            this.circles = circles;
            // An empty or null list leaves baseRadius at 0 until setBaseRadius is called; a
            // duration of zero or less keeps the 1000 default.
            if (null != this.circles && this.circles.size() > 0) {
                Circle circle = this.circles.get(0);
                this.baseRadius = circle.getRadius();
            }
            if (duration > 0) {
                this.duration = duration;
            }

        }

        public void setBaseRadius(double baseRadius) {
            this.baseRadius = baseRadius;
        }

        /**
         * Centres are compared by exact double equality, which matches because the circle was
         * built from the same marker position. The iterator removal also takes the circle out of
         * the activity's rippleCircles list, since both share it.
         */
        public void removeCircleAt(LatLng latLng) {
            if (null != this.circles && this.circles.size() > 0) {
                Iterator<Circle> iterator = this.circles.iterator();
                while (iterator.hasNext()) {
                    Circle c = iterator.next();
                    if (c.getCenter().latitude == latLng.latitude && c.getCenter().longitude == latLng.longitude) {
                        c.remove();
                        iterator.remove();
                    }
                }
            }
        }

        public void setCircles(List<Circle> circles) {
            this.circles = circles;
        }

        @Override
        public void run() {
            try {
                // With the linear interpolator the rate equals the elapsed fraction: base 100 and
                // 500 ms of a 1000 ms duration give input 0.5 and radius 150.
                float input = (float) (SystemClock.uptimeMillis() - animStartTime) / duration;
                float rippleRate = interpolator.getInterpolation(input);
                double rippleRadius = baseRadius * (rippleRate + 1.0f);
                if (null != circles && circles.size() > 0) {
                    for (Circle circle : circles) {
                        circle.setRadius(rippleRadius);
                    }
                }

                // After more than two durations the radius has passed three times the base;
                // restarting the clock snaps it back to the base size, so the ripple repeats.
                if (input > 2) {
                    animStartTime = SystemClock.uptimeMillis();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Returning false on every path leaves each click to the map's default handling as well.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // Start, end and moving markers carry no object and are not handled here.
        if (null == marker.getObject()) {
            return false;
        }
        if (marker.getObject() instanceof PositionInTraceBean) {
            PositionInTraceBean positionInTraceBean = (PositionInTraceBean) marker.getObject();
            if (positionInTraceBean.isAlarm()) {
                String alarmTypeName = getString(R.string.unknown);
                if (!TextUtils.isEmpty(positionInTraceBean.getAlarmType())) {
                    alarmTypeName = AppUtils.getAlarmMessage(positionInTraceBean.getAlarmType());
                }
                // The marker shows the alarm type as a title with its tip on the point while the
                // ripple runs; highlightAlarmMarker undoes both after three seconds.
                marker.setIcon(AppUtils.createTitleMarker(this, alarmTypeName));
                marker.setAnchor(0.5f, 0.9f);
                addRippleCircle(marker.getPosition());

                new Thread(() -> this.highlightAlarmMarker(marker)).start();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer ends the ripple thread, which would otherwise keep running after
        // the activity is gone.
        timer.cancel();
        super.onDestroy();
    }
}
