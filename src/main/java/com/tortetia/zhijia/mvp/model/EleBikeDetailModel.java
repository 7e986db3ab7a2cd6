/*
 * Serves VehicleDetailContract by loading one vehicle's details and saving edited fields through
 * ZhijiaApi. Both methods take the Retrofit service from the repository manager and return its
 * Observable without mapping.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleDetailContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleDetailResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class EleBikeDetailModel extends BaseModel implements VehicleDetailContract.Model {
    Gson gson;
    Application application;

    public EleBikeDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetVehicleDetailResponse> getVehicleDetail(String vid) {
        // The vehicle id is forwarded unchanged; the request fires only when the returned
        // Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getVehicleDetail(vid);
    }

    @Override
    public Observable<BaseResponse> updateVehicleDetail(
          String vid,
          String docode,
          String model,
          String appversion,
          String vendor,
          String simcode,
          Integer type,
          String remarks,
          String displayname,
          String phone) {
        // All ten arguments go to updateVehicle in declared order. type is a boxed Integer, so
        // null can pass through, and the other nine are Strings sent as given with no validation
        // here.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateVehicle(vid, docode, model, appversion, vendor, simcode, type, remarks, displayname, phone);
    }
}
