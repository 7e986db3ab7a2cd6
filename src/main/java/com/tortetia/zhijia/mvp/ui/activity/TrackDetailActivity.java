/*
 * Shows a vehicle's recorded track on an AMap map and replays it with a moving marker. The view
 * callbacks showSegment (one position segment) and showSegments (a mixed list of position and
 * alarm segments) follow the same sequence. Each first clears the previous overlays. Each then
 * draws one textured polyline, fits the camera to the points and places markers. Start and end
 * labels come from reverse-geocode replies that arrive later. Finally each passes the converted
 * points to startTrackMove. The moving overlay's callbacks update the info panel and seek bar. The
 * play, speed, filter and segment controls and marker clicks drive playback or the presenter.
 * Clicking an alarm marker adds a pulsing circle, animated by a Timer task that shares the circles
 * list and animStartTime with the activity.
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
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tortetia.zhijia.di.component.DaggerTrackDetailActivityComponent;
import com.tortetia.zhijia.mvp.contract.DayReportAlarmContract;
import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.PositionBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.TrackDetailPresenter;
import com.tortetia.zhijia.mvp.ui.widget.MovingPointOverlayNoRotate;
import com.hjq.toast.ToastUtils;
import com.jess.arms.utils.Preconditions;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轨迹详情页
 */
public class TrackDetailActivity extends BaseMapActivity<TrackDetailPresenter> implements AMap.OnMarkerClickListener, DayReportAlarmContract.View2 {

    @BindView(R.id.tv_speed) TextView tvSpeed;
    @BindView(R.id.tv_trace_rt_info_mileages) TextView tvTraceRtInfoMileages;
    @BindView(R.id.tv_trace_rt_info_speed) TextView tvTraceRtInfoSpeed;
    @BindView(R.id.tv_trace_rt_info_time) TextView tvTraceRtInfoTime;
    /**
     * Seek bar whose maximum is set from the overlay's total distance in startTrackMove, so its
     * progress uses the same unit as the distance reported during playback.
     */
    @BindView(R.id.isb_progress) IndicatorSeekBar isbProgress;
    @BindView(R.id.btn_filter) Button btnFilter;
    @BindView(R.id.iv_play) ImageView ivPlay;

