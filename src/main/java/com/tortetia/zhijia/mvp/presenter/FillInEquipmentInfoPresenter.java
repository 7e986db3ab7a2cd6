/*
 * Saves single fields of one vehicle, sending one request per field to saveVehicleInfo.
 * setVehicleId must be called first, because every update method reads the id from the
 * VehicleStateBean it creates. Calling an update before that throws a NullPointerException. Each
 * update puts its value in a fixed parameter slot, shows loading on the main thread while the
 * io-thread request runs, and then calls onSaveSuccess or shows the server message. The paired
 * show and hide helpers all call the same view methods and differ only in name.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleEditContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FillInEquipmentInfoPresenter extends BasePresenter<VehicleEditContract.Model, VehicleEditContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Null until setVehicleId runs, and holds only the id set there.
     */
    private VehicleStateBean vehicleState;
    /**
     * Keeps the last id passed to setVehicleId. The requests read the id from vehicleState
     * instead.
     */
    private long vehicleId;

    @Inject
    public FillInEquipmentInfoPresenter(VehicleEditContract.Model model, VehicleEditContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Each show helper ignores its disposable, which is there only to match the doOnSubscribe
     * callback.
     */
    private void showLoading(Disposable disposable) {
        mRootView.showLoading();
    }

    private void showRemarkLoading(Disposable disposable) {
        mRootView.showLoading();
    }

    private void hideLoading() {
        mRootView.hideLoading();
    }

    private void showStatusLoading(Disposable disposable) {
        mRootView.showLoading();
    }

    private void hideRemarkLoading() {
        mRootView.hideLoading();
    }

    private void showNameLoading(Disposable disposable) {
        mRootView.showLoading();
    }

    private void hideStatusLoading() {
        mRootView.hideLoading();
    }

    private void hideNameLoading() {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing runs after the base teardown, so callbacks that arrive after destroy would find
        // these fields null.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Each call replaces the bean with a fresh one that holds only the id, so a bean obtained
     * earlier from getVehicleState is no longer the one used.
     */
    public void setVehicleId(long id) {
        this.vehicleId = id;
        vehicleState = new VehicleStateBean();
        vehicleState.setId(vehicleId);
    }

    /**
     * The name goes in the second slot after the id, and all other slots are null.
     */
    public void updateName(String name) {
        // The id becomes text through string concatenation, so id 42 is sent as "42".
        mModel.saveVehicleInfo(vehicleState.getId() + "", null, name, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showNameLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideNameLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Success is left to the view's onSaveSuccess, while a rejection shows the
                        // server's message and keeps the screen open.
                        if (baseResponse.isSuccessed()) {
                            mRootView.onSaveSuccess();
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns null if setVehicleId has not been called.
     */
    public VehicleStateBean getVehicleState() {
        return vehicleState;
    }

    /**
     * The location goes in the fourth slot and uses the status loading helpers.
     */
    public void updateLocation(String location) {
        mModel.saveVehicleInfo(vehicleState.getId() + "", null, null, null, location, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showStatusLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideStatusLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessed()) {
                            mRootView.onSaveSuccess();
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * The remark goes in the fifth slot after the id.
     */
    public void updateRemark(String remark) {
        mModel.saveVehicleInfo(vehicleState.getId() + "", null, null, null, null, remark, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showRemarkLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideRemarkLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessed()) {
                            mRootView.onSaveSuccess();
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * The content is parsed to an int in the sixth slot before the request is built. "2" sends 2,
     * while text such as "on" throws NumberFormatException on the caller's thread and nothing is
     * sent.
     */
    public void updateStatus(String content) {
        mModel.saveVehicleInfo(vehicleState.getId() + "", null, null, null, null, null, Integer.parseInt(content), null, null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessed()) {
                            mRootView.onSaveSuccess();
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }
}
