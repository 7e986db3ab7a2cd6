/*
 * Declares a region fence fetch for a car, and a view that shows the fence and its name.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.GetAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.RegionFenceBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 区域电子围栏实现
 */
public interface RegionFenceContract {
    interface Model extends IModel {
        /**
         * Returns the same response type as RegionCityContract.getRegionFences, but is looked up
         * by carUuid instead of adCode.
         */
        Observable<GetAdRegionFenceResponse> getRegionFence(String carUuid);
    }

    interface View2 extends IView {
        void showRegionFence(RegionFenceBean fence);
        void showRegionName(String name);
    }
}
