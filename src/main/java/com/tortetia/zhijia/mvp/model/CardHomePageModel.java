/*
 * Implements VehicleStateContract by turning a state change into a ZhijiaApi.sendCommand call for
 * a device serial, returning the API's Observable unchanged.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleStateContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class CardHomePageModel extends BaseModel implements VehicleStateContract.Model {
    Gson gson;
    Application application;

    public CardHomePageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse> updateVehicleState(String sn, String setType, String stateValue) {
        // setType becomes the command name and stateValue the command parameters, matching the sn,
        // name, params order that EleBikeStatusModel.sendCommand uses.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).sendCommand(sn, setType, stateValue);
    }
}
