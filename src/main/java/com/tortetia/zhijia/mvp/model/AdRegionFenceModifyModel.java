/*
 * Backs RegionProvinceContract with a model that makes no requests; it only holds gson and
 * application references and clears them in onDestroy after the base teardown.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.RegionProvinceContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class AdRegionFenceModifyModel extends BaseModel implements RegionProvinceContract.Model {
    Gson gson;
    Application application;

    public AdRegionFenceModifyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
