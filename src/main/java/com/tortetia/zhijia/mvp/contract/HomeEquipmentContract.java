/*
 * Declares a paged equipment list fetch by start and length, an apply-to-bind call and an unbind
 * call, and a view that takes the list adapter, supplies RxPermissions and is told when equipment
 * changes.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVHomePageEquipments;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 首页-列表实现
 */
public interface HomeEquipmentContract {
    interface Model extends IModel {
        Observable<GetVehicleListResponse> getEquipmentList(Integer start, Integer length);
        Observable<BindApplyResponse> applyBindVehicle(String carUuid,String remark);
        /**
         * Argument order is carUuid, favoriteStatus, remark, while BindApplyContract.unbindVehicle
         * takes carUuid, remark, favoriteStatus, so calls must not be copied between the two.
         */
        Observable<BaseResponse> unbindEquipment(String carUuid,String favoriteStatus,String remark);
    }

    interface View2 extends IView {
        void setEquipmentAdapter(AdapterRVHomePageEquipments equipmentMAdapter);
        RxPermissions getRxPermissions();
        void onEquipmentChanged();
    }
}
