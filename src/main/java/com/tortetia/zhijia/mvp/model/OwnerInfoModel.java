/*
 * Model for the user-info contract. fetchUserInfo takes no arguments and returns ZhijiaApi's
 * getUserInfo Observable as it is; onDestroy clears the Gson and Application references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.UserInfoContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.GetUserInfoResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class OwnerInfoModel extends BaseModel implements UserInfoContract.Model {
    Gson gson;
    Application application;

    public OwnerInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GetUserInfoResponse> fetchUserInfo() {
        // The service is looked up on every call, so no handle is kept between requests.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
