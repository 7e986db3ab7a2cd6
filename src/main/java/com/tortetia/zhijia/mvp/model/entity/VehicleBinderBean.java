/*
 * Carries one vehicle binder record and passes it between Android components as a Parcelable.
 * writeToParcel flattens the nine fields in a fixed order, and CREATOR rebuilds the object through
 * the protected Parcel constructor, which reads them back in that same order. The Date travels as
 * a long and the boolean as a byte. Outside the Parcel path the fields only have getters.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 车辆的绑定人（绑定人列表与绑定记录共用）
 */
public class VehicleBinderBean implements Parcelable {

    /**
     * uid : 用户id
     * username : 用户名
     * phone : 电话
     * nickname : 昵称
     * avatar : 头像相对路径
     * bindType : 绑定方式
     * bindTime : 绑定时间
     * bindResult : 0 绑定成功，1、2 未允许，3 已解绑
     * manageable : 是否为车辆管理员
     */
    private long uid;
    private String username;
    private String phone;
    private String nickname;
    private String avatar;
    private String bindType;
    private Date bindTime;
    private int bindResult;
    private boolean manageable;

    /**
     * Leaves every field at its Java default: uid 0, strings and bindTime null, bindResult 0,
     * manageable false.
     */
    public VehicleBinderBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected VehicleBinderBean(Parcel in) {
        uid = in.readLong();
        username = in.readString();
        phone = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        bindType = in.readString();
        // bindTime travels as epoch milliseconds, with -1 standing for null.
        long time = in.readLong();
        bindTime = time == -1 ? null : new Date(time);
        bindResult = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        manageable = in.readByte() != 0;
    }

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindType() {
        return bindType;
    }

    public Date getBindTime() {
        return bindTime;
    }

    public int getBindResult() {
        return bindResult;
    }

    public boolean getManageable() {
        return manageable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field here needs the same change in the Parcel constructor;
        // otherwise every later field is read from the wrong slot.
        dest.writeLong(uid);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(bindType);
        dest.writeLong(bindTime != null ? bindTime.getTime() : -1);
        dest.writeInt(bindResult);
        dest.writeByte((byte) (manageable ? 1 : 0));
    }

    /**
     * The Parcelable contract looks up this public static CREATOR to rebuild instances; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<VehicleBinderBean> CREATOR = new Creator<VehicleBinderBean>() {
        @Override
        public VehicleBinderBean createFromParcel(Parcel in) {
            return new VehicleBinderBean(in);
        }

        @Override
        public VehicleBinderBean[] newArray(int size) {
            return new VehicleBinderBean[size];
        }
    };
}
