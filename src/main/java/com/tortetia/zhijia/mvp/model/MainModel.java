/*
 * Model for the app-version contract. getVersion hands the given version string to ZhijiaApi's
 * getAppVersion and returns the resulting Observable, and onDestroy clears the Gson and
 * Application references.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AppVersionContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.VersionResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class MainModel extends BaseModel implements AppVersionContract.Model {
    Gson gson;
    Application application;

    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<VersionResponse> getVersion(String version) {
        // The version string is forwarded as given, with no formatting or null check.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getAppVersion(version);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
