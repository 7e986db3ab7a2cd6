/*
 * Adds one nested payload carrying a vehicle id to the shared reply fields.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 申请绑定车辆的返回
 */
public class BindApplyResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * vid : 车辆ID，作为 extra_vid 传给填写车辆信息页
         */
        private long vid;

        /**
         * Returns 0 when the reply set no vid, because the field is a primitive long.
         */
        public long getVid() {
            return vid;
        }
    }
}
