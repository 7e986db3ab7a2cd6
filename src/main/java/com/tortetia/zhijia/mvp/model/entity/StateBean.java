/*
 * The state snapshot of one vehicle: motion status, charge, ACC, lock, remote start, service
 * status, signal, satellites, emergency brake, two timestamps and a nested PositionBean. It is
 * Parcelable, and writeToParcel and the Parcel constructor must handle the thirteen fields in the
 * same order. Dates are sent as epoch milliseconds with -1 meaning null. Boxed values go through
 * writeValue/readValue so nulls survive. The position is nested with
 * writeParcelable/readParcelable.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 车辆的状态对象
 */

public class StateBean implements Parcelable {
    /**
     * remainElectricity : 65
     * lastUpdateTime : 1552464000000
     */
    private String motionStatus;
    /**
     * Nearly every field is boxed, so "unknown" (null) stays separate from false or 0, both in
     * memory and across the parcel.
     */
    private Integer remainElectricity;
    private Boolean acc;
    private Boolean locked;
    private Integer remoteStarted;
    /**
     * Sent as epoch milliseconds, with -1 meaning null.
     */
    private Date lastUpdateTime;
    private Boolean autoAcc;
    private Integer serviceStatus;
    private Integer rssi;
    private Integer satelite;
    /**
     * Nested Parcelable. Its Marker is not kept after parceling.
     */
    private PositionBean position;
    private Date motionStatusTime;
    private Boolean emergencyBrake;

    public StateBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Moving or adding a field on one
     * side only shifts every later read and corrupts the rebuilt object.
     */
    protected StateBean(Parcel in) {
        motionStatus = in.readString();
        remainElectricity = (Integer) in.readValue(Integer.class.getClassLoader());
        acc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        locked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        remoteStarted = (Integer) in.readValue(Integer.class.getClassLoader());
        long time = in.readLong();
        // -1 stands for a null Date, for example when writeToParcel found lastUpdateTime null.
        lastUpdateTime = time==-1 ? null : new Date(time);
        autoAcc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        serviceStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        rssi = (Integer) in.readValue(Integer.class.getClassLoader());
        satelite = (Integer) in.readValue(Integer.class.getClassLoader());
        // PositionBean's class loader is passed so the framework can find its CREATOR. A null
        // position written by writeParcelable comes back as null.
        position = in.readParcelable(PositionBean.class.getClassLoader());
        long time1 = in.readLong();
        // Uses the same -1 sentinel as lastUpdateTime, here for motionStatusTime.
        motionStatusTime = time1==-1 ? null : new Date(time1);
        emergencyBrake = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public String getMotionStatus() {
        return motionStatus;
    }

    public Integer getRemainElectricity() {
        return remainElectricity;
    }

    public Boolean getAcc() {
        return acc;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Integer getRemoteStarted() {
        return remoteStarted;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Boolean getAutoAcc() {
        return autoAcc;
    }

    public Integer getServiceStatus() {
        return serviceStatus;
    }

    public Integer getRssi() {
        return rssi;
    }

    public Integer getSatelite() {
        return satelite;
    }

    public PositionBean getPosition() {
        return position;
    }

    public Date getMotionStatusTime() {
        return motionStatusTime;
    }

    public Boolean getEmergencyBrake() {
        return emergencyBrake;
    }

    public void setMotionStatus(String motionStatus) {
        this.motionStatus = motionStatus;
    }

    public void setRemainElectricity(Integer remainElectricity) {
        this.remainElectricity = remainElectricity;
    }

    public void setAcc(Boolean acc) {
        this.acc = acc;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setRemoteStarted(Integer remoteStarted) {
        this.remoteStarted = remoteStarted;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setAutoAcc(Boolean autoAcc) {
        this.autoAcc = autoAcc;
    }

    public void setServiceStatus(Integer serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setSatelite(Integer satelite) {
        this.satelite = satelite;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public void setMotionStatusTime(Date motionStatusTime) {
        this.motionStatusTime = motionStatusTime;
    }

    public void setEmergencyBrake(Boolean emergencyBrake) {
        this.emergencyBrake = emergencyBrake;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(motionStatus);
        dest.writeValue(remainElectricity);
        dest.writeValue(acc);
        dest.writeValue(locked);
        dest.writeValue(remoteStarted);
        // A null Date is written as -1, the value the Parcel constructor checks for.
        dest.writeLong(lastUpdateTime != null ? lastUpdateTime.getTime() : -1);
        dest.writeValue(autoAcc);
        dest.writeValue(serviceStatus);
        dest.writeValue(rssi);
        dest.writeValue(satelite);
        // flags are passed on so the nested PositionBean is written with the same Parcelable write
        // flags as this object.
        dest.writeParcelable(position, flags);
        // This comes after position, matching the read order in the Parcel constructor.
        dest.writeLong(motionStatusTime != null ? motionStatusTime.getTime() : -1);
        dest.writeValue(emergencyBrake);
    }

    /**
     * Android uses this to rebuild StateBean instances and arrays from a Parcel.
     */
    public static final Creator<StateBean> CREATOR = new Creator<StateBean>() {
        @Override
        public StateBean createFromParcel(Parcel in) {
            return new StateBean(in);
        }

        @Override
        public StateBean[] newArray(int size) {
            return new StateBean[size];
        }
    };
}
