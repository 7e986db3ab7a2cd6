/*
 * Satisfies AlarmDetailContract.Model without any request methods; the class only holds gson and
 * application references and nulls them after the base teardown in onDestroy.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmDetailContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class AlarmDetailModel extends BaseModel implements AlarmDetailContract.Model {
    Gson gson;
    Application application;

    public AlarmDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
