/*
 * Implements FenceContract by listing, deleting, updating and adding custom fences for a vehicle
 * id through ZhijiaApi. Updates and adds both insert the same constant between name and points
 * before forwarding. Each method returns the API's Observable unchanged.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.FenceContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.AddFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetFencesResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class FenceModifyModel extends BaseModel implements FenceContract.Model {
    Gson gson;
    Application application;

    public FenceModifyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetFencesResponse> getFences(String vid) {
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getCustomFences(vid);
    }

    @Override
    public Observable<BaseResponse> deleteFence(String vid, long fid) {
        // fid is a primitive long, so deletes and updates always carry a fence id.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).deleteCustomFence(vid, fid);
    }

    @Override
    public Observable<BaseResponse> updateFence(String vid, long fid, Float radius, String name, String points) {
        // Inserts the constant 1 as the fifth argument, between name and points. radius is a boxed
        // Float and may be null.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).updateCustomFence(vid, fid, radius, name, 1, points);
    }

    @Override
    public Observable<AddFenceResponse> addFence(String vid, Float radius, String name, String points, Integer isadd1) {
        // Sends the same constant 1 before points and appends the caller's isadd1 last, so the API
        // receives vid, radius, name, 1, points, isadd1.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).addCustomFence(vid, radius, name, 1, points, isadd1);
    }
}
