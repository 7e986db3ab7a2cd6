/*
 * Implements ReservedContract.Model with no requests; it only clears the Gson and Application
 * references after the base onDestroy.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.ReservedContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class PreImgModel extends BaseModel implements ReservedContract.Model {
    Gson gson;
    Application application;

    public PreImgModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
