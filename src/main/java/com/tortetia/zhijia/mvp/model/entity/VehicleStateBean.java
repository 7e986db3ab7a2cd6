/*
 * Carries one vehicle with its state and latest alarm and passes it between Android components as
 * a Parcelable. writeToParcel and the protected Parcel constructor, reached through CREATOR, move
 * all fourteen fields in one shared order. The nested StateBean and AlarmBean go through
 * writeParcelable/readParcelable, the nullable Booleans and the Integer through
 * writeValue/readValue, the primitive booleans as a 1/0 byte and the Date as epoch milliseconds.
 * Only id, state, autoAcc, endSoon, endTime and latestAlarm have setters. The two nested switch
 * classes are plain holders outside the Parcel path.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 车辆对象：车辆信息与其状态
 */
public class VehicleStateBean implements Parcelable {

    /**
     * id : 车辆ID
     * state : 车辆状态对象
     * autoAcc : 自动电门
     * manageable : 当前用户是否为管理员
     * nickname : 车辆昵称
     * imei : 设备IMEI
     * deviceType : 设备型号，例如 D3
     * brand : 品牌
     * endSoon : 服务即将到期
     * endTime : 服务到期时间
     * callRemainNum : 剩余电话告警次数
     * bleConnectable : 是否支持蓝牙连接
     * latestAlarm : 最近一次告警
     * onMainpage : 是否显示在首页
     */
    private long id;
    private StateBean state;
    /**
     * Boolean rather than boolean keeps a third value, null, for autoAcc, endSoon and
     * bleConnectable, and writeValue/readValue carry that null through the Parcel.
     */
    private Boolean autoAcc;
    /**
     * manageable and onMainpage are primitives, so they default to false and each travels as a
     * single byte.
     */
    private boolean manageable;
    private String nickname;
    private String imei;
    private String deviceType;
    private String brand;
    private Boolean endSoon;
    private Date endTime;
    private Integer callRemainNum;
    private Boolean bleConnectable;
    private AlarmBean latestAlarm;
    private boolean onMainpage;

    public VehicleStateBean() {
    }

    /**
     * Reads field by field in the exact order writeToParcel writes.
     */
    protected VehicleStateBean(Parcel in) {
        id = in.readLong();
        // StateBean's class loader lets readParcelable resolve the class name written by
        // writeParcelable and find StateBean.CREATOR; a null state reads back as null.
        state = in.readParcelable(StateBean.class.getClassLoader());
        autoAcc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 written for manageable.
        manageable = in.readByte() != 0;
        nickname = in.readString();
        imei = in.readString();
        deviceType = in.readString();
        brand = in.readString();
        endSoon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // endTime travels as epoch milliseconds, with -1 standing for null.
        long time = in.readLong();
        endTime = time == -1 ? null : new Date(time);
        callRemainNum = (Integer) in.readValue(Integer.class.getClassLoader());
        bleConnectable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // AlarmBean reads its own fields inside this call, so its layout only has to agree with
        // its own writeToParcel for onMainpage to land on the right byte afterwards.
        latestAlarm = in.readParcelable(AlarmBean.class.getClassLoader());
        onMainpage = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public Boolean getAutoAcc() {
        return autoAcc;
    }

    public void setAutoAcc(Boolean autoAcc) {
        this.autoAcc = autoAcc;
    }

    public boolean isManageable() {
        return manageable;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImei() {
        return imei;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getBrand() {
        return brand;
    }

    public Boolean getEndSoon() {
        return endSoon;
    }

    public void setEndSoon(Boolean endSoon) {
        this.endSoon = endSoon;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getCallRemainNum() {
        return callRemainNum;
    }

    public Boolean getBleConnectable() {
        return bleConnectable;
    }

    public AlarmBean getLatestAlarm() {
        return latestAlarm;
    }

    public void setLatestAlarm(AlarmBean latestAlarm) {
        this.latestAlarm = latestAlarm;
    }

    public boolean isOnMainpage() {
        return onMainpage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay identical to the read order in the Parcel constructor.
        dest.writeLong(id);
        dest.writeParcelable(state, flags);
        dest.writeValue(autoAcc);
        dest.writeByte((byte) (manageable ? 1 : 0));
        dest.writeString(nickname);
        dest.writeString(imei);
        dest.writeString(deviceType);
        dest.writeString(brand);
        dest.writeValue(endSoon);
        dest.writeLong(endTime != null ? endTime.getTime() : -1);
        dest.writeValue(callRemainNum);
        dest.writeValue(bleConnectable);
        dest.writeParcelable(latestAlarm, flags);
        dest.writeByte((byte) (onMainpage ? 1 : 0));
    }

    /**
     * The Parcelable contract looks up this public static CREATOR to rebuild a VehicleStateBean
     * through the protected constructor; newArray returns nulls of the requested size.
     */
    public static final Creator<VehicleStateBean> CREATOR = new Creator<VehicleStateBean>() {
        @Override
        public VehicleStateBean createFromParcel(Parcel in) {
            return new VehicleStateBean(in);
        }

        @Override
        public VehicleStateBean[] newArray(int size) {
            return new VehicleStateBean[size];
        }
    };

    /**
     * 车辆告警项设定。每一项是 {"value":true} 形式的开关
     */
    public static class AttributesBean {
        /**
         * msg_lowPower : 低电量消息
         * msg_vibration : 震动消息
         * phone_illegalMoving : 非法移动电话告警
         * phone_powerCut : 断电电话告警
         * phone_removing : 拆除电话告警
         */
        private SwitchBean msg_lowPower;
        private SwitchBean msg_vibration;
        private SwitchBean phone_illegalMoving;
        private SwitchBean phone_powerCut;
        private SwitchBean phone_removing;
        /**
         * Like the five switches above, each getter returns the field as stored, so a switch that
         * was never filled stays null and callers must check it before calling isValue().
         */
        private SwitchBean phone_vibration;
        private SwitchBean msg_outFence;
        private SwitchBean msg_inFence;

        public SwitchBean getMsg_lowPower() {
            return msg_lowPower;
        }

        public SwitchBean getMsg_vibration() {
            return msg_vibration;
        }

        public SwitchBean getPhone_illegalMoving() {
            return phone_illegalMoving;
        }

        public SwitchBean getPhone_powerCut() {
            return phone_powerCut;
        }

        public SwitchBean getPhone_removing() {
            return phone_removing;
        }

        public SwitchBean getPhone_vibration() {
            return phone_vibration;
        }

        public SwitchBean getMsg_outFence() {
            return msg_outFence;
        }

        public SwitchBean getMsg_inFence() {
            return msg_inFence;
        }
    }

    /**
     * Wraps one on/off flag; isValue is its only accessor.
     */
    public static class SwitchBean {
        private boolean value;

        /**
         * value is a primitive, so a SwitchBean that was never filled reports false.
         */
        public boolean isValue() {
            return value;
        }
    }
}
