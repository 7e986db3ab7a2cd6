/*
 * Serves AlarmConfigContract by reading a device's alarm configuration and saving one named
 * command with a phone value through ZhijiaApi. Both methods return the API's Observable
 * unchanged.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmConfigContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmConfigurationsResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AlarmSettingModel extends BaseModel implements AlarmConfigContract.Model {
    Gson gson;
    Application application;

    public AlarmSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetAlarmConfigurationsResponse> getAlarmConfigs(String sn) {
        // Uses the same getAlarmSetting endpoint as EleBikeSettingModel.getAlarmSettings.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getAlarmSetting(sn);
    }

    @Override
    public Observable<BaseResponse> saveAlarmConfigs(String token, String commandName, String phone) {
        // Arguments go to saveVehicleSetting in the order token, commandName, phone;
        // EleBikeSettingModel.enableAlarm fills that first slot with sn instead.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).saveVehicleSetting(token, commandName, phone);
    }
}
