/*
 * A node on a displayed track: a PositionBean, an alarm flag with its alarm type, the node's time,
 * and an optional Marker. compareTo orders nodes by time, so a list of them sorts into
 * chronological order with Collections.sort or a sorted collection.
 */
package com.tortetia.zhijia.mvp.model.entity;

import com.amap.api.maps.model.Marker;

import java.util.Date;

/**
 * @Description: 用于轨迹展示的结点数据，包括结点位置信息和报警信息
 */

public class PositionInTraceBean implements Comparable<PositionInTraceBean>{

    //该结点上的位置信息
    private PositionBean position;
    /**
     * The constructor does not set this, so it is null until setMarker is called.
     */
    private Marker marker;
    //该结点上是否存在报警
    private boolean isAlarm;
    //该结点上对应的报警类型
    private String alarmType;
    //该结点上的位置的时间
    private Date time;

    /**
     * time is passed in separately and is not read from position. The ordering uses this value,
     * not the position's own timestamps.
     */
    public PositionInTraceBean(PositionBean position, boolean isAlarm, String alarmType, Date time) {
        this.position = position;
        this.isAlarm = isAlarm;
        this.alarmType = alarmType;
        this.time = time;
    }

    @Override
    public int compareTo(PositionInTraceBean traceBean) {
        // Orders by epoch milliseconds, earliest first. For example, 1000 against 2000 gives -1,
        // so the 1000 ms node comes first. Long.compare avoids the int overflow that subtracting
        // the two longs could cause. Both times must be non-null, or getTime() throws a
        // NullPointerException.
        int i = Long.compare(this.time.getTime(), traceBean.time.getTime());
        return i;
    }

    public PositionBean getPosition() {
        return position;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public Date getTime() {
        return time;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
