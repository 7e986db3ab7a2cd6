/*
 * Model for BinderSelectContract. addBinder sends the user name, bind phone and binder id to
 * ZhijiaApi's transferBinder and returns that Observable, and onDestroy clears the Gson and
 * Application references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BinderSelectContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class TransferAdminModel extends BaseModel implements BinderSelectContract.Model {
    Gson gson;
    Application application;

    public TransferAdminModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> addBinder(String userName, String bindPhone, String bid) {
        // The three arguments keep their order and are not checked, so empty or null values reach
        // the API as they are.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).transferBinder(userName, bindPhone, bid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
