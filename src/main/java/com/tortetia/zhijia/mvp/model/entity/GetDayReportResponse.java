/*
 * Holds one DayReportBean as data beside the shared status fields.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 车辆日报的返回
 */
public class GetDayReportResponse extends BaseResponse {

    private DayReportBean data;

    public DayReportBean getData() {
        return data;
    }
}
