/*
 * Holds one fence point as a latitude/longitude pair set only by the constructor, with no getters.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 围栏点坐标，序列化后存入 CustomFenceBean.points，形如 [{"lat":..,"lng":..}]
 */
public class ParamLatlng {

    private double lat;
    private double lng;

    public ParamLatlng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
