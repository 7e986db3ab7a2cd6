/*
 * Reply to a token refresh: whatever BaseResponse carries, plus a nested data object read as
 * getData().getToken(); nothing here sets either field.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 刷新 token 的返回
 */
public class RefreshTokenResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * token : 新的 token
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
