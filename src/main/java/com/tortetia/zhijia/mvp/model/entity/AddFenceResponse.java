/*
 * Adds a single CustomFenceBean payload to the shared reply fields; getData returns null if
 * nothing filled it.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 添加自定义围栏的返回，data 为新建的围栏（含服务端 id）
 */
public class AddFenceResponse extends BaseResponse {

    private CustomFenceBean data;

    public CustomFenceBean getData() {
        return data;
    }
}
