/*
 * Serves VehicleMapContract with three ZhijiaApi forwards: the whole vehicle list, a device QR
 * code, and sending a device command. Each returns the API's Observable unchanged.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleMapContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetQrCodeResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class EleBikeStatusModel extends BaseModel implements VehicleMapContract.Model {
    Gson gson;
    Application application;

    public EleBikeStatusModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetVehicleListResponse> getVehicleList() {
        // Passes null for both page and size, which the API's boxed Integer parameters allow; this
        // model never asks for a specific page.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getVehicleList(null, null);
    }

    @Override
    public Observable<GetQrCodeResponse> getQrCode(String sn) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getQrCode(sn);
    }

    @Override
    public Observable<BaseResponse> sendCommand(String sn, String commandName, String commandParams) {
        // A straight pass-through with the same argument order as the API.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).sendCommand(sn, commandName, commandParams);
    }
}
