/*
 * Satisfies AlarmListContract.Model without any request methods; the class only holds gson and
 * application references and nulls them after the base teardown in onDestroy.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmListContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class AlarmDetail2Model extends BaseModel implements AlarmListContract.Model {
    Gson gson;
    Application application;

    public AlarmDetail2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
