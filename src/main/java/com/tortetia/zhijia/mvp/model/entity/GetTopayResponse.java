/*
 * Payment order reply whose data carries an order string and a nested parameter block, each
 * exposed through plain getters, with field names mirroring the JSON keys and package remapped
 * through SerializedName.
 */
package com.tortetia.zhijia.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 支付下单的返回：支付宝用 alipay_sdk 的订单串，微信用 wxpay_sdk 的参数
 */
public class GetTopayResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Both members may be null; nothing here checks which one the reply filled.
     */
    public static class DataBean {
        /**
         * alipay_sdk : 支付宝 payV2 的订单串
         * wxpay_sdk : 微信 PayReq 的参数
         */
        private String alipay_sdk;
        private WxPaySdkBean wxpay_sdk;

        public String getAlipay_sdk() {
            return alipay_sdk;
        }

        public WxPaySdkBean getWxpay_sdk() {
            return wxpay_sdk;
        }

        public static class WxPaySdkBean {
            /**
             * package 是 Java 关键字，所以字段名为 packageX
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * Without this annotation Gson would look for a key named packageX and leave this
             * field null.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as a String, like every field in this block, so the value passes through
             * without numeric conversion.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
