/*
 * Wraps one AMap location client for continuous position updates. The constructor builds the
 * client with a high-accuracy option that reports every 10 seconds. Callers attach a listener and
 * then start or stop updates, and destroy releases the client. Creation, start, stop and destroy
 * share one lock. updateOption and setListener read the client without the lock or a null check,
 * so they must be called before destroy.
 */
package com.tortetia.zhijia.app.manager;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationManager {
    /**
     * Holds only the last option given to updateOption; the constructor's default option is never
     * stored here.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;

    /**
     * The lock belongs to each instance, so it orders calls on this manager only.
     */
    private Object lock = new Object();

    public LocationManager(Context context) {
        synchronized (lock) {
            if(locationClient==null){
                locationClient = new AMapLocationClient(context);
                locationClient.setLocationOption(createLocationOption());
            }
        }
    }

    /**
     * 创建定位参数
     * @return
     */
    public AMapLocationClientOption createLocationOption(){
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 1000 * 10l is 10,000 ms, so updates arrive about every 10 seconds.
        locationOption.setInterval(1000 * 10l);
        locationOption.setSensorEnable(true);
        return locationOption;
    }

    public boolean updateOption(AMapLocationClientOption option){
        if(option != null) {
            // The client is stopped before the new option takes effect, and nothing restarts it
            // here, so the caller must call startLocation again.
            locationClient.stopLocation();
            clientOption = option;
            locationClient.setLocationOption(clientOption);
            return true;
        }
        // A null option leaves the client and the stored option unchanged.
        return false;
    }

    /**
     * 设置定位监听
     * @param listener
     * @return
     */
    public boolean setListener(AMapLocationListener listener){
        if(listener != null) {
            locationClient.setLocationListener(listener);
            return true;
        }
        return false;
    }

    /**
     * Sets the same high-accuracy mode but no interval or sensor setting; callers apply it through
     * updateOption.
     */
    public AMapLocationClientOption createSingleOption(){
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        return locationOption;
    }

    public void startLocation(){
        synchronized (lock) {
            if(locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    public void stopLocation(){
        synchronized (lock) {
            if(locationClient != null) {
                locationClient.stopLocation();
            }
        }
    }

    public void destroy(){
        synchronized (lock) {
            if(locationClient!=null){
                // After onDestroy the field is nulled, so later start or stop calls and a second
                // destroy do nothing.
                locationClient.onDestroy();
                locationClient=null;
                clientOption=null;
            }
        }
    }
}
