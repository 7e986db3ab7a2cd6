/*
 * Holds a list of OrderBean under data, which getData returns without copying.
 */
package com.tortetia.zhijia.mvp.model.entity;

import java.util.List;

/**
 * 订单列表的返回，原样转成 JSON 交给 Flutter
 */
public class GetOrderShowResponse extends BaseResponse {

    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }
}
