/*
 * Implements HomeEquipmentContract by paging the vehicle list, applying to bind a vehicle and
 * submitting a device change through ZhijiaApi. Each method returns the API's Observable
 * untouched.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.HomeEquipmentContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class EleBikeListModel extends BaseModel implements HomeEquipmentContract.Model {
    Gson gson;
    Application application;

    public EleBikeListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetVehicleListResponse> getEquipmentList(Integer pageIndex, Integer pageSize) {
        // pageIndex and pageSize are boxed and forwarded unchanged, so null values reach the API
        // exactly as EleBikeStatusModel's null arguments do.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getVehicleList(pageIndex, pageSize);
    }

    @Override
    public Observable<BindApplyResponse> applyBindVehicle(String vid, String docode) {
        // vid and docode keep their order into applyVehicleBind.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).applyVehicleBind(vid, docode);
    }

    /**
     * The arguments are reordered: changeDevice receives type, reason, sn, not the type, sn,
     * reason order of this method.
     */
    @Override
    public Observable<BaseResponse> unbindEquipment(String type, String sn, String reason) {
        // For unbindEquipment(type, "S1", "lost") the API receives changeDevice(type, "lost",
        // "S1"); keeping the order as written here would send the reason in the serial's slot.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).changeDevice(type, reason, sn);
    }
}
