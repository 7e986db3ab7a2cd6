/*
 * Backs VehicleAlarmContract with four ZhijiaApi forwards. The first reads alarm settings by
 * device serial. The other three writes each take an identifier, a command name and an alarm type,
 * and each targets a different endpoint. Every method returns the API's Observable untouched.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleAlarmContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmConfigurationsResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class EleBikeSettingModel extends BaseModel implements VehicleAlarmContract.Model {
    Gson gson;
    Application application;

    public EleBikeSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetAlarmConfigurationsResponse> getAlarmSettings(String sn) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getAlarmSetting(sn);
    }

    @Override
    public Observable<BaseResponse> saveAlarmSettings(String token, String commandName, String alarmType) {
        // Sends the three arguments to sendCommand, the same endpoint EleBikeStatusModel uses for
        // device commands.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).sendCommand(token, commandName, alarmType);
    }

    @Override
    public Observable<BaseResponse> enableAlarm(String sn, String commandName, String alarmType) {
        // Targets saveVehicleSetting with sn, commandName, alarmType in that order, the endpoint
        // AlarmSettingModel uses for saving.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).saveVehicleSetting(sn, commandName, alarmType);
    }

    @Override
    public Observable<BaseResponse> disableAlarm(String sn, String commandName, String alarmType) {
        // Targets updateVehicleSetting, with the same argument order as enableAlarm.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateVehicleSetting(sn, commandName, alarmType);
    }
}
