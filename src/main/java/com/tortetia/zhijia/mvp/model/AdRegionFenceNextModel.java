/*
 * Serves RegionCityContract by forwarding region fence reads, adds and updates for a device serial
 * to ZhijiaApi, using the Retrofit service from the repository manager. Each method passes its
 * arguments straight through and returns the API's Observable untouched. Threading, error handling
 * and subscription are left to the caller. onDestroy runs the base teardown, then clears the two
 * held references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionCityContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.AddAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAdRegionFenceResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AdRegionFenceNextModel extends BaseModel implements RegionCityContract.Model {
    Gson gson;
    Application application;

    public AdRegionFenceNextModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetAdRegionFenceResponse> getRegionFences(String sn) {
        // Retrofit RxJava Observables are cold, so the request goes out only when the caller
        // subscribes, and again on each new subscription.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getRegionFences(sn);
    }

    @Override
    public Observable<AddAdRegionFenceResponse> addRegionFence(String name, String sn, String adcodes) {
        // adcodes arrives as a single String and is forwarded unchanged; this model does no
        // joining or validation of it.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).addRegionFence(name, sn, adcodes);
    }

    @Override
    public Observable<BaseResponse> updateRegionFence(String name, String sn, String adcodes) {
        // Same argument order as addRegionFence, but the result is a plain BaseResponse rather
        // than AddAdRegionFenceResponse.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateRegionFence(name, sn, adcodes);
    }
}
