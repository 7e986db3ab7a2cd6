/*
 * Holds a vehicle's detail record and passes it between Android components as a Parcelable, with a
 * nested DeviceBean that is Parcelable the same way and itself nests a DealerBean. Each
 * writeToParcel writes its fields in a fixed order, and the matching protected Parcel constructor,
 * reached through CREATOR, reads them back in that order. A nested object goes through
 * writeParcelable and readParcelable, so the outer read recurses into DeviceBean's CREATOR and
 * then DealerBean's.
 */
package com.tortetia.zhijia.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆详情
 */
public class VehicleDetailBean implements Parcelable {

    /**
     * id : 车辆ID
     * nickname : 车辆昵称
     * brand : 品牌
     * vehicleType : 车型
     * vehicleNum : 车牌号
     * batteryType : 电池类型
     * batteryVoltage : 电池额定电压，例如 48
     * engineNum : 电机号
     * frameNum : 车架号
     * serviceFee : 服务费
     * callRemainNum : 剩余电话告警次数
     * device : 设备
     */
    private long id;
    private String nickname;
    private String brand;
    private String vehicleType;
    private String vehicleNum;
    private String batteryType;
    /**
     * The boxed types let batteryVoltage, serviceFee and callRemainNum be null, which is why they
     * go through writeValue/readValue rather than writeInt/writeFloat.
     */
    private Integer batteryVoltage;
    private String engineNum;
    private String frameNum;
    private Float serviceFee;
    private Integer callRemainNum;
    private DeviceBean device;

    public VehicleDetailBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected VehicleDetailBean(Parcel in) {
        id = in.readLong();
        nickname = in.readString();
        brand = in.readString();
        vehicleType = in.readString();
        vehicleNum = in.readString();
        batteryType = in.readString();
        // readValue first reads the type tag that writeValue wrote, so it returns null for a null
        // field; the cast to Integer holds only while the write side sends an Integer or null in
        // this slot.
        batteryVoltage = (Integer) in.readValue(Integer.class.getClassLoader());
        engineNum = in.readString();
        frameNum = in.readString();
        serviceFee = (Float) in.readValue(Float.class.getClassLoader());
        callRemainNum = (Integer) in.readValue(Integer.class.getClassLoader());
        // The DeviceBean class loader lets the Parcel resolve the class name written by
        // writeParcelable and find DeviceBean.CREATOR; a null device comes back as null.
        device = in.readParcelable(DeviceBean.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBrand() {
        return brand;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public Integer getBatteryVoltage() {
        return batteryVoltage;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public String getFrameNum() {
        return frameNum;
    }

    public Float getServiceFee() {
        return serviceFee;
    }

    public Integer getCallRemainNum() {
        return callRemainNum;
    }

    public DeviceBean getDevice() {
        return device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nickname);
        dest.writeString(brand);
        dest.writeString(vehicleType);
        dest.writeString(vehicleNum);
        dest.writeString(batteryType);
        // writeValue writes the value's type tag before the data, so a null Integer costs only the
        // tag and the read side restores null.
        dest.writeValue(batteryVoltage);
        dest.writeString(engineNum);
        dest.writeString(frameNum);
        dest.writeValue(serviceFee);
        dest.writeValue(callRemainNum);
        // Written last to match the read order; flags are passed through so the nested object sees
        // the same write context.
        dest.writeParcelable(device, flags);
    }

    /**
     * This is the CREATOR that Parcelable requires: createFromParcel delegates to the protected
     * constructor, and newArray gives an array of nulls of the requested size.
     */
    public static final Creator<VehicleDetailBean> CREATOR = new Creator<VehicleDetailBean>() {
        @Override
        public VehicleDetailBean createFromParcel(Parcel in) {
            return new VehicleDetailBean(in);
        }

        @Override
        public VehicleDetailBean[] newArray(int size) {
            return new VehicleDetailBean[size];
        }
    };

    /**
     * 车辆上的设备。startTime、endTime 是 ISO-8601 字符串（yyyy-MM-dd'T'HH:mm:ss.SSSZ），
     * 由 DateTimeUtil.convertIsoToDateTime 转换后显示
     */
    public static class DeviceBean implements Parcelable {
        /**
         * imei : 设备IMEI
         * deviceType : 设备型号
         * startTime : 开通时间
         * endTime : 到期时间
         * dealer : 经销商
         */
        private String imei;
        private String deviceType;
        private String startTime;
        private String endTime;
        private DealerBean dealer;

        public DeviceBean() {
        }

        /**
         * Reads the five device fields in the order DeviceBean.writeToParcel writes them;
         * startTime and endTime stay raw strings and are not parsed here.
         */
        protected DeviceBean(Parcel in) {
            imei = in.readString();
            deviceType = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            dealer = in.readParcelable(DealerBean.class.getClassLoader());
        }

        public String getImei() {
            return imei;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public DealerBean getDealer() {
            return dealer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The DealerBean goes last, so a new device field must go in at the same position here
            // and in the Parcel constructor above.
            dest.writeString(imei);
            dest.writeString(deviceType);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeParcelable(dealer, flags);
        }

        /**
         * Lets the outer readParcelable rebuild the nested device through the protected
         * constructor above.
         */
        public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
            @Override
            public DeviceBean createFromParcel(Parcel in) {
                return new DeviceBean(in);
            }

            @Override
            public DeviceBean[] newArray(int size) {
                return new DeviceBean[size];
            }
        };
    }
}
