/*
 * Holds three dealer strings that can travel between components as a Parcelable; the public no-arg
 * constructor leaves them null and the Parcel constructor restores them.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经销商信息
 */
public class DealerBean implements Parcelable {

    /**
     * name : 经销商名称
     * phone : 电话
     * address : 地址
     */
    private String name;
    private String phone;
    private String address;

    public DealerBean() {
    }

    /**
     * Must read in the order writeToParcel writes, name then phone then address; swapping two
     * reads would put values into the wrong fields.
     */
    protected DealerBean(Parcel in) {
        name = in.readString();
        phone = in.readString();
        address = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null values through, so an unset field comes back null.
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
    }

    public static final Creator<DealerBean> CREATOR = new Creator<DealerBean>() {
        @Override
        public DealerBean createFromParcel(Parcel in) {
            return new DealerBean(in);
        }

        @Override
        public DealerBean[] newArray(int size) {
            return new DealerBean[size];
        }
    };
}
