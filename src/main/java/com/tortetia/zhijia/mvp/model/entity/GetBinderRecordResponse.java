/*
 * Carries a list of VehicleBinderBean records; getData hands back the stored list itself, not a
 * copy.
 */
package com.tortetia.zhijia.mvp.model.entity;

import java.util.List;

/**
 * 车辆绑定记录的返回
 */
public class GetBinderRecordResponse extends BaseResponse {

    private List<VehicleBinderBean> data;

    public List<VehicleBinderBean> getData() {
        return data;
    }
}
