/*
 * Same shape as the binder record reply: a VehicleBinderBean list under data beside the shared
 * status fields.
 */
package com.tortetia.zhijia.mvp.model.entity;

import java.util.List;

/**
 * 车辆绑定人列表的返回
 */
public class GetBindersResponse extends BaseResponse {

    private List<VehicleBinderBean> data;

    public List<VehicleBinderBean> getData() {
        return data;
    }
}
