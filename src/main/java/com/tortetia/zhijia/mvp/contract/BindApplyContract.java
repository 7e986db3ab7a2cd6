/*
 * Declares model calls to apply for a binding between a car and a device and to unbind a vehicle,
 * plus a view whose only member supplies RxPermissions.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public interface BindApplyContract {
    interface Model extends IModel {
        Observable<BindApplyResponse> applyBind(String carUuid, String deviceUuid);

        Observable<BaseResponse> unbindVehicle(String carUuid, String remark, String favoriteStatus);
    }

    interface View2 extends IView {
        RxPermissions getRxPermissions();
    }
}
