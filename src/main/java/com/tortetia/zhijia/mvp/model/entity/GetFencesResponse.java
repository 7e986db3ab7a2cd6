/*
 * Holds a list of CustomFenceBean items in data; the class itself neither sorts nor limits them.
 */
package com.tortetia.zhijia.mvp.model.entity;

import java.util.List;

/**
 * 自定义围栏列表的返回，按 seq（1 到 3）放入对应位置
 */
public class GetFencesResponse extends BaseResponse {

    private List<CustomFenceBean> data;

    public List<CustomFenceBean> getData() {
        return data;
    }
}
