/*
 * Backs GoodsOrderContract with ten request methods. Each one looks up the ZhijiaApi service
 * through the repository manager and returns that endpoint's Observable without transforming it.
 * They cover the user profile, goods and order lists, payment details, a user setting, avatar
 * upload and the vehicle list. Only getVehicleList adds values of its own; the other methods
 * forward their arguments in the order they receive them. onDestroy releases the Gson and
 * Application references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.GoodsOrderContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetGoodsShowResponse;
import com.tortetia.zhijia.mvp.model.entity.GetOrderShowResponse;
import com.tortetia.zhijia.mvp.model.entity.GetTopayResponse;
import com.tortetia.zhijia.mvp.model.entity.GetUserInfoResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.UpdateAvatorResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class OwnerInfoSecondFlutterPageModel extends BaseModel implements GoodsOrderContract.Model {
    Gson gson;
    Application application;

    public OwnerInfoSecondFlutterPageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GetUserInfoResponse> fetchUserInfo() {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getUserInfo();
    }

    @Override
    public Observable<GetGoodsShowResponse> getGoodsList() {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getGoodsShow();
    }

    @Override
    public Observable<GetTopayResponse> getToPayInfo(String id, int money, List<String> vehicleId) {
        // money is a primitive int and cannot be null. vehicleId is passed through as the same
        // List object, so the caller should not change it before the request is built.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).payOrder(id, money, vehicleId);
    }

    @Override
    public Observable<GetOrderShowResponse> getOrderList() {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getOrderShow();
    }

    @Override
    public Observable<BaseResponse> updateSetting(String uid, Boolean isSetting) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateUserSetting(uid, isSetting);
    }

    @Override
    public Observable<BaseResponse> confirmOrder(String phone, String code) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).bindPhone(phone, code);
    }

    @Override
    public Observable<BaseResponse> cancelOrder(String phone, String password, String code) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateUser(phone, password, code);
    }

    @Override
    public Observable<UpdateAvatorResponse> uploadAvator(MultipartBody.Part multipartBody) {
        // The multipart part is built by the caller; this method only passes it on.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateAvatar(multipartBody);
    }

    @Override
    public Observable<GetVehicleListResponse> getVehicleList() {
        // Both page arguments are null, so the call reaches the paged vehicle-list endpoint with
        // no page index or size, unlike HomePageModel, which passes explicit values.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getVehicleList(null, null);
    }

    @Override
    public Observable<BaseResponse> submitPayment(String smsCode, String paymentType, String sid) {
        // The three strings are passed positionally, and their order must stay in line with the
        // endpoint's parameters.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updatePassword(smsCode, paymentType, sid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
