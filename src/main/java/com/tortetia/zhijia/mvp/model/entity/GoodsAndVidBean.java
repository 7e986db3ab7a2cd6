package com.tortetia.zhijia.mvp.model.entity;

/**
 * Flutter 选中的待支付商品：商品id、所属车辆id、价格
 */
public class GoodsAndVidBean {

    /**
     * id : 商品id
     * vid : 车辆ID
     * price : 价格
     */
    private long id;
    private long vid;
    private float price;

    public long getId() {
        return id;
    }

    public long getVid() {
        return vid;
    }

    public float getPrice() {
        return price;
    }
}
