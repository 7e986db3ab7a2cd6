/*
 * Declares one call that binds a device to a car, and a view that shows a VehicleBinderBean.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface VehicleBinderContract {
    interface Model extends IModel {
        /**
         * Takes the same arguments as BindApplyContract.applyBind but returns a plain
         * BaseResponse.
         */
        Observable<BaseResponse> bindVehicle(String carUuid, String deviceUuid);
    }

    interface View2 extends IView {
        void showVehicleBinder(VehicleBinderBean vehicleBinderBean);
    }
}
