/*
 * Adds a nested payload with one content string to the shared status fields.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 车辆二维码的返回
 */
public class GetQrCodeResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * content : 二维码内容
         */
        private String content;

        /**
         * Null when the reply omitted content.
         */
        public String getContent() {
            return content;
        }
    }
}
