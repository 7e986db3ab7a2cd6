/*
 * Declares one call that submits all vehicle fields in a single request; the view adds nothing to
 * IView.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface VehicleSaveContract {
    interface Model extends IModel {
        /**
         * vehicleType is the only boxed Integer; every other argument is a String.
         */
        Observable<BaseResponse> submitVehicleInfo(String frameNumber, String vehicleLicense, String mVehicleColorCode, String mAvatorUrl, String vehicleBrand, String vehicleFirm, Integer vehicleType, String name, String registerUuid, String carUuid);
    }

    interface View2 extends IView {
    }
}
