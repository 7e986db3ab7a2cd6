/*
 * Implements DayReportContract by requesting one device's report for a date string from ZhijiaApi
 * and returning that Observable unchanged.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.DayReportContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.GetDayReportResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class EleBikeReportModel extends BaseModel implements DayReportContract.Model {
    Gson gson;
    Application application;

    public EleBikeReportModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetDayReportResponse> getDayReport(String sn, String dateStr) {
        // dateStr is passed as text with no parsing or formatting here, so its format is settled
        // between the caller and the API.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getDayReport(sn, dateStr);
    }
}
