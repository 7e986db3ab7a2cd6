/*
 * Declares fence operations on a car as Observables, fetch, add, delete and update, and a view
 * that supplies RxPermissions, draws fences and centers the map on an AMapLocation. Add takes no
 * fence id, while delete and update need both fenceUuid and a numeric id, so a fence must already
 * be known before it can be changed.
 */
package com.tortetia.zhijia.mvp.contract;

import com.amap.api.location.AMapLocation;
import com.tortetia.zhijia.mvp.model.entity.AddFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.CustomFenceBean;
import com.tortetia.zhijia.mvp.model.entity.GetFencesResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 修改电子围栏实现
 */
public interface FenceContract {
    interface Model extends IModel {
        Observable<GetFencesResponse> getFences(String carUuid);

        /**
         * Radius and type are boxed Float and Integer, so this signature lets a null through.
         */
        Observable<AddFenceResponse> addFence(String carUuid, Float fenceRadius, String fenceGh02, String address, Integer valueType);

        Observable<BaseResponse> deleteFence(String fenceUuid, long id);

        Observable<BaseResponse> updateFence(String fenceUuid, long id, Float fenceRadius, String fenceGh02, String address);
    }

    interface View2 extends IView {
        RxPermissions getRxPermissions();

        void showFenceCenter(AMapLocation aMapLocation);

        void showFence(CustomFenceBean fence);

        void moveToFenceCenter(AMapLocation location);

        void updateFenceView(CustomFenceBean fence);


    }
}
