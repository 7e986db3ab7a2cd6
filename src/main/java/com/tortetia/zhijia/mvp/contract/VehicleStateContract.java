/*
 * Declares one call that updates a car's state with a time and an attributes string, and a view
 * that shows the state, its history and detail, and two switch flags.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 车辆状态实现
 * <p>
 * 车辆状态
 */
public interface VehicleStateContract {

    interface Model extends IModel {
        /**
         * attributes is passed as one String, so any structured attributes must be serialized by
         * the caller first.
         */
        Observable<BaseResponse> updateVehicleState(String carUuid, String cuTime, String attributes);
    }

    interface View2 extends IView {
         void showVehicleState(VehicleStateBean vehicle);

         void showSwitchStatus(Boolean first, Boolean second);

         void showStateHistory(VehicleStateBean stateBean);

         void showStateDetail(VehicleStateBean stateBean);
    }

}
