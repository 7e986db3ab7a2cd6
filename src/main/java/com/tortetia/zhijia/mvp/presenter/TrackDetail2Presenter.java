/*
 * Builds vehicle track points and shows them on a map view. setData turns the selected segment's
 * positions, plus alarms inside its time window, into a sorted segment trace that it shows at
 * once. It separately gathers every position segment plus those alarms into a sorted full trace.
 * showAllPositions and showSegmentPositions choose which list is shown, and showTrace applies an
 * optional filter on position type. The chosen list and the filter flag are kept in fields, so
 * each call re-renders with the other setting kept; setData must run first because the display
 * methods read the lists it fills.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.amap.api.maps.AMap;
import com.tortetia.zhijia.mvp.contract.TracePositionContract;
import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.PositionBean;
import com.tortetia.zhijia.mvp.model.entity.PositionInTraceBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TrackDetail2Presenter extends BasePresenter<TracePositionContract.Model, TracePositionContract.View2> {
    RxErrorHandler rxErrorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;
    /**
     * Both lists are created once and never cleared, so a later setData call adds its points to
     * those already collected.
     */
    private List<PositionInTraceBean> allPositions;
    private List<PositionInTraceBean> segmentPositions;
    private ArrayList<DayReportPositionOrAlarmSegmentBean> segments;
    private DayReportPositionOrAlarmSegmentBean selectedSegment;
    private AMap aMap;
    private VehicleStateBean vehicleState;
    /**
     * Starts false, which matches the segment trace that setData shows.
     */
    private boolean useAllPositions;//是否使用全部轨迹地图,否则用分段轨迹
    private boolean filterEnabled;//是否启用地图轨迹过虑

    public TrackDetail2Presenter(TracePositionContract.Model model, TracePositionContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void setData(AMap aMap, DayReportPositionOrAlarmSegmentBean selectedSegment, int position, ArrayList<DayReportPositionOrAlarmSegmentBean> segments, VehicleStateBean vehicleState) {
        this.aMap = aMap;
        this.selectedSegment = selectedSegment;
        this.segments = segments;
        this.vehicleState = vehicleState;
        if (segmentPositions == null) {
            segmentPositions = new ArrayList<>();
        }
        // The segment trace is built and shown only when the selected segment has at least one
        // position; otherwise the view is not updated here.
        if (this.selectedSegment != null && this.selectedSegment.getPositions() != null && this.selectedSegment.getPositions().size() > 0) {
            if (this.segments != null && this.segments.size() > 0) {
                for (DayReportPositionOrAlarmSegmentBean segment : this.segments) {
                    // getType() is dereferenced, so every segment must carry a type. Alarms are
                    // scanned in list order, and only the first one with a full position and a
                    // server time inside the selected segment's inclusive window is kept before
                    // break. For a 10:00–10:30 window with alarms at 09:50, 10:05 and 10:20, only
                    // 10:05 is added.
                    if (segment.getType().equals("alarm") && segment.getAlarms() != null && segment.getAlarms().size() > 0) {
                        for (int j = 0; j < segment.getAlarms().size(); j++) {
                            AlarmBean alarm = segment.getAlarms().get(j);
                            if (alarm.getPosition() != null && alarm.getPosition().getLatitude() != null && alarm.getPosition().getLongitude() != null && alarm.getServerTime() != null) {
                                //只取选中时间段内的告警
                                if (alarm.getServerTime().getTime() <= this.selectedSegment.getEndTime().getTime() && alarm.getServerTime().getTime() >= this.selectedSegment.getStartTime().getTime()) {
                                    PositionInTraceBean pit = new PositionInTraceBean(alarm.getPosition(), true, alarm.getType(), alarm.getServerTime());
                                    segmentPositions.add(pit);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Positions lacking latitude, longitude or fix time are skipped. Alarm points are
            // flagged true and carry their alarm type; plain positions are flagged false with no
            // type, and each is keyed by its own time.
            for (PositionBean pb : this.selectedSegment.getPositions()
                    ) {
                if (pb != null && pb.getLongitude() != null && pb.getLatitude() != null && pb.getFixTime() != null) {
                    PositionInTraceBean pit = new PositionInTraceBean(pb, false, null, pb.getFixTime());
                    segmentPositions.add(pit);
                }
            }
            // Sorting uses PositionInTraceBean's natural ordering, so alarms and positions added
            // in separate passes end up in one combined order.
            Collections.sort(segmentPositions);
            mRootView.showTracePositions(segmentPositions);
        }
        if (allPositions == null) {
            allPositions = new ArrayList<>();
        }
        if (this.segments != null && this.segments.size() > 0) {
            for (int i = 0; i < this.segments.size(); i++) {
                DayReportPositionOrAlarmSegmentBean segment = this.segments.get(i);
                // The full trace takes every valid point from position segments, whatever the
                // selected window. Alarm segments still add at most one alarm each, chosen by the
                // selected segment's window.
                if (segment != null && segment.getType().equals("position") && segment.getPositions() != null && segment.getPositions().size() > 0) {
                    for (PositionBean pb : segment.getPositions()
                            ) {
                        if (pb != null && pb.getLatitude() != null && pb.getLongitude() != null && pb.getFixTime() != null) {
                            PositionInTraceBean pit = new PositionInTraceBean(pb, false, null, pb.getFixTime());
                            allPositions.add(pit);
                        }
                    }
                } else if (segment != null && segment.getType().equals("alarm") && segment.getAlarms() != null && segment.getAlarms().size() > 0) {
                    for (int j = 0; j < segment.getAlarms().size(); j++) {
                        AlarmBean alarm = segment.getAlarms().get(j);
                        if (alarm.getPosition() != null && alarm.getPosition().getLatitude() != null && alarm.getPosition().getLongitude() != null && alarm.getServerTime() != null) {
                            if (alarm.getServerTime().getTime() <= this.selectedSegment.getEndTime().getTime() && alarm.getServerTime().getTime() >= this.selectedSegment.getStartTime().getTime()) {
                                PositionInTraceBean pit = new PositionInTraceBean(alarm.getPosition(), true, alarm.getType(), alarm.getServerTime());
                                allPositions.add(pit);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The full trace is only stored here; it reaches the view through showAllPositions or
        // showTrace.
        Collections.sort(allPositions);
    }

    /**
     * 显示轨迹,过滤时只保留类型不为空且不为1的点
     *
     * @param enabled 是否过滤
     */
    public void showTrace(boolean enabled) {
        filterEnabled = enabled;
        // Filtering keeps only points whose position type is present and not 1. The null check
        // runs first, so a null Integer is never unboxed. Types null, 1, 2 and 3 keep only the
        // points of type 2 and 3.
        if (enabled) {
            if (useAllPositions) {
                List<PositionInTraceBean> positions2 = null;
                if (allPositions != null && allPositions.size() > 0) {
                    positions2 = new ArrayList<>();
                    for (int i = 0; i < allPositions.size(); i++) {
                        PositionInTraceBean pit2 = allPositions.get(i);
                        if (pit2.getPosition().getType() == null || pit2.getPosition().getType() == 1) {

                        } else {
                            positions2.add(pit2);
                        }
                    }
                } else {
                    // An empty or missing source list returns without calling the view, so the map
                    // keeps the trace it last showed.
                    return;
                }
                mRootView.showTracePositions(positions2);
            } else {
                List<PositionInTraceBean> positions2 = null;
                if (segmentPositions != null && segmentPositions.size() > 0) {
                    positions2 = new ArrayList<>();
                    for (int i = 0; i < segmentPositions.size(); i++) {
                        PositionInTraceBean pit2 = segmentPositions.get(i);
                        if (pit2.getPosition().getType() == null || pit2.getPosition().getType() == 1) {

                        } else {
                            positions2.add(pit2);
                        }
                    }
                } else {
                    return;
                }
                mRootView.showTracePositions(positions2);
            }
        } else {
            // Unfiltered display passes the stored list itself, not a copy.
            if (useAllPositions) {
                mRootView.showTracePositions(allPositions);
            } else {
                mRootView.showTracePositions(segmentPositions);
            }
        }
    }

    public void showAllPositions() {
        useAllPositions = true;

        // Re-renders through showTrace when filtering is on, so switching lists keeps the filter
        // applied.
        if (filterEnabled) {
            showTrace(true);
        } else {
            mRootView.showTracePositions(allPositions);
        }
    }

    /**
     * Mirrors showAllPositions, but for the selected segment's trace.
     */
    public void showSegmentPositions() {
        useAllPositions = false;
        if (filterEnabled) {
            showTrace(true);
        } else {
            mRootView.showTracePositions(segmentPositions);
        }
    }
}
