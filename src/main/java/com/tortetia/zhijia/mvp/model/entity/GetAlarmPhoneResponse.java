/*
 * Adds a nested payload holding one alarm phone string to the shared reply fields.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 告警电话的返回
 */
public class GetAlarmPhoneResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * alarmPhone : 告警电话
         */
        private String alarmPhone;

        /**
         * Null when the reply carried no alarm phone.
         */
        public String getAlarmPhone() {
            return alarmPhone;
        }
    }
}
