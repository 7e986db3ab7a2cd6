/*
 * Declares calls to read, add and update a region fence keyed by an adCode, carrying a fence
 * string and a region name, and a view that takes the city adapter.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.AddAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRvRegionCity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 编辑区域电子围栏
 */
public interface RegionCityContract {
    interface Model extends IModel {
        Observable<GetAdRegionFenceResponse> getRegionFences(String adCode);

        /**
         * Add and update take the same three arguments; only the response type differs,
         * AddAdRegionFenceResponse against BaseResponse.
         */
        Observable<AddAdRegionFenceResponse> addRegionFence(String adCode, String fenceGh02, String regionName);

        Observable<BaseResponse> updateRegionFence(String adCode, String fenceGh02, String regionName);
    }

    interface View2 extends IView {

        void setCityAdapter(AdapterRvRegionCity adapter);
    }
}
