/*
 * Satisfies StubContract.Model without any request methods; the class only holds gson and
 * application references and nulls them after the base teardown in onDestroy.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.StubContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class DealerInfoModel extends BaseModel implements StubContract.Model {
    Gson gson;
    Application application;

    public DealerInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
