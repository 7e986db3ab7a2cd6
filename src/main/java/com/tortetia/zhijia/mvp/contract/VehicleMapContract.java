/*
 * Declares a map screen that lists vehicles, fetches a car's QR code and sends a command, with a
 * view that draws AMapLocation positions, vehicle markers, tracks, status and progress, and
 * supplies a share listener and RxPermissions.
 */
package com.tortetia.zhijia.mvp.contract;

import com.amap.api.location.AMapLocation;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetQrCodeResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 地图实现
 */
public interface VehicleMapContract {

    interface Model extends IModel {
        Observable<GetVehicleListResponse> getVehicleList();

        Observable<GetQrCodeResponse> getQrCode(String carUuid);

        Observable<BaseResponse> sendCommand(String carUuid, String commandType, String empty);
    }

    interface View2 extends IView {
        void showLocation(AMapLocation aMapLocation);

        void showVehicleMarker(VehicleStateBean vehicle);

        void moveToLocation(AMapLocation location);

        void hideVehicleMarker(VehicleStateBean vehicle);

        void showVehicleLocation(AMapLocation aMapLocation, VehicleStateBean vehicle);

        void showVehicleTrack(VehicleStateBean vehicle, boolean isStart);

        void showVehicleStatus(VehicleStateBean attributes, boolean isFirst, boolean isSuccess);

        void showProgress(boolean show);

        /**
         * Both flags are boxed Boolean, so null is a possible value the view must handle.
         */
        void showToggleStates(Boolean enable, Boolean immediate);

        /**
         * Returns a Tencent IUiListener, the callback type that Tencent's share SDK takes.
         */
        com.tencent.tauth.IUiListener getShareListener();

        RxPermissions getRxPermissions();
    }

}
