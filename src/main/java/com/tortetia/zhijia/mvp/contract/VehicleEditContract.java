/*
 * Declares one call that saves the vehicle fields, including a default flag and an expiration
 * date, and a view told when saving succeeds.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface VehicleEditContract {
    interface Model extends IModel {
         /**
          * uuid and carUuid are separate trailing strings; swapping them still compiles.
          */
         Observable<BaseResponse> saveVehicleInfo(String avatorUrl, String carLicense, String carBrand, String frameNumber, String carColor, String sex, Integer isDefault, String expirationDate, String uuid, String carUuid);
    }

    interface View2 extends IView {
         void onSaveSuccess();

    }
}
