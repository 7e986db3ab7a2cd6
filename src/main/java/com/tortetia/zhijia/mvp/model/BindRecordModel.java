/*
 * Implements BindRecordContract by fetching a vehicle's binder history and posting a bind-handling
 * request through ZhijiaApi. Each call returns the API's Observable as is.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BindRecordContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetBinderRecordResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class BindRecordModel extends BaseModel implements BindRecordContract.Model {
    Gson gson;
    Application application;

    public BindRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetBinderRecordResponse> getBindRecords(String vid) {
        // The vehicle id goes unchanged to getBinderHistory.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getBinderHistory(vid);
    }

    @Override
    public Observable<BaseResponse> deleteBindRecord(String other, String description, int type) {
        // type is a primitive int, so it cannot be null; other, description and type are forwarded
        // to dealVehicleBind in the same order.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).dealVehicleBind(other, description, type);
    }
}
