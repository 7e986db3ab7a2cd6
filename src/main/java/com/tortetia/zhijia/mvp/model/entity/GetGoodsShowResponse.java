package com.tortetia.zhijia.mvp.model.entity;

import com.google.gson.JsonElement;

/**
 * 商品列表的返回。data 不在本地解析，原样转成 JSON 交给 Flutter，所以保留服务端的 JSON 不变
 */
public class GetGoodsShowResponse extends BaseResponse {

    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
