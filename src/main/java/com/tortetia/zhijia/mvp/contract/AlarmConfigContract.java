/*
 * Pairs a model that reads and saves a vehicle's alarm configuration, both keyed by carUuid and
 * returned as RxJava Observables, with a view that receives the settings to display.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmConfigurationsResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 配置报警实现
 */
public interface AlarmConfigContract {
    interface Model extends IModel {
        Observable<GetAlarmConfigurationsResponse> getAlarmConfigs(String carUuid);

        Observable<BaseResponse> saveAlarmConfigs(String carUuid, String typeId, String radius);
    }

    interface View2 extends IView {
        /**
         * Receives only the AttributesBean part of a VehicleStateBean, not the whole bean.
         */
        void showAlarmSettings(VehicleStateBean.AttributesBean settings);
    }
}
