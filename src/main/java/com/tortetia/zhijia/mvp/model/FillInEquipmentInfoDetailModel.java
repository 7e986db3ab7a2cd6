/*
 * Model behind VehicleSaveContract. submitVehicleInfo passes the ten vehicle and owner values
 * straight to ZhijiaApi's updateVehicle and returns that Observable without changing it. onDestroy
 * releases the Gson and Application references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleSaveContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class FillInEquipmentInfoDetailModel extends BaseModel implements VehicleSaveContract.Model {
    Gson gson;
    Application application;

    public FillInEquipmentInfoDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> submitVehicleInfo(String vehicleName, String vehicleVerifyCode, String vin, String deviceId, String customerName, String phone, Integer vehicleTypeCode, String address, String brandCode, String modelCode) {
        // Values are positional, so reordering this method's parameters changes which field the
        // API receives; vehicleTypeCode is a boxed Integer and may be null.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateVehicle(vehicleName, vehicleVerifyCode, vin, deviceId, customerName, phone, vehicleTypeCode, address, brandCode, modelCode);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so that a destroyed model holds neither reference.
        this.gson = null;
        this.application = null;
    }
}
