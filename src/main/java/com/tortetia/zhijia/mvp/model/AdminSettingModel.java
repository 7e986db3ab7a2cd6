/*
 * Serves BinderListContract by fetching the binders of a vehicle id and removing one binder
 * through ZhijiaApi. Both calls take the Retrofit service from the repository manager and hand
 * back its Observable with no transformation.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BinderListContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetBindersResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AdminSettingModel extends BaseModel implements BinderListContract.Model {
    Gson gson;
    Application application;

    public AdminSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the two references are nulled.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetBindersResponse> getBinders(String vid) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getBinders(vid);
    }

    @Override
    public Observable<BaseResponse> deleteBinder(String id) {
        // Only the binder id is forwarded, to ZhijiaApi.unbindVehicle; no vehicle id or token goes
        // with it.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).unbindVehicle(id);
    }
}
