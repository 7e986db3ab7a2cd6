/*
 * Backs AlarmPhoneContract with three forwards to ZhijiaApi, all keyed by a device serial: reading
 * the alarm phone, updating it with a token, and a request to the verify-code endpoint. Each
 * returns the API's Observable unchanged, so nothing is sent until the caller subscribes.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmPhoneContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmPhoneResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AlarmPhoneSettingModel extends BaseModel implements AlarmPhoneContract.Model {
    Gson gson;
    Application application;

    public AlarmPhoneSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetAlarmPhoneResponse> getAlarmPhone(String sn) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getAlarmPhone(sn);
    }

    @Override
    public Observable<BaseResponse> setAlarmPhone(String sn, String token, String phone) {
        // Maps setAlarmPhone onto ZhijiaApi.updateAlarmPhone with the arguments in the same order:
        // sn, token, phone.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateAlarmPhone(sn, token, phone);
    }

    @Override
    public Observable<BaseResponse> deleteAlarmPhone(String sn) {
        // Sends sn together with the fixed type string "common" to ZhijiaApi.getVerifyCode; no
        // phone or token is passed.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getVerifyCode(sn, "common");
    }
}
