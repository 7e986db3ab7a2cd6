/*
 * Groups the calls behind a goods and orders screen: listing goods, orders and vehicles, paying,
 * cancelling or confirming an order, uploading an avatar, saving settings and reading user info.
 * The view receives the goods list and reacts to upload, empty, refresh and failed-payment events.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetGoodsShowResponse;
import com.tortetia.zhijia.mvp.model.entity.GetOrderShowResponse;
import com.tortetia.zhijia.mvp.model.entity.GetTopayResponse;
import com.tortetia.zhijia.mvp.model.entity.GetUserInfoResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.GoodsAndVidBean;
import com.tortetia.zhijia.mvp.model.entity.UpdateAvatorResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface GoodsOrderContract {
    interface Model extends IModel {
        Observable<GetGoodsShowResponse> getGoodsList();

        Observable<GetOrderShowResponse> getOrderList();

        Observable<BaseResponse> submitPayment(String vehicleId,String type,String orderId);

        Observable<GetVehicleListResponse> getVehicleList();

        /**
         * Takes a ready multipart part, so the caller builds the file body and form field name
         * before calling.
         */
        Observable<UpdateAvatorResponse> uploadAvator(MultipartBody.Part part);

        Observable<BaseResponse> cancelOrder(String orderId,String cause,String vehicleId);

        Observable<BaseResponse> confirmOrder(String orderId,String address);

        /**
         * sex is a boxed Boolean here, while VehicleDetailContract passes sex as an Integer and
         * VehicleEditContract as a String.
         */
        Observable<BaseResponse> updateSetting(String userHead,Boolean sex);

        /**
         * totalPrice is a plain int, so it cannot be null, unlike the boxed numbers elsewhere in
         * these contracts.
         */
        Observable<GetTopayResponse> getToPayInfo(String orderNum, int totalPrice,List<String> goodsIds);

        Observable<GetUserInfoResponse> fetchUserInfo();
    }

    interface View2 extends IView {
        void showGoodsList(List<GoodsAndVidBean> goodsList);

        RxPermissions getRxPermissions();

        void onUploadAvator();

        void showEmptyView();

        void onRefresh();

        void onPayFailed();
    }
}
