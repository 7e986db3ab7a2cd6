/*
 * Reuses the nested AttributesBean of VehicleStateBean as the data payload next to the shared
 * status fields.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 车辆告警项设定的返回
 */
public class GetAlarmConfigurationsResponse extends BaseResponse {

    private VehicleStateBean.AttributesBean data;

    public VehicleStateBean.AttributesBean getData() {
        return data;
    }
}
