/*
 * Declares a QR code fetch for a car, and a view that shows vehicle info, the QR code URL or an
 * error string.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.GetQrCodeResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleDetailBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 二维码实现
 */
public interface QrCodeContract {
    interface Model extends IModel {
        Observable<GetQrCodeResponse> getQrCode(String carUuid);
    }

    interface View2 extends IView {
        void showVehicleInfo(VehicleDetailBean vehicleDetailBean);

        void showQrCode(String qrcodeUrl);

        void showQrError(String err);
    }
}
