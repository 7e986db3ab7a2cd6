/*
 * Model for VehicleBinderContract. Its single request method fetches the ZhijiaApi service and
 * returns the Observable from the call it makes; onDestroy releases the Gson and Application
 * references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleBinderContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class MemberInfoModel extends BaseModel implements VehicleBinderContract.Model {
    Gson gson;
    Application application;

    public MemberInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> bindVehicle(String bindPhone, String bid) {
        // Both strings go through unchanged and in the same order; nothing is validated here.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).removeBinder(bindPhone, bid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
