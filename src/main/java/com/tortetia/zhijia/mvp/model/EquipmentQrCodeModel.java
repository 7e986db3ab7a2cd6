/*
 * Implements QrCodeContract by requesting a QR code from ZhijiaApi for one identifier and
 * returning that Observable unchanged.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.QrCodeContract;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.GetQrCodeResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class EquipmentQrCodeModel extends BaseModel implements QrCodeContract.Model {
    Gson gson;
    Application application;

    public EquipmentQrCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<GetQrCodeResponse> getQrCode(String vid) {
        // The parameter is named vid here but fills the same getQrCode slot that
        // EleBikeStatusModel fills with sn.
        return mRepositoryManager.obtainRetrofitService(ZhijiaApi.class).getQrCode(vid);
    }
}
