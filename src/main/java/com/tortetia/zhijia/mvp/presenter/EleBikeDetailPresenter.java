/*
 * Backs the electric bike detail screen. It loads the detail for one VehicleStateBean through the
 * model, caches it, and sends single-field edits of address, speed, note and info through
 * updateVehicleDetail. loadVehicleDetail must run first because it stores the vehicle whose id
 * every edit uses, and the cached detail feeds the QR code and dealer pages. Each request shows
 * loading on subscription, runs on the io pool, delivers on the main thread, is bound to the
 * view's lifecycle and hides loading when it ends. A successful edit posts true under update_data
 * instead of reloading here.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.contract.VehicleDetailContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleDetailResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleDetailBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.DealerInfoActivity;
import com.tortetia.zhijia.mvp.ui.activity.EquipmentQrCodeActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class EleBikeDetailPresenter extends BasePresenter<VehicleDetailContract.Model, VehicleDetailContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;
    /**
     * Vehicle last passed to loadVehicleDetail; its id keys every request made by this presenter.
     */
    private VehicleStateBean vehicleState;
    /**
     * Last detail loaded successfully; it is null until the first success and kept unchanged when
     * a later load fails.
     */
    private VehicleDetailBean vehicleDetail;

    @Inject
    public EleBikeDetailPresenter(VehicleDetailContract.Model model, VehicleDetailContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * showLoading only decides whether the spinner appears at the start; hideLoading runs after
     * every termination either way. A null vehicle is still stored before the early return.
     */
    public void loadVehicleDetail(VehicleStateBean vehicleState, boolean showLoading) {
        this.vehicleState = vehicleState;
        if (this.vehicleState == null)
            return;
        // The second subscribeOn makes showLoadingIfNeeded run on the main thread, while the first
        // sends the request to the io pool.
        mModel.getVehicleDetail("" + this.vehicleState.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingIfNeeded(showLoading, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideLoadingAfterDetail)
                .subscribe(new ErrorHandleSubscriber<GetVehicleDetailResponse>(errorHandler) {
                    @Override
                    public void onNext(GetVehicleDetailResponse response) {
                        // A failed result keeps the previous vehicleDetail and only shows the
                        // server message.
                        if (response.isSuccessed()) {
                            if (response != null && response.getData() != null) {
                                vehicleDetail = response.getData();
                                mRootView.showVehicleDetail(response.getData());
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows loading only when loadVehicleDetail was asked to.
     */
    private void showLoadingIfNeeded(boolean showLoading, Disposable disposable) throws Exception {
        if (showLoading)
            mRootView.showLoading();
    }

    private void hideDetailLoading() throws Exception {
        mRootView.hideLoading();

    }
// 修改车辆的安装地址

    public void modifyVehicleAddress(String address) {
        // Only the address argument is non-null, in the fifth slot after the id; each of the other
        // edit methods fills one different slot of the same call.
        mModel.updateVehicleDetail("" + vehicleState.getId(),
                null, null, null, null, address, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showModifyLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideModifyLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccessed()) {
                            mRootView.showMessage(application.getString(R.string.modify_success));
                            // Posts true under update_data so other subscribers can refresh; the
                            // local vehicleDetail stays as it was until the next load.
                            EventBus.getDefault().post(true, "update_data");
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });

    }

    public void modifyVehicleSpeed(String speed) {
        // speed must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException before any request is built: "25" is sent as 25, while "25.5" or
        // an empty string throws.
        mModel.updateVehicleDetail("" + vehicleState.getId(),
                null, null, null, null, null, Integer.parseInt(speed), null, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showModifyLoadingAlt)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideModifyLoadingAlt)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccessed()) {
                            mRootView.showMessage(application.getString(R.string.modify_success));
                            EventBus.getDefault().post(true, "update_data");
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });

    }

    public void modifyVehicleNote(String note) {
        // The note goes in the first slot after the id.
        mModel.updateVehicleDetail("" + vehicleState.getId(),
                null, note, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showModifyLoadingThird)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideModifyLoadingThird)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccessed()) {
                            mRootView.showMessage(application.getString(R.string.modify_success));
                            EventBus.getDefault().post(true, "update_data");
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Loading hooks for modifyVehicleNote; the other edits use their own pairs with the same
     * bodies.
     */
    private void showModifyLoadingThird(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideModifyLoadingThird() throws Exception {
        mRootView.hideLoading();
    }

    public void modifyVehicleInfo(String info) {
        // The info text goes in the fourth slot after the id, and loading is hidden through
        // hideDetailLoading.
        mModel.updateVehicleDetail("" + vehicleState.getId(),
                null, null, null, info, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideDetailLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccessed()) {
                            mRootView.showMessage(application.getString(R.string.modify_success));
                            EventBus.getDefault().post(true, "update_data");
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public VehicleDetailBean getVehicleDetail() {
        return vehicleDetail;
    }

    private void showModifyLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideModifyLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void showModifyLoadingAlt(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideModifyLoadingAlt() throws Exception {
        mRootView.hideLoading();
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingAfterDetail() throws Exception {
        mRootView.hideLoading();

    }

// 刷新详情

    public void refreshDetail(boolean showLoading) {
        // Reloads only when showLoading is true, and then without the loading view, using the
        // vehicle stored by the last loadVehicleDetail.
        if (showLoading)
            loadVehicleDetail(vehicleState, false);
    }

    public VehicleStateBean getVehicleState() {
        return vehicleState;
    }
// 查看二维码

    public void openQrCodePage() {
        // Passes the cached detail as extra_bike_detail; it is null if no load has succeeded yet.
        Intent intent = new Intent(application, EquipmentQrCodeActivity.class);
        intent.putExtra("extra_bike_detail", vehicleDetail);
        mRootView.launchActivity(intent);
    }
// 代理商信息

    public void openDealerInfoPage() {
        Intent intent = new Intent(application, DealerInfoActivity.class);
        // Walks from the detail to the device to the dealer, so any missing link sends a null
        // extra_dealer instead of throwing.
        intent.putExtra("extra_dealer",
                vehicleDetail != null && vehicleDetail.getDevice() != null
                        && vehicleDetail.getDevice().getDealer() != null
                        ? vehicleDetail.getDevice().getDealer() : null);
        mRootView.launchActivity(intent);
    }
}
