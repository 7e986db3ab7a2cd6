/*
 * A Parcelable region record: a numeric code, a name, its romanized spelling and an optional
 * preCode. The public constructor sets all four fields. The Parcel constructor reads them back in
 * the order writeToParcel writes them: code, name, spelling, preCode. There is no no-argument
 * constructor.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地区
 */
public class RegionBean implements Parcelable{

    /**
     * code : 12
     * name : 天津市
     * spelling : Tianjinshi
     * preCode : 14
     */
    private int code;
    /**
     * name and spelling are written with writeString, which keeps null.
     */
    private String name;
    private String spelling;
    /**
     * Boxed, so a region may have no preCode. It is parceled with writeValue so that null
     * survives.
     */
    private Integer preCode;

    public RegionBean(int code, String name, String spelling, Integer preCode) {
        this.code = code;
        this.name = name;
        this.spelling = spelling;
        this.preCode = preCode;
    }

    /**
     * Reads must stay in step with writeToParcel. Reordering either method would put the string
     * data into the wrong fields on the receiving side.
     */
    protected RegionBean(Parcel in) {
        code = in.readInt();
        name = in.readString();
        spelling = in.readString();
        preCode = (Integer) in.readValue(Integer.class.getClassLoader());
    }


    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSpelling() {
        return spelling;
    }

    public Integer getPreCode() {
        return preCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public void setPreCode(Integer preCode) {
        this.preCode = preCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // code is a primitive int and is written raw with no null handling, unlike preCode.
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeString(spelling);
        dest.writeValue(preCode);
    }

    /**
     * Android calls this to rebuild RegionBean instances and arrays from a Parcel.
     */
    public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel in) {
            return new RegionBean(in);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };
}
