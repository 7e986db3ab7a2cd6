/*
 * Model for BindApplyContract. applyBind and unbindVehicle call ZhijiaApi's bind-application and
 * device-change endpoints, returning their Observables directly. onDestroy releases the Gson and
 * Application references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BindApplyContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class ScanAddEquipmentModel extends BaseModel implements BindApplyContract.Model {
    Gson gson;
    Application application;

    public ScanAddEquipmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BindApplyResponse> applyBind(String id, String vehicleId) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).applyVehicleBind(id, vehicleId);
    }

    @Override
    public Observable<BaseResponse> unbindVehicle(String vid, String deviceId, String bindId) {
        // As in HomePageModel, bindId is passed before deviceId, so the order differs from this
        // method's parameters.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).changeDevice(vid, bindId, deviceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
