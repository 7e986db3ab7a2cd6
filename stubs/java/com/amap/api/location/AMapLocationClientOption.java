// Stand-in for AMap's location SDK (com.amap.api.location), not served: a device, so its fixes come from Android's own location service; only the members this app calls.
package com.amap.api.location;

/** The app never asks for a single fix, so a started client repeats every interval (2000 ms unless set). */
public class AMapLocationClientOption {
    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean sensorEnable;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        sensorEnable = enable;
        return this;
    }

    public boolean isSensorEnable() {
        return sensorEnable;
    }
}
