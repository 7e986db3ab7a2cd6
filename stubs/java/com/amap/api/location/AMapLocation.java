// Stand-in for AMap's location SDK (com.amap.api.location), not served: a device, so its fixes come from Android's own location service; only the members this app calls.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/** A fix: an android Location plus AMap's error code/info and city. Error code 0 means success. */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
        dest.writeString(city);
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation l = new AMapLocation(Location.CREATOR.createFromParcel(in));
            l.errorCode = in.readInt();
            l.errorInfo = in.readString();
            l.city = in.readString();
            return l;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
