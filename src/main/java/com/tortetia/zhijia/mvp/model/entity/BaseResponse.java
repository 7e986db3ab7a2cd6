package com.tortetia.zhijia.mvp.model.entity;

/**
 * 接口返回的公共外层：code、successed、message，各接口的 data 在子类里
 */
public class BaseResponse {

    /**
     * code : 状态码（10101 token 过期等）
     * successed : 是否成功
     * message : 提示信息
     */
    private int code;
    private boolean successed;
    private String message;

    public int getCode() {
        return code;
    }

    public boolean isSuccessed() {
        return successed;
    }

    public String getMessage() {
        return message;
    }
}
