/*
 * Holds one VehicleDetailBean under data beside the shared status fields.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 车辆详情的返回
 */
public class GetVehicleDetailResponse extends BaseResponse {

    private VehicleDetailBean data;

    public VehicleDetailBean getData() {
        return data;
    }
}
