package com.tortetia.zhijia.mvp.model.entity;

/**
 * 添加行政区域围栏的返回。调用方只看 successed 和 message
 */
public class AddAdRegionFenceResponse extends BaseResponse {
}
