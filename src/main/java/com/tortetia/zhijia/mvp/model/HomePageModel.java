/*
 * Data source for the home page contract. Each method fetches the ZhijiaApi service from the
 * repository manager and returns that call's Observable, with no mapping, retry or caching.
 * Together they page the vehicle list, apply for a vehicle binding, change a bound device and mark
 * a vehicle as the main-page one; onDestroy releases the Gson and Application references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.HomePageContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class HomePageModel extends BaseModel implements HomePageContract.Model {
    Gson gson;
    Application application;

    public HomePageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GetVehicleListResponse> getVehicleList(Integer pageIndex, Integer pageSize) {
        // The page arguments are boxed Integers, so they can be null, as in
        // OwnerInfoSecondFlutterPageModel's call to the same endpoint.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getVehicleList(pageIndex, pageSize);
    }

    @Override
    public Observable<BindApplyResponse> bindApply(String vehicleId, String deviceId) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).applyVehicleBind(vehicleId, deviceId);
    }

    @Override
    public Observable<BaseResponse> unbindVehicle(String vid, String deviceId, String bindId) {
        // bindId goes before deviceId here, so this order differs from the method's own parameter
        // list.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).changeDevice(vid, bindId, deviceId);
    }

    @Override
    public Observable<BaseResponse> setVehicleState(String vehicleId, boolean isDefault) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).setVehicleMainPage(vehicleId, isDefault);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
