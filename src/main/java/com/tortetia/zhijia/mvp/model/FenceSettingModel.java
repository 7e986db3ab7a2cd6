/*
 * Implements RegionFenceContract by reading region fences from ZhijiaApi for one identifier and
 * returning that Observable unchanged.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionFenceContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.GetAdRegionFenceResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class FenceSettingModel extends BaseModel implements RegionFenceContract.Model {
    Gson gson;
    Application application;

    public FenceSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetAdRegionFenceResponse> getRegionFence(String vid) {
        // Uses getRegionFences, the same endpoint that AdRegionFenceNextModel calls, but passes a
        // value named vid where that class passes sn.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getRegionFences(vid);
    }
}
