/*
 * A getter/setter holder for one geofence record: a fence id and name, the vehicle id it belongs
 * to, and the adcode, area and center values kept as strings. The class does no parsing or
 * validation of those strings.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 区域限制，电子围栏
 */
public class RegionFenceBean {

    /**
     * adcode : 车辆可用城市
     * area : 限制区域
     * center : 中心点
     * name : 围栏名称
     * vid : 车辆ID
     */

    private String adcode;
    /**
     * area and center are kept as raw strings. Their inner format is left to whatever code reads
     * them.
     */
    private String area;
    private String center;
    /**
     * id and vid are primitive longs, so they default to 0 when never set.
     */
    private long id;
    private String name;
    private long vid;

    public String getAdcode() {
        return adcode;
    }

    public String getArea() {
        return area;
    }

    public String getCenter() {
        return center;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getVid() {
        return vid;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
