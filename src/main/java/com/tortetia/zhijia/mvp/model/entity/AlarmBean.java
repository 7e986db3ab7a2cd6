/*
 * Carries one alarm of a vehicle, with its type, server time, position and fence, and lets Android
 * pass it between components in a Parcel. The Parcel constructor reads fields back in exactly the
 * order writeToParcel writes them, and segments of a day report pack lists of these through
 * CREATOR.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class AlarmBean implements Parcelable {

	public static final Creator<AlarmBean> CREATOR = new Creator<AlarmBean>() {
		@Override
		public AlarmBean createFromParcel(Parcel source) {
			return new AlarmBean(source);
		}

		@Override
		public AlarmBean[] newArray(int size) {
			return new AlarmBean[size];
		}
	};
	private Long vid;
	private String type;
	private CustomFenceBean fence;
	private PositionBean position;
	private Date serverTime;

	/**
	 * Reads vid, type, time, position, fence in that order, which differs from the field
	 * declarations; changing either side alone shifts every later read.
	 */
	protected AlarmBean(Parcel in) {
		this.vid = (Long) in.readValue(Long.class.getClassLoader());
		this.type = in.readString();
		long tmpServerTime = in.readLong();
		// A stored -1 stands for a null time, mirroring writeToParcel.
		this.serverTime = tmpServerTime == -1 ? null : new Date(tmpServerTime);
		this.position = in.readParcelable(PositionBean.class.getClassLoader());
		this.fence = in.readParcelable(CustomFenceBean.class.getClassLoader());
	}

	public AlarmBean(Long vid, String type, Date serverTime, PositionBean position, CustomFenceBean fence) {
		this.vid = vid;
		this.type = type;
		this.serverTime = serverTime;
		this.position = position;
		this.fence = fence;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.vid);
		dest.writeString(this.type);
		// A null Date cannot be written as a long, so -1 marks it.
		dest.writeLong(this.serverTime != null ? this.serverTime.getTime() : -1);
		dest.writeParcelable(this.position, flags);
		dest.writeParcelable(this.fence, flags);
	}

	public CustomFenceBean getFence() {
		return fence;
	}

	public PositionBean getPosition() {
		return position;
	}

	public Date getServerTime() {
		return serverTime;
	}

	public String getType() {
		return type;
	}

	public Long getVid() {
		return vid;
	}

	public void setFence(CustomFenceBean fence) {
		this.fence = fence;
	}

	public void setPosition(PositionBean position) {
		this.position = position;
	}

	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVid(Long vid) {
		this.vid = vid;
	}
}
