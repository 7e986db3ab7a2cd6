/*
 * Implements OperationContract.Model with two ZhijiaApi forwards for a device serial: one requests
 * a verification code and one submits a token and message code. Both return the API's Observable
 * with no mapping.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.OperationContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AlarmPhoneSettingMsgcodeModel extends BaseModel implements OperationContract.Model {
    Gson gson;
    Application application;

    public AlarmPhoneSettingMsgcodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse> unbindDevice(String sn) {
        // Calls getVerifyCode with sn and the fixed type "common", the same request that
        // AlarmPhoneSettingModel.deleteAlarmPhone sends.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getVerifyCode(sn, "common");
    }

    @Override
    public Observable<BaseResponse> submitOperation(String sn, String token, String msgCode) {
        // msgCode fills updateAlarmPhone's third argument, the slot that
        // AlarmPhoneSettingModel.setAlarmPhone fills with a phone value.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateAlarmPhone(sn, token, msgCode);
    }
}
