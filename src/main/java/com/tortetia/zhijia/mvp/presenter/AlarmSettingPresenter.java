/*
 * Reads and writes the alarm configuration switches for one vehicle. setEquipment only stores the
 * vehicle. requestAlarmSettings fetches that vehicle's configurations and passes non-null data to
 * the view, and updateAlarmSetting saves one type with its enabled flag. Both use the stored
 * vehicle's id, wrap their request in the view's loading indicator, and show the server message on
 * failure.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.contract.AlarmConfigContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmConfigurationsResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AlarmSettingPresenter extends BasePresenter<AlarmConfigContract.Model, AlarmConfigContract.View2> {
    /**
     * These fields are not assigned in this class; application must be set before a successful
     * save, because its callback reads a string resource through it.
     */
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;
    private VehicleStateBean vehicle;

    public AlarmSettingPresenter(AlarmConfigContract.Model model, AlarmConfigContract.View2 rootView) {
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
     * Nothing is loaded here; the caller has to call requestAlarmSettings afterwards to fill the
     * view.
     */
    public void setEquipment(VehicleStateBean vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Requires setEquipment first: unlike requestAlarmSettings, this dereferences vehicle without
     * a null check.
     */
    public void updateAlarmSetting(String type, boolean enable) {
        // The id and the flag become strings by concatenation, so enable is sent as "true" or
        // "false".
        mModel.saveAlarmConfigs(vehicle.getId() + "", type, enable + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showSwitchLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideSwitchLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse t) {
                        // On success only a message is shown and nothing is reloaded, so the
                        // switches on screen keep whatever state the user set.
                        if (t.isSuccessed()){
                            mRootView.showMessage(application.getString(R.string.set_success));
                        } else {
                            mRootView.showMessage(t.getMessage());
                        }
                    }
                });
    }

    private void showSwitchLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideSwitchLoading() throws Exception {
        mRootView.hideLoading();
    }

    public void requestAlarmSettings() {
        // Without a vehicle the call does nothing and shows no message.
        if (vehicle != null) {
            mModel.getAlarmConfigs(vehicle.getId() + "")
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showConfigLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(this::hideConfigLoading)
                    .subscribe(new ErrorHandleSubscriber<GetAlarmConfigurationsResponse>(errorHandler) {
                        @Override
                        public void onNext(GetAlarmConfigurationsResponse baseResponse) {
                            handleResponse(baseResponse);
                        }

                        public void handleResponse(GetAlarmConfigurationsResponse t) {
                            if (t.isSuccessed()) {
                                // A successful response with null data leaves the view as it was.
                                if (t.getData() != null) mRootView.showAlarmSettings(t.getData());
                            } else {
                                mRootView.showMessage(t.getMessage());
                            }
                        }
                    });
        }
    }

    private void showConfigLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideConfigLoading() throws Exception {
        mRootView.hideLoading();
    }
}
