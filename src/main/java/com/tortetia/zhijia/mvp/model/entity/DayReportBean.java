/*
 * Holds one vehicle's report for a day: totals for distance, duration and alarm count, the imei,
 * and the list of segments that make it up.
 */
package com.tortetia.zhijia.mvp.model.entity;

import java.util.List;

/**
 * Unlike its segments, this class is not Parcelable.
 */
public class DayReportBean {

	private Double totalDistance;
	private Integer totalAlarms;
	private String imei;
	private Integer totalDuration;
	/**
	 * A primitive, so it reads 0 when no value was set, while the boxed totals stay null.
	 */
	private long vid;
	private List<DayReportPositionOrAlarmSegmentBean> segments;

	public String getImei() {
		return imei;
	}

	public List<DayReportPositionOrAlarmSegmentBean> getSegments() {
		return segments;
	}

	public Integer getTotalAlarms() {
		return totalAlarms;
	}

	public Double getTotalDistance() {
		return totalDistance;
	}

	public Integer getTotalDuration() {
		return totalDuration;
	}

	public long getVid() {
		return vid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setSegments(List<DayReportPositionOrAlarmSegmentBean> segments) {
		this.segments = segments;
	}

	public void setTotalAlarms(Integer totalAlarms) {
		this.totalAlarms = totalAlarms;
	}

	public void setTotalDistance(Double totalDistance) {
		this.totalDistance = totalDistance;
	}

	public void setTotalDuration(Integer totalDuration) {
		this.totalDuration = totalDuration;
	}

	public void setVid(long vid) {
		this.vid = vid;
	}
}
