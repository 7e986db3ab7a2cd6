/*
 * Declares calls to read a car's alarm settings, save settings, and switch an alarm type on or
 * off, plus a view that shows switches, vehicles, attributes, save success and the end of a
 * refresh.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmConfigurationsResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface VehicleAlarmContract {
    interface Model extends IModel {
         Observable<GetAlarmConfigurationsResponse> getAlarmSettings(String carUuid);

         /**
          * Takes latitude, longitude and value but no carUuid, unlike every other call in this
          * model.
          */
         Observable<BaseResponse> saveAlarmSettings(String latitude, String longitude, String value);

         /**
          * enableAlarm and disableAlarm take the same three strings, including the enable flag, so
          * the two differ only in which method is called.
          */
         Observable<BaseResponse> enableAlarm(String carUuid, String alarmType, String enable);

         Observable<BaseResponse> disableAlarm(String carUuid, String alarmType, String enable);
    }

    interface View2 extends IView {
         void showAlarmSwitch(boolean turnOff);

         void showVehicleAlarm(VehicleStateBean mFlight, boolean sswitch);

         void showVehicleList(List<VehicleStateBean> mFlights);

         void showAttributes(VehicleStateBean.AttributesBean attr);

         void showSaveSuccess();

        void onRefreshFinished();

    }
}
