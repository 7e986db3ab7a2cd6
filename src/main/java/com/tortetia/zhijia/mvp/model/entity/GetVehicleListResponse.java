/*
 * Carries a list of VehicleStateBean items under data, returned without copying.
 */
package com.tortetia.zhijia.mvp.model.entity;

import java.util.List;

/**
 * 车辆列表的返回
 */
public class GetVehicleListResponse extends BaseResponse {

    private List<VehicleStateBean> data;

    public List<VehicleStateBean> getData() {
        return data;
    }
}
