/*
 * Holds one vehicle position fix: three timestamps, latitude/longitude, speed, course and a type.
 * It can carry an AMap Marker for display. It is Parcelable so StateBean can nest it with
 * writeParcelable/readParcelable. The Parcel constructor and writeToParcel must keep the same
 * field order. The marker is never written to the parcel, so it is always null in a copy rebuilt
 * from a parcel.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.Marker;

import java.util.Date;

/**
 * 车辆位置信息
 */

public class PositionBean implements Parcelable{

    /**
     * serverTime : 服务器时间
     * deviceTime : 设备时间
     * fixTime : 定位时间
     * latitude : 纬度
     * longitude : 经度
     * speed : 速度
     * course : 方向
     * type : 类型
     */

    private Date serverTime;
    private Date deviceTime;
    private Date fixTime;
    private Double latitude;
    private Double longitude;
    private Double speed;
    private Double course;
    private Integer type;
    /**
     * Map display object attached at runtime. It is left out of the parcel, so it does not survive
     * being passed through a Parcel.
     */
    private Marker marker;

    public PositionBean() {
    }


    // 时间以毫秒写入，-1 表示 null
    protected PositionBean(Parcel in) {
        // The timestamps are read before the Double and Integer fields, because that is the order
        // writeToParcel writes them.
        long sTime = in.readLong();
        serverTime = sTime==-1 ? null : new Date(sTime);
        long dTime = in.readLong();
        deviceTime = dTime==-1 ? null : new Date(dTime);
        long fTime = in.readLong();
        fixTime = fTime==-1 ? null : new Date(fTime);
        // readValue gets the type tag written by writeValue, so a null coordinate stays null after
        // the round trip.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        speed = (Double) in.readValue(Double.class.getClassLoader());
        course = (Double) in.readValue(Double.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Date getServerTime() {
        return serverTime;
    }

    public Date getDeviceTime() {
        return deviceTime;
    }

    public Date getFixTime() {
        return fixTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getSpeed() {
        return speed;
    }

    public Double getCourse() {
        return course;
    }

    public Integer getType() {
        return type;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public void setDeviceTime(Date deviceTime) {
        this.deviceTime = deviceTime;
    }

    public void setFixTime(Date fixTime) {
        this.fixTime = fixTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setCourse(Double course) {
        this.course = course;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Date is written as -1. For example, serverTime null gives -1, which the Parcel
        // constructor turns back into null. A Date whose getTime() is exactly -1 also reads back
        // as null.
        dest.writeLong(serverTime != null ? serverTime.getTime() : -1);
        dest.writeLong(deviceTime != null ? deviceTime.getTime() : -1);
        dest.writeLong(fixTime != null ? fixTime.getTime() : -1);
        // writeValue is used instead of writeDouble so that null Double and Integer values can be
        // written.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(speed);
        dest.writeValue(course);
        dest.writeValue(type);
    }

    /**
     * Used by Parcel.readParcelable, which StateBean calls for its nested position, to rebuild
     * instances.
     */
    public static final Creator<PositionBean> CREATOR = new Creator<PositionBean>() {
        @Override
        public PositionBean createFromParcel(Parcel in) {
            return new PositionBean(in);
        }

        @Override
        public PositionBean[] newArray(int size) {
            return new PositionBean[size];
        }
    };
}
