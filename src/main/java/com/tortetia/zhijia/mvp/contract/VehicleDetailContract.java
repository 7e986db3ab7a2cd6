/*
 * Declares a detail fetch for a car and an update that sends every editable field in one call,
 * with a view that shows a VehicleDetailBean.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleDetailResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleDetailBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 车辆信息Contract
 */
public interface VehicleDetailContract {
    interface Model extends IModel {
         Observable<GetVehicleDetailResponse> getVehicleDetail(String carUuid);

         /**
          * sex is a boxed Integer and carServerEndTime a String, so null can pass through and the
          * date text is formatted by the caller.
          */
         Observable<BaseResponse> updateVehicleDetail(String carUuid,String avatorUrl,String carLicense,String carBrand,String frameNumber,String carColor,
                                                     Integer sex,String phoneNumber,String regionUuid,String carServerEndTime);


    }

    interface View2 extends IView {
         void showVehicleDetail(VehicleDetailBean vehicleDetailBean);
    }
}
