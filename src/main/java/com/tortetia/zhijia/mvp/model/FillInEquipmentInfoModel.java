/*
 * Model behind VehicleEditContract. saveVehicleInfo obtains the ZhijiaApi service and returns the
 * Observable from its ten-argument updateVehicle call unchanged. onDestroy drops the Gson and
 * Application references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleEditContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class FillInEquipmentInfoModel extends BaseModel implements VehicleEditContract.Model {
    Gson gson;
    Application application;

    public FillInEquipmentInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> saveVehicleInfo(String vid,String vehicleVerifyCode, String vehicleName, String customerName, String phone, String address, Integer vehicleTypeCode, String csq, String csqCard,String modeVersion) {
        ZhijiaApi service = mRepositoryManager.obtainRetrofitService(ZhijiaApi.class);
        // The argument list starts with vid, so this call uses a different updateVehicle overload
        // from FillInEquipmentInfoDetailModel, and the values must stay in the order that overload
        // declares.
        return service.updateVehicle(vid,vehicleVerifyCode, vehicleName, customerName, phone, address, vehicleTypeCode, csq, csqCard,modeVersion);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
