/*
 * Represents one segment of a day report, with its type, start and end time, duration, average
 * speed, distance, and the positions and alarms inside it, and passes it through an Android
 * Parcel. Nested lists travel through the CREATOR of PositionBean and AlarmBean, so each
 * AlarmBean's own position and fence are packed inside the segment.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class DayReportPositionOrAlarmSegmentBean implements Parcelable {

	public static final Creator<DayReportPositionOrAlarmSegmentBean> CREATOR = new Creator<DayReportPositionOrAlarmSegmentBean>() {
		@Override
		public DayReportPositionOrAlarmSegmentBean createFromParcel(Parcel source) {
			return new DayReportPositionOrAlarmSegmentBean(source);
		}

		@Override
		public DayReportPositionOrAlarmSegmentBean[] newArray(int size) {
			return new DayReportPositionOrAlarmSegmentBean[size];
		}
	};
	private String type;
	private Date startTime;
	private Date endTime;
	private Integer duration;
	private Double segmentDistance;

	protected DayReportPositionOrAlarmSegmentBean(Parcel in) {
		this.type = in.readString();
		long tmpStartTime = in.readLong();
		// -1 is read back as a null date, matching how writeToParcel stores a missing time.
		this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
		long tmpEndTime = in.readLong();
		this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
		this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
		this.averageSpeed = (Double) in.readValue(Double.class.getClassLoader());
		this.segmentDistance = (Double) in.readValue(Double.class.getClassLoader());
		// createTypedArrayList returns null when writeTypedList was given a null list, so a
		// missing positions or alarms list stays null rather than empty.
		this.positions = in.createTypedArrayList(PositionBean.CREATOR);
		this.alarms = in.createTypedArrayList(AlarmBean.CREATOR);
	}

	/**
	 * Leaves every field null, for code that fills the segment through its setters.
	 */
	public DayReportPositionOrAlarmSegmentBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order is type, start, end, duration, averageSpeed, segmentDistance, positions, alarms;
	 * it differs from declaration order and must match the Parcel constructor read for read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.type);
		dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
		dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
		dest.writeValue(this.duration);
		dest.writeValue(this.averageSpeed);
		dest.writeValue(this.segmentDistance);
		dest.writeTypedList(this.positions);
		dest.writeTypedList(this.alarms);
	}

	public List<AlarmBean> getAlarms() {
		return alarms;
	}

	public Double getAverageSpeed() {
		return averageSpeed;
	}

	public Integer getDuration() {
		return duration;
	}

	public Date getEndTime() {
		return endTime;
	}

	public List<PositionBean> getPositions() {
		return positions;
	}

	public Double getSegmentDistance() {
		return segmentDistance;
	}

	public Date getStartTime() {
		return startTime;
	}

	public String getType() {
		return type;
	}

	public void setAlarms(List<AlarmBean> alarms) {
		this.alarms = alarms;
	}

	public void setAverageSpeed(Double averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setPositions(List<PositionBean> positions) {
		this.positions = positions;
	}

	public void setSegmentDistance(Double segmentDistance) {
		this.segmentDistance = segmentDistance;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Declared last but written fifth, seventh and eighth in the Parcel.
	 */
	private Double averageSpeed;
	private List<PositionBean> positions;
	private List<AlarmBean> alarms;
}
