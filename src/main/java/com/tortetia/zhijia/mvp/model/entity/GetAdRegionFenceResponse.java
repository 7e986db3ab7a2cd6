/*
 * Wraps one RegionFenceBean in data beside the shared status fields.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 行政区域围栏查询的返回，data 为空表示未设置
 */
public class GetAdRegionFenceResponse extends BaseResponse {

    private RegionFenceBean data;

    public RegionFenceBean getData() {
        return data;
    }
}
