/*
 * Fetches a QR code for one vehicle and hands it to the view. setVehicleDetail stores the vehicle,
 * shows its info and starts the request at once. The request shows a loading state while it runs.
 * A successful reply with non-empty content is both shown and kept in qrCodeContent, which
 * shareQrCode later reads. onDestroy drops the framework references.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.tortetia.zhijia.mvp.contract.QrCodeContract;
import com.tortetia.zhijia.mvp.model.entity.GetQrCodeResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleDetailBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class EquipmentQrCodePresenter extends BasePresenter<QrCodeContract.Model, QrCodeContract.View2> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    private VehicleDetailBean vehicleDetail;
    /**
     * Last non-empty QR content from a successful reply. It is null until then, and a later empty
     * or failed reply leaves the earlier value in place.
     */
    private String qrCodeContent;

    public EquipmentQrCodePresenter(QrCodeContract.Model model, QrCodeContract.View2 rootView) {
        super(model, rootView);
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references this presenter holds so they are not kept once the view is gone.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void setVehicleDetail(VehicleDetailBean vehicleDetail) {
        this.vehicleDetail = vehicleDetail;
        mRootView.showVehicleInfo(vehicleDetail);
        fetchQrCode();
    }

    public RxErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public void fetchQrCode() {
        // Needs setVehicleDetail to have run first, since the id is read from vehicleDetail. The
        // outer subscribeOn(mainThread) takes effect first on subscription, so showLoading runs on
        // the main thread, while the inner subscribeOn(io) moves the request to an IO thread.
        // Replies come back on the main thread, and the subscription is tied to the view's
        // lifecycle.
        mModel.getQrCode(vehicleDetail.getId() + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<GetQrCodeResponse>(errorHandler) {
                    @Override
                    public void onNext(GetQrCodeResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(GetQrCodeResponse response) {
                        if (response.isSuccessed()) {
                            // A successful reply with null data or empty content shows nothing and
                            // keeps the old qrCodeContent.
                            if (response.getData() != null && !TextUtils.isEmpty(response.getData().getContent())) {
                                qrCodeContent = response.getData().getContent();
                                mRootView.showQrCode(response.getData().getContent());
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void shareQrCode() {
        // Only content that was already fetched is passed to the view; before any successful fetch
        // the view gets a message instead.
        if (!TextUtils.isEmpty(qrCodeContent)) {
            mRootView.showQrError(qrCodeContent);
        } else {
            mRootView.showMessage("未获取到分享内容");
        }
    }
}