    /**
     * Created by startTrackMove and destroyed and nulled by clearTrackOverlays, so each newly
     * shown track gets a fresh overlay and marker.
     */
    private MovingPointOverlayNoRotate moveOverlay;
    private Polyline trackPolyline;
    /**
     * Every marker added for the current track, including the ones added later by geocode replies,
     * so clearTrackOverlays can remove them all at once.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Bumped by clearTrackOverlays; each geocode listener captures the value current when its
     * track was drawn and compares it on arrival.
     */
    private int overlayGeneration;
    /**
     * The same list object is handed to CircleAnimTask, so circles added or cleared here are the
     * ones the timer thread resizes.
     */
    private List<Circle> circles=new ArrayList<>();
    /**
     * Start and end markers and their geocoded label icons are kept so playback can swap them to
     * plain dot icons and stopPlayback can put the labels back; they stay null until the matching
     * geocode reply arrives.
     */
    private Marker startMarker;
    private Marker endMarker;
    private BitmapDescriptor startMarkerIcon;
    private BitmapDescriptor endMarkerIcon;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_track_detail;
    }

    /**
     * 设置移动点进度条的最大值
     */
    public void setMaxProgress(int duration) {
        // Called with the overlay's total distance truncated to int, e.g. 5321.7 becomes 5321.
        isbProgress.setMax(duration);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws before navigation if the intent is null.
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    private BitmapDescriptor createPositionIcon() {
        // Inflates a new view on each call, so every marker gets its own descriptor rather than a
        // shared one.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_marker_position, null);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        return bitmap;
    }

    @Override
    public void showSegment(final DayReportPositionOrAlarmSegmentBean bean) {
        // A null bean, null list or empty list leaves the current map untouched, since the clear
        // happens only after this check.
        if (bean == null || bean.getPositions() == null || bean.getPositions().size() <= 0) return;

        // Clearing first also bumps overlayGeneration, which is then captured so replies from an
        // earlier call are ignored.
        clearTrackOverlays();
        final int generation = overlayGeneration;

        // First and last positions become the labelled start and end; with a single position both
        // queries target the same point.
        final PositionBean firstPosition = bean.getPositions().get(0);
        final LatLng firstPoint = AppUtils.convertLatLng(this, firstPosition.getLatitude(), firstPosition.getLongitude());
        PositionBean endPosition = bean.getPositions().get(bean.getPositions().size() - 1);
        final LatLng endPoint = AppUtils.convertLatLng(this, endPosition.getLatitude(), endPosition.getLongitude());

        // Reverse-geocode queries around each endpoint with radius 200 in AMap coordinates; the
        // replies come back through the listener below in either order.
        final RegeocodeQuery firstQuery = new RegeocodeQuery(new LatLonPoint(firstPoint.latitude, firstPoint.longitude), 200, GeocodeSearch.AMAP);
        final RegeocodeQuery endQuery = new RegeocodeQuery(new LatLonPoint(endPoint.latitude, endPoint.longitude), 200, GeocodeSearch.AMAP);

        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        // One listener serves both queries and tells them apart by comparing the reply's query
        // with the two query objects.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (generation != overlayGeneration) return;
                if (result.getRegeocodeQuery().equals(firstQuery)) {
                    MarkerOptions startMarkerOption = new MarkerOptions();
                    startMarkerOption.position(firstPoint);
                    // Type 0 selects the normal info layout, with the address title and "起点" as
                    // snippet; the marker's anchor is set inside createInfoMarkerIcon.
                    BitmapDescriptor bitmap = createInfoMarkerIcon(AppUtils.getAddressTitle(getApplicationContext(), result, rCode), "起点", 0, startMarkerOption);
                    startMarkerOption.icon(bitmap);
                    Marker aMarker = aMap.addMarker(startMarkerOption);
                    markers.add(aMarker);
                    startMarker = aMarker;
                    startMarkerIcon = bitmap;
                } else if (result.getRegeocodeQuery().equals(endQuery)) {
                    final MarkerOptions endMarkerOption = new MarkerOptions();
                    endMarkerOption.position(endPoint);
                    // Type 2 selects the end-point layout, with "终点" as snippet.
                    BitmapDescriptor bitmap = createInfoMarkerIcon(AppUtils.getAddressTitle(getApplicationContext(), result, rCode), "终点", 2, endMarkerOption);
                    endMarkerOption.icon(bitmap);
                    Marker aMarker = aMap.addMarker(endMarkerOption);
                    markers.add(aMarker);
                    endMarker = aMarker;
                    endMarkerIcon = bitmap;
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // Both requests are sent before the polyline is drawn, so the line and camera move appear
        // immediately and the labels are added whenever the replies arrive.
        geocoderSearch.getFromLocationAsyn(firstQuery);
        geocoderSearch.getFromLocationAsyn(endQuery);

        LatLngBounds.Builder latLngBoundsbuilder = new LatLngBounds.Builder();
        List<LatLng> points = new ArrayList<>();
        // Every position is converted once for both the bounds and the polyline, so points and
        // bean.getPositions() stay index-aligned for the moving overlay.
        for (PositionBean position : bean.getPositions()) {
            LatLng latLng = AppUtils.convertLatLng(TrackDetailActivity.this, position.getLatitude(), position.getLongitude());
            latLngBoundsbuilder.include(latLng);
            points.add(latLng);
        }

        PolylineOptions lineOption = new PolylineOptions();
        // A 50-pixel-wide line drawn with the line_nomal texture instead of a flat colour.
        lineOption.width(50f);
        lineOption.addAll(points);
        lineOption.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.line_nomal));
        trackPolyline = aMap.addPolyline(lineOption);

        // Fits all points on screen, padded 114, 114, 228 and 398 pixels (left, right, top,
        // bottom).
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBoundsbuilder.build(), 114, 114, 228, 398));

        startTrackMove(bean.getPositions(), points);
    }

    @Override
    public void showSegments(List<DayReportPositionOrAlarmSegmentBean> segments) {
        // Null or empty input returns before clearing, so the previous track stays on screen.
        if (segments == null || segments.size() <= 0) return;

        clearTrackOverlays();
        final int generation = overlayGeneration;

        LatLngBounds.Builder latLngBoundsbuilder = new LatLngBounds.Builder();
        // First pass: build one continuous route in segment order. A position segment contributes
        // all its points. An alarm segment contributes only the position of its first alarm.
        // Segments of another type, or with missing data, contribute nothing.
        List<DayReportPositionOrAlarmSegmentBean> positionSegments = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        // positions and points grow together, one entry each per step, so index k in points
        // matches index k in positions when playback reports progress. Example: a position segment
        // of 3 points, then an alarm, gives 4 entries in each list.
        List<PositionBean> positions = new ArrayList<>();
        List<DayReportPositionOrAlarmSegmentBean> alarmSegments = new ArrayList<>();
        for (int i = 0; i < segments.size(); i++) {
            // getType() must be non-null for every segment, otherwise equals throws here.
            if (segments.get(i).getType().equals("position")
                    && segments.get(i).getPositions() != null
                    && segments.get(i).getPositions().size() > 0) {
                positionSegments.add(segments.get(i));
                for (int j = 0; j < segments.get(i).getPositions().size(); j++) {
                    positions.add(segments.get(i).getPositions().get(j));
                    LatLng latLng = AppUtils.convertLatLng(TrackDetailActivity.this, segments.get(i).getPositions().get(j).getLatitude(), segments.get(i).getPositions().get(j).getLongitude());
                    points.add(latLng);
                    latLngBoundsbuilder.include(latLng);
                }
            } else if (segments.get(i).getType().equals("alarm")
                    && segments.get(i).getAlarms() != null
                    && segments.get(i).getAlarms().size() > 0
                    && segments.get(i).getAlarms().get(0).getPosition() != null
                    && segments.get(i).getAlarms().get(0).getPosition() != null
                    && segments.get(i).getAlarms().get(0).getPosition().getLatitude() != null
                    && segments.get(i).getAlarms().get(0).getPosition().getLongitude() != null) {
                alarmSegments.add(segments.get(i));
                positions.add(segments.get(i).getAlarms().get(0).getPosition());
                LatLng latLng = AppUtils.convertLatLng(TrackDetailActivity.this, segments.get(i).getAlarms().get(0).getPosition().getLatitude(), segments.get(i).getAlarms().get(0).getPosition().getLongitude());
                points.add(latLng);
                latLngBoundsbuilder.include(latLng);
            }
        }

        // Second pass places markers by list position rather than by route order. Index 0 gets a
        // geocoded start label. The last index gets a geocoded end label. Segments in between get
        // plain dot or alarm markers. A list of one segment runs only the index-0 branch, so no
        // end label is added.
        for (int i = 0; i < segments.size(); i++) {
            final DayReportPositionOrAlarmSegmentBean bean = segments.get(i);
            if (i == 0) {
                if (bean.getType().equals("position")) {
                    if (bean.getPositions() != null && bean.getPositions().size() > 0) {
                        final PositionBean firstPosition = bean.getPositions().get(0);
                        final LatLng firstPoint = AppUtils.convertLatLng(this, firstPosition.getLatitude(), firstPosition.getLongitude());
                        final RegeocodeQuery firstQuery = new RegeocodeQuery(new LatLonPoint(firstPoint.latitude, firstPoint.longitude), 200, GeocodeSearch.AMAP);
                        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                // Replies that arrive after another track has been drawn are
                                // dropped here, so they cannot add markers to the new track.
                                if (generation != overlayGeneration) return;
                                if (result.getRegeocodeQuery().equals(firstQuery)) {
                                    MarkerOptions markerOption = new MarkerOptions();
                                    markerOption.position(firstPoint);
                                    BitmapDescriptor bitmap = createInfoMarkerIcon(AppUtils.getAddressTitle(getApplicationContext(), result, rCode), "起点", 0, markerOption);
                                    markerOption.icon(bitmap);
                                    Marker aMarker = aMap.addMarker(markerOption);
                                    // The segment is attached to the marker so onMarkerClick can
                                    // read it back.
                                    aMarker.setObject(bean);
                                    markers.add(aMarker);
                                    startMarker = aMarker;
                                    startMarkerIcon = bitmap;
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            }
                        });
                        geocoderSearch.getFromLocationAsyn(firstQuery);

                        // The end of the first position segment gets a plain dot marker centred on
                        // the point, and the PositionBean keeps a reference to it.
                        PositionBean endPosition = bean.getPositions().get(bean.getPositions().size() - 1);
                        LatLng endPoint = AppUtils.convertLatLng(this, endPosition.getLatitude(), endPosition.getLongitude());
                        MarkerOptions markerOption2 = new MarkerOptions();
                        markerOption2.position(endPoint);
                        markerOption2.icon(createPositionIcon());
                        Marker aMarker2 = aMap.addMarker(markerOption2);
                        aMarker2.setAnchor(0.5f, 0.5f);
                        aMarker2.setObject(bean);
                        endPosition.setMarker(aMarker2);
                        markers.add(aMarker2);
                    }
                } else if (bean.getType().equals("alarm")) {
                    // An alarm as the first segment gets two markers at the same point: the
                    // geocoded label once the reply arrives, and an alarm icon right away.
                    if (bean.getAlarms() != null && bean.getAlarms().size() > 0 && bean.getAlarms().get(0).getPosition() != null && bean.getAlarms().get(0).getPosition().getLongitude() != null && bean.getAlarms().get(0).getPosition().getLongitude() != null) {
                        final LatLng alarmPosition = AppUtils.convertLatLng(this, bean.getAlarms().get(0).getPosition().getLatitude(), bean.getAlarms().get(0).getPosition().getLongitude());
                        final RegeocodeQuery alarmQuery = new RegeocodeQuery(new LatLonPoint(alarmPosition.latitude, alarmPosition.longitude), 200, GeocodeSearch.AMAP);
                        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                if (generation != overlayGeneration) return;
                                if (result.getRegeocodeQuery().equals(alarmQuery)) {
                                    MarkerOptions markerOption = new MarkerOptions();
                                    markerOption.position(alarmPosition);
                                    // Labelled "起点" with type 0 because this alarm opens the list.
                                    BitmapDescriptor bitmap = createInfoMarkerIcon(AppUtils.getAddressTitle(getApplicationContext(), result, rCode), "起点", 0, markerOption);
                                    markerOption.icon(bitmap);
                                    Marker aMarker = aMap.addMarker(markerOption);
                                    aMarker.setObject(bean);
                                    markers.add(aMarker);
                                    startMarker = aMarker;
                                    startMarkerIcon = bitmap;
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            }
                        });
                        geocoderSearch.getFromLocationAsyn(alarmQuery);

                        MarkerOptions alarmMarkerOption = new MarkerOptions();
                        alarmMarkerOption.position(alarmPosition);
                        alarmMarkerOption.icon(AppUtils.createAlarmMarker(this));
                        Marker alarmMarker = aMap.addMarker(alarmMarkerOption);
                        alarmMarker.setAnchor(0.5f, 0.5f);
                        alarmMarker.setObject(bean);
                        // Alarm icons are raised above other markers so they stay clickable where
                        // the route overlaps them.
                        alarmMarker.setToTop();
                        bean.getAlarms().get(0).getPosition().setMarker(alarmMarker);
                        markers.add(alarmMarker);
                    }
                }
            } else if (i == segments.size() - 1) {
                if (bean.getType().equals("position")) {
                    if (bean.getPositions() != null && bean.getPositions().size() > 0) {
                        // The last position segment gets a plain dot at its start and a geocoded
                        // end label at its final point.
                        final PositionBean firstPosition = bean.getPositions().get(0);
                        final LatLng firstPoint = AppUtils.convertLatLng(this, firstPosition.getLatitude(), firstPosition.getLongitude());
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.position(firstPoint);
                        markerOption.icon(createPositionIcon());
                        Marker aMarker = aMap.addMarker(markerOption);
                        aMarker.setAnchor(0.5f, 0.5f);
                        aMarker.setObject(bean);
                        firstPosition.setMarker(aMarker);
                        markers.add(aMarker);

                        PositionBean endPosition = bean.getPositions().get(bean.getPositions().size() - 1);
                        final LatLng endPoint = AppUtils.convertLatLng(this, endPosition.getLatitude(), endPosition.getLongitude());
                        final RegeocodeQuery endQuery = new RegeocodeQuery(new LatLonPoint(endPoint.latitude, endPoint.longitude), 200, GeocodeSearch.AMAP);
                        GeocodeSearch geocoderSearch2 = new GeocodeSearch(this);
                        geocoderSearch2.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                if (generation != overlayGeneration) return;
                                if (result.getRegeocodeQuery().equals(endQuery)) {
                                    MarkerOptions markerOption = new MarkerOptions();
                                    markerOption.position(endPoint);
                                    BitmapDescriptor bitmap = createInfoMarkerIcon(AppUtils.getAddressTitle(getApplicationContext(), result, rCode), "终点", 2, markerOption);
                                    markerOption.icon(bitmap);
                                    Marker aMarker = aMap.addMarker(markerOption);
                                    aMarker.setObject(bean);
                                    markers.add(aMarker);
                                    endMarker = aMarker;
                                    endMarkerIcon = bitmap;
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            }
                        });
                        geocoderSearch2.getFromLocationAsyn(endQuery);
                    }
                } else if (bean.getType().equals("alarm")) {
                    // An alarm as the last segment gets both a geocoded "终点" label and an alarm
                    // icon at the same point.
                    if (bean.getAlarms() != null && bean.getAlarms().size() > 0 && bean.getAlarms().get(0).getPosition() != null && bean.getAlarms().get(0).getPosition().getLongitude() != null && bean.getAlarms().get(0).getPosition().getLongitude() != null) {
                        final LatLng endPoint = AppUtils.convertLatLng(this, bean.getAlarms().get(0).getPosition().getLatitude(), bean.getAlarms().get(0).getPosition().getLongitude());
                        final RegeocodeQuery endQuery = new RegeocodeQuery(new LatLonPoint(endPoint.latitude, endPoint.longitude), 200, GeocodeSearch.AMAP);
                        GeocodeSearch geocoderSearch2 = new GeocodeSearch(this);
                        geocoderSearch2.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                if (generation != overlayGeneration) return;
                                if (result.getRegeocodeQuery().equals(endQuery)) {
                                    MarkerOptions markerOption = new MarkerOptions();
                                    markerOption.position(endPoint);
                                    BitmapDescriptor bitmap = createInfoMarkerIcon(AppUtils.getAddressTitle(getApplicationContext(), result, rCode), "终点", 2, markerOption);
                                    markerOption.icon(bitmap);
                                    Marker aMarker = aMap.addMarker(markerOption);
                                    aMarker.setObject(bean);
                                    markers.add(aMarker);
                                    endMarker = aMarker;
                                    endMarkerIcon = bitmap;
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            }
                        });
                        geocoderSearch2.getFromLocationAsyn(endQuery);

                        MarkerOptions alarmMarkerOption = new MarkerOptions();
                        alarmMarkerOption.position(endPoint);
                        alarmMarkerOption.icon(AppUtils.createAlarmMarker(this));
                        Marker alarmMarker = aMap.addMarker(alarmMarkerOption);
                        alarmMarker.setAnchor(0.5f, 0.5f);
                        alarmMarker.setObject(bean);
                        alarmMarker.setToTop();
                        bean.getAlarms().get(0).getPosition().setMarker(alarmMarker);
                        markers.add(alarmMarker);
                    }
                }
            } else {
                // Middle position segments mark both ends with plain dots, so segment boundaries
                // stay visible along the single polyline.
                if (bean.getType().equals("position")) {
                    if (bean.getPositions() != null && bean.getPositions().size() > 0) {
                        final PositionBean firstPosition = bean.getPositions().get(0);
                        final LatLng firstPoint = AppUtils.convertLatLng(this, firstPosition.getLatitude(), firstPosition.getLongitude());
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.position(firstPoint);
                        markerOption.icon(createPositionIcon());
                        Marker aMarker = aMap.addMarker(markerOption);
                        aMarker.setAnchor(0.5f, 0.5f);
                        aMarker.setObject(bean);
                        firstPosition.setMarker(aMarker);
                        markers.add(aMarker);

                        PositionBean endPosition = bean.getPositions().get(bean.getPositions().size() - 1);
                        LatLng endPoint = AppUtils.convertLatLng(this, endPosition.getLatitude(), endPosition.getLongitude());
                        MarkerOptions markerOption2 = new MarkerOptions();
                        markerOption2.position(endPoint);
                        markerOption2.icon(createPositionIcon());
                        Marker aMarker2 = aMap.addMarker(markerOption2);
                        aMarker2.setAnchor(0.5f, 0.5f);
                        aMarker2.setObject(bean);
                        endPosition.setMarker(aMarker2);
                        markers.add(aMarker2);
                    }
                } else if (bean.getType().equals("alarm") && bean.getAlarms() != null && bean.getAlarms().size() > 0 && bean.getAlarms().get(0).getPosition() != null && bean.getAlarms().get(0).getPosition().getLatitude() != null && bean.getAlarms().get(0).getPosition().getLongitude() != null) {
                    final LatLng endPoint = AppUtils.convertLatLng(this, bean.getAlarms().get(0).getPosition().getLatitude(), bean.getAlarms().get(0).getPosition().getLongitude());
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(endPoint);
                    markerOption.icon(AppUtils.createAlarmMarker(this));
                    Marker aMarker = aMap.addMarker(markerOption);
                    aMarker.setAnchor(0.5f, 0.5f);
                    aMarker.setObject(bean);
                    aMarker.setToTop();
                    bean.getAlarms().get(0).getPosition().setMarker(aMarker);
                    markers.add(aMarker);
                }
            }
        }

        // One polyline joins all collected points, including alarm positions, in list order.
        PolylineOptions lineOption = new PolylineOptions();
        lineOption.width(50f);
        lineOption.addAll(points);
        lineOption.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.line_nomal));
        trackPolyline = aMap.addPolyline(lineOption);

        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBoundsbuilder.build(), 114, 114, 228, 398));

        // positions, not the segments, goes to playback so that speed and fix time can be looked
        // up by the overlay's point index.
        startTrackMove(positions, points);
    }

    private void addPulseCircle(LatLng center) {
        // The radius is 43 screen pixels converted to map units at the current zoom. The
        // camera-change listener in initData recomputes the same value after zooming.
        CircleOptions options = new CircleOptions()
                .center(center)
                .radius(aMap.getScalePerPixel() * 43.0f)
                .fillColor(Color.argb(100, 244, 53, 48))
                .strokeColor(Color.argb(100, 244, 53, 48))
                .strokeWidth(0f);
        Circle circle = aMap.addCircle(options);
        circles.add(circle);
        // Each new circle restarts the shared pulse cycle.
        startCircleAnimation(circle);
    }

    private long animStartTime;
    private void startCircleAnimation(Circle circle){
        // Resetting the start time also restarts every circle that is already pulsing, so all
        // circles pulse in step.
        animStartTime=SystemClock.uptimeMillis();
        // Only one task is ever scheduled on the timer, at 30 ms intervals. Later circles just
        // reuse it with the same list.
        if(circleAnimTask==null){
            circleAnimTask=new CircleAnimTask(circles,1000);
            timer.schedule(circleAnimTask,0,30);
        }else{
            circleAnimTask.setCircles(circles);
        }
    }
    private Timer timer=new Timer();
    private CircleAnimTask circleAnimTask;
    /**
     * Runs on the Timer thread. Every tick it sets all circles to a radius that grows linearly
     * from 1x to 3x the base radius over two periods, then starts again.
     */
    private class CircleAnimTask extends TimerTask {
        private List<Circle> circles;
        private double radius;
        private long period=1000L;

        public CircleAnimTask(List<Circle> circles, long period){
            this.circles=circles;
            if (circles != null && circles.size() > 0) {
                // The base radius is taken from the first circle when the task is built. After
                // that only setRadius changes it.
                radius=this.circles.get(0).getRadius();
            }
            if(period>0){
                this.period=period;
            }
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        /**
         * Removes every circle whose centre matches exactly in both coordinates. Several circles
         * added at the same marker therefore all go at the first reset.
         */
        public void removeCircleAt(LatLng latlng){
            if (circles != null && circles.size() > 0) {
                Iterator<Circle> iterator = circles.iterator();
                while (iterator.hasNext()) {
                    Circle circle = iterator.next();
                    if(circle.getCenter().latitude==latlng.latitude&&circle.getCenter().longitude==latlng.longitude){
                        circle.remove();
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
                // input is the elapsed time in periods. Example: 1500 ms into a 1000 ms period
                // gives 1.5, so the radius becomes 2.5 times the base.
                float input = (float) (SystemClock.uptimeMillis() - animStartTime) / period;
                double r = interpolator.getInterpolation(input) + 1.0f;

                r *= radius;

                if (circles != null && circles.size() > 0) {
                    for (Circle c:circles) {
                        c.setRadius(r);
                    }
                }
                // Once more than two periods have passed, the clock restarts, which snaps the
                // circles back to 1x on the next tick.
                if (input>2){
                    animStartTime = SystemClock.uptimeMillis();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    private final Interpolator interpolator=new LinearInterpolator();

    /**
     * Meant to run on a worker thread: sleeps 3 seconds, then on the UI thread restores the alarm
     * icon and centred anchor and removes the pulse circle at the marker's position.
     */
    private void resetMarkerAfterDelay(final Marker marker) {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Marker and circle updates are posted to the UI thread because this method runs on the
        // thread started in onMarkerClick.
        runOnUiThread(() -> {
            marker.setIcon(AppUtils.createAlarmMarker(TrackDetailActivity.this));
            marker.setAnchor(0.5f, 0.5f);
            if(circleAnimTask!=null){
                circleAnimTask.removeCircleAt(marker.getPosition());
            }
        });
    }

    /**
     * Sets up the moving marker for the given route. positions must be index-aligned with points,
     * since progress callbacks index into positions.
     */
    private void startTrackMove(List<PositionBean> positions, List<LatLng> points) {
        if (moveOverlay == null) {
            // The moving marker's anchor sits near the bottom of its icon, at 0.9 of its height.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.layout_move_marker, null)))
                    .anchor(0.5f, 0.9f));
            moveOverlay = new MovingPointOverlayNoRotate(aMap, marker);
            moveOverlay.setMoveListener(new MovingPointOverlayNoRotate.MoveListener() {

                @Override
                public void move(double duration, int progress) {
                }

                @Override
                public void moveOver() {
                    runOnUiThread(() -> onMoveOver());
                }

                @Override
                public void moveChangeRt(LatLng curPosition,int index,double totalDistance) {
                    // moveOverlay is checked because clearTrackOverlays can null it while a move
                    // is still reporting.
                    if (moveOverlay != null){
                        // positions.get(index) requires index to be within positions; the UI
                        // update is skipped if the entry or the current point is null.
                        if (positions != null && positions.size() > 0 && positions.get(index) != null
                            && curPosition != null) {
                            runOnUiThread(()->onMoveChangeUi(positions,index,totalDistance));
                        }
                        // Called on every step, whether or not the panel was updated.
                        AppUtils.moveCameraIfOutside(aMap,getApplicationContext(),curPosition);
                    }
                }

                private void onMoveChangeUi(List<PositionBean> allDatas,int index,double distance) {
                    // Speed is truncated to whole units and shown as "0" when missing.
                    String speed = allDatas.get(index).getSpeed() != null ? allDatas.get(index).getSpeed().intValue() + "" : "0";
                    // Elapsed time is measured from the first position's fix time, so that value
                    // must be present whenever the current one is. Example: 150000 ms × 1.67e-05 ≈
                    // 2.5, shown as "2" minutes.
                    long curTime = allDatas.get(index).getFixTime() != null ?allDatas.get(index).getFixTime().getTime()-allDatas.get(0).getFixTime().getTime() : 0;
                    // 毫秒换算为分钟
                    String time = allDatas.get(index).getFixTime() != null ? (int) (curTime * 1.67e-05) + "" : getString(R.string.default_data);
                    // Distance divided by 1000 and truncated, e.g. 2350 gives "2". The raw
                    // distance becomes the seek bar progress.
                    String mileage = (int) (distance/1000) + "";
                    updateInfoPanel(speed, time, mileage, (int) (distance));
                }

                private void onMoveOver() {
                    // When the move ends, the button shows play again, the start and end labels
                    // are restored and the overlay is stopped.
                    stopPlayback();
                }
            });
        } else {
            // An existing overlay is rewound instead of recreated.
            moveOverlay.stopMove();
            moveOverlay.resetIndex();
        }
        // calShortestDistancePoint returns the index and the point on the route nearest the first
        // vertex. points is changed in place at that index, and subList is a view from that index
        // to the end.
        LatLng startPoint=points.get(0);
        Pair<Integer,LatLng> info = SpatialRelationUtil.calShortestDistancePoint(points, startPoint);
        points.set(info.first, startPoint);
        List<LatLng> startPoints=points.subList(info.first,points.size());
        moveOverlay.setPoints(startPoints);
        // The seek bar maximum is the total distance truncated to int.
        setMaxProgress((int) moveOverlay.getTotalDistance());
        moveOverlay.setTotalDuration(40);
    }

    private void clearTrackOverlays() {
        // Address replies for the overlays cleared here are dropped when they arrive.
        overlayGeneration++;
        // All markers are removed from the map before the list is cleared, including the ones
        // added by geocode replies.
        if (markers.size() > 0) {
            for (Marker marker : markers) {
                marker.remove();
            }
        }
        markers.clear();
        if (trackPolyline != null) {
            trackPolyline.remove();
        }
        // Playback is stopped before the overlay is destroyed, so the play button and labels are
        // reset while the overlay still exists.
        stopPlayback();
        if (moveOverlay != null) {
            moveOverlay.removeMarker();
            moveOverlay.destroy();
            moveOverlay = null;
        }
        // Removes the pulse circles from the map and empties the list the animation task shares.
        if(circles!=null&&circles.size()>0){
            for(Circle circle : circles){
                circle.remove();
            }
            circles.clear();
        }

        // Resets the panel to placeholder text. Progress 0 sets the seek bar to 1 because of the
        // +1 in updateInfoPanel.
        updateInfoPanel(getString(R.string.default_data), getString(R.string.default_data), getString(R.string.default_data), 0);
    }

    /**
     * Each view is null-checked before use. Empty text becomes "0", and the seek bar receives
     * progress + 1.
     */
    public void updateInfoPanel(String speed, String time, String mileage, int progress) {
        if (tvTraceRtInfoMileages != null) tvTraceRtInfoMileages.setText(TextUtils.isEmpty(mileage) ? "0" : mileage);
        if (tvTraceRtInfoSpeed != null) tvTraceRtInfoSpeed.setText(TextUtils.isEmpty(speed) ? "0" : speed);
        if (tvTraceRtInfoTime != null) tvTraceRtInfoTime.setText(TextUtils.isEmpty(time) ? "0" : time);
        if (isbProgress != null) isbProgress.setProgress(progress+1);
    }

    /**
     * Builds a label bitmap. Type 2 uses the end-point layout and any other type the normal one.
     * nearPName is the title and nearStreet the snippet; an empty value hides its TextView. Every
     * type ends with anchor (0.5, 0.9).
     */
    private BitmapDescriptor createInfoMarkerIcon(String nearPName, String nearStreet, int type, MarkerOptions markerOption) {
        View infoWindow;
        if (type == 2) {
            infoWindow = LayoutInflater.from(this).inflate(R.layout.layout_info_window_map_end_point, null);
            markerOption.anchor(0.5f, 0.9f);
        } else {
            infoWindow = LayoutInflater.from(this).inflate(R.layout.layout_info_window_map_nomal_point, null);
        }
        TextView tvTitle = infoWindow.findViewById(R.id.tv_info_window_title);
        TextView tvSnippet = infoWindow.findViewById(R.id.tv_info_window_snippet);
        LinearLayout llInfo = infoWindow.findViewById(R.id.ll_span_infowindow);
        if (!TextUtils.isEmpty(nearPName)) {
            tvTitle.setText(nearPName);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(nearStreet)) {
            tvSnippet.setText(nearStreet);
        } else {
            tvSnippet.setVisibility(View.GONE);
        }
        llInfo.setVisibility(View.VISIBLE);
        markerOption.anchor(0.5f, 0.9f);

        // The inflated view is rendered into a bitmap, so later changes to the view do not reach
        // the marker.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(infoWindow);
        return bitmap;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        aMap.setOnMarkerClickListener(this);
        // Only the end of a camera change is handled. It recomputes the base pulse radius so
        // circles keep a 43-pixel base size at the new zoom.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if(circleAnimTask!=null){
                    circleAnimTask.setRadius(aMap.getScalePerPixel() * 43.0f);
                }
            }
        });
        // The presenter gets the map, the segment to show, an index defaulting to 0, the trace
        // list and the device state, all read from this activity's intent extras.
        mPresenter.init(aMap, (DayReportPositionOrAlarmSegmentBean) getIntent().getParcelableExtra("extra_positon_or_alarm"), getIntent().getIntExtra("extra_index", 0), getIntent().getParcelableArrayListExtra("extra_trace"), (VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"));
        isbProgress.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Touching the seek bar pauses playback first, so the overlay is stopped while it
                // is repositioned.
                stopPlayback();
            }

            //进度变化过程
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only drags by the user move the overlay. Progress set in code by updateInfoPanel
                // is ignored here, which avoids a feedback loop.
                if (seekParams.fromUser) {
                    if (moveOverlay != null) moveOverlay.setProgress(seekParams.progress);
                }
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
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    //杀死自己
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerTrackDetailActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers carrying a segment react. The moving marker has no object attached, so
        // clicks on it are ignored.
        if (marker.getObject() != null && marker.getObject() instanceof DayReportPositionOrAlarmSegmentBean) {
            final DayReportPositionOrAlarmSegmentBean bean = (DayReportPositionOrAlarmSegmentBean) marker.getObject();
            if (bean.getType().equals("position")) {
                // A position segment's marker asks the presenter to show that segment.
                mPresenter.showSegment(bean);
            } else if (bean.getType().equals("alarm")) {
                String alarmName = getString(R.string.unknown);
                if (bean.getAlarms() != null && bean.getAlarms().size() > 0) {
                    alarmName = AppUtils.getAlarmMessage(bean.getAlarms().get(0).getType());
                }
                // An alarm marker switches to a titled icon anchored near its bottom and gets a
                // pulse circle. A worker thread puts the plain alarm icon back after 3 seconds.
                marker.setIcon(AppUtils.createTitleMarker(this, alarmName));
                marker.setAnchor(0.5f, 0.9f);
                addPulseCircle(marker.getPosition());
                new Thread(() -> {
                    resetMarkerAfterDelay(marker);
                }).start();
            }
        }
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    /**
     * The tag records which icon is shown, because onClickPlay decides by the tag rather than the
     * drawable.
     */
    public void resetPlayIcon() {
        ivPlay.setImageResource(R.mipmap.icon_playback_play_24_2x);
        ivPlay.setTag(R.mipmap.icon_playback_play_24_2x);
    }

    @OnClick(R.id.iv_play)
    void onClickPlay() {
        // A null tag counts as the play state, so the first click starts playback.
        if (ivPlay.getTag() == null || ivPlay.getTag().equals(R.mipmap.icon_playback_play_24_2x)) {
            startPlayback();
        } else if (ivPlay.getTag().equals(R.mipmap.icon_playback_stop_24)) {
            stopPlayback();
        }
    }

    /**
     * During playback the start and end labels become small centred dots. The camera zooms to
     * level 13 before the smooth move starts.
     */
    private void startPlayback() {
        ivPlay.setImageResource(R.mipmap.icon_playback_stop_24);
        ivPlay.setTag(R.mipmap.icon_playback_stop_24);

        if (startMarker != null) {
            startMarker.setIcon(createPositionIcon());
            startMarker.setAnchor(0.5f, 0.5f);
        }
        if (endMarker != null) {
            endMarker.setIcon(createPositionIcon());
            endMarker.setAnchor(0.5f, 0.5f);
        }
        if(moveOverlay!=null) {
            if (moveOverlay.getPoints() != null && moveOverlay.getPoints().size() > 0) {
                // zoomTo sets an absolute zoom level.
                aMap.animateCamera(CameraUpdateFactory.zoomTo(13.0f));
                moveOverlay.startSmoothMove();
            } else {
                // An overlay with no points shows a toast instead of starting.
                showMessage(getString(R.string.no_trace));
            }
        }
    }

    /**
     * Restores the saved label icons and their bottom anchor (0.9). Markers still waiting for a
     * geocode reply are null and skipped.
     */
    private void stopPlayback() {
        ivPlay.setImageResource(R.mipmap.icon_playback_play_24_2x);
        ivPlay.setTag(R.mipmap.icon_playback_play_24_2x);

        if (startMarker != null) {
            startMarker.setIcon(startMarkerIcon);
            startMarker.setAnchor(0.5f, 0.9f);
        }
        if (endMarker != null) {
            endMarker.setIcon(endMarkerIcon);
            endMarker.setAnchor(0.5f, 0.9f);
        }
        if (moveOverlay != null) {
            moveOverlay.stopMove();
        }
    }

    @OnClick(R.id.tv_speed)
    void onClickSpeed() {
        // The button text itself holds the state. Each click moves normal → up → down → normal,
        // and the overlay speed changes to match.
        if (tvSpeed.getText().equals(getString(R.string.btn_speed_normal))) {
            tvSpeed.setText(getString(R.string.btn_speed_up));
            if (moveOverlay != null) {
                moveOverlay.speedUp();
            }
        } else if (tvSpeed.getText().equals(getString(R.string.btn_speed_up))) {//加速为慢速
            tvSpeed.setText(getString(R.string.btn_speed_down));
            if (moveOverlay != null) moveOverlay.speedDown();
        } else if (tvSpeed.getText().equals(getString(R.string.btn_speed_down))) {//慢速为正常
            tvSpeed.setText(getString(R.string.btn_speed_normal));
            if (moveOverlay != null) moveOverlay.speedNomal();
        }
    }

    @OnClick(R.id.btn_filter)
    void onClickFilter() {
        // The tag holds a Boolean filter state and starts as false.
        if (btnFilter.getTag() == null) {
            btnFilter.setTag(false);
        }
        boolean selected = (boolean) btnFilter.getTag();
        if (selected) {
            btnFilter.setTag(false);
            btnFilter.setTextColor(ContextCompat.getColor(this, R.color.text_black02));
        } else {
            btnFilter.setTag(true);
            btnFilter.setTextColor(ContextCompat.getColor(this, R.color.text_green01));
        }
        // setFiltered receives the state after the toggle, so it gets true when the button
        // turns green.
        mPresenter.setFiltered(!selected);
    }

    @OnClick(2131296494)
    void onClickLastSegment() {
        // Asks the presenter to step to the previous segment.
        mPresenter.previousSegment();
    }

    @OnClick(2131296498)
    void onClickNextSegment() {
        // Asks the presenter to step to the next segment.
        mPresenter.nextSegment();
    }

    @OnClick(2131296842)
    void onClickWholeDayTrace() {
        // Asks the presenter to reload the whole day's trace.
        mPresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        // The overlay is destroyed without being nulled, since the activity is going away.
        if (moveOverlay != null) {
            moveOverlay.destroy();
        }
        if (circleAnimTask != null) {
            circleAnimTask = null;
        }
        if (timer != null) {
            // Cancelling the timer stops the pulse task's ticks. Nulling it prevents any later use
            // of the cancelled timer.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
