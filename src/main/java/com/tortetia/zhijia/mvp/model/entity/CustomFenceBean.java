/*
 * Describes one custom fence of a vehicle, with its name, geometry type, points, radius and
 * sequence number, and moves it through an Android Parcel. The fields are declared in scattered
 * places, but both Parcel paths follow the constructor's argument order.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomFenceBean implements Parcelable {

	public static final Creator<CustomFenceBean> CREATOR = new Creator<CustomFenceBean>() {
		@Override
		public CustomFenceBean createFromParcel(Parcel source) {
			return new CustomFenceBean(source);
		}

		@Override
		public CustomFenceBean[] newArray(int size) {
			return new CustomFenceBean[size];
		}
	};
	private Long id;
	private String name;
	private Integer geoType;

	public CustomFenceBean(Long id, String name, Integer geoType, String points, Float radius, Long vid, Integer seq) {
		this.id = id;
		this.name = name;
		this.geoType = geoType;
		this.points = points;
		this.radius = radius;
		this.vid = vid;
		this.seq = seq;
	}

	/**
	 * Order here must equal writeToParcel: id, name, geoType, points, radius, vid, seq. readValue
	 * with the boxed type's loader returns null when null was written, so absent values stay
	 * absent.
	 */
	protected CustomFenceBean(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.name = in.readString();
		this.geoType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.points = in.readString();
		this.radius = (Float) in.readValue(Float.class.getClassLoader());
		this.vid = (Long) in.readValue(Long.class.getClassLoader());
		this.seq = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Declared after the constructors but still written fourth and fifth in the Parcel.
	 */
	private String points;
	private Float radius;

	public Integer getGeoType() {
		return geoType;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPoints() {
		return points;
	}

	public Float getRadius() {
		return radius;
	}

	public Integer getSeq() {
		return seq;
	}

	public Long getVid() {
		return vid;
	}

	public void setGeoType(Integer geoType) {
		this.geoType = geoType;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setRadius(Float radius) {
		this.radius = radius;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public void setVid(Long vid) {
		this.vid = vid;
	}

	private Integer seq;

	private Long vid;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue writes a type tag before each boxed value, so a null id, geoType, radius, vid
		// or seq is kept rather than turned into zero.
		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeValue(this.geoType);
		dest.writeString(this.points);
		dest.writeValue(this.radius);
		dest.writeValue(this.vid);
		dest.writeValue(this.seq);
	}
}
