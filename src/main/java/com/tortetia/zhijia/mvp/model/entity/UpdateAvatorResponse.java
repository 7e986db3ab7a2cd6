/*
 * Reply to an avatar upload: whatever BaseResponse carries, plus a nested data object read as
 * getData().getAvatar(); nothing here sets either field.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 上传头像的返回
 */
public class UpdateAvatorResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * avatar : 头像相对路径
         */
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
