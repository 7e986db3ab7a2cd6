/*
 * Drives the alarm phone setting screen for one vehicle. setVehicle stores the vehicle and loads
 * its current alarm phone, which is cached in alarmPhone and shown by the view;
 * updatePhoneInputState compares typed input against that cache. checkAlarmPhone sends an entered
 * number to the model and, on success, opens the code-entry screen with the vehicle and number as
 * extras. clearAlarmPhone saves an empty phone for the vehicle and, on success, closes both
 * alarm-phone screens. Each request shows the view's loading while subscribed and hides it when
 * the stream terminates.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.tortetia.zhijia.mvp.contract.AlarmPhoneContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmPhoneResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingMsgcodeActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AlarmPhoneSettingPresenter extends BasePresenter<AlarmPhoneContract.Model, AlarmPhoneContract.View2> {
    /**
     * These fields are not assigned here, so they must be set from outside before any request
     * callback reads them; onDestroy clears them.
     */
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;
    private VehicleStateBean vehicle;
    /**
     * The last phone the server returned; it stays null when none was returned, so any non-empty
     * input then counts as different.
     */
    private String alarmPhone;

    public AlarmPhoneSettingPresenter(AlarmPhoneContract.Model model, AlarmPhoneContract.View2 rootView) {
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
     * Called only from setVehicle. The response updates the cache and the view only when it
     * succeeds with a non-empty phone. Missing data or an empty phone leaves both unchanged, and a
     * failure shows the server message.
     */
    private void loadAlarmPhone() {
        mModel.getAlarmPhone("" + vehicle.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadAlarmPhoneLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideLoadAlarmPhoneLoading)
                .subscribe(new ErrorHandleSubscriber<GetAlarmPhoneResponse>(errorHandler) {
                    @Override
                    public void onNext(GetAlarmPhoneResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(GetAlarmPhoneResponse t) {
                        if (t.isSuccessed()) {
                            // Null data and an empty phone are both treated as "no phone set",
                            // which keeps the cache from being overwritten with nothing.
                            if (t.getData() != null && !TextUtils.isEmpty(t.getData().getAlarmPhone())) {
                                alarmPhone = t.getData().getAlarmPhone();
                                mRootView.showPhone(t.getData().getAlarmPhone());
                            }
                        } else {
                            mRootView.showMessage(t.getMessage());
                        }
                    }
                });
    }

    private void showCheckLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideCheckLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Starts the load at once, so the vehicle must be non-null; it also has to be set before
     * checkAlarmPhone succeeds, because that callback puts it into the intent.
     */
    public void setVehicle(VehicleStateBean vehicle) {
        this.vehicle = vehicle;
        loadAlarmPhone();
    }


    /**
     * The request carries only the entered phone. The anonymous subscriber captures phone and
     * passes it on to the next screen unchanged.
     */
    public void checkAlarmPhone(String phone) {
        mModel.deleteAlarmPhone(phone).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showVerifyLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideVerifyLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse t) {
                        if (t.isSuccessed()) {
                            // The vehicle goes in as an intent extra, so VehicleStateBean has to
                            // be Serializable or Parcelable for putExtra to accept it.
                            Intent intent = new Intent(application, AlarmPhoneSettingMsgcodeActivity.class);
                            intent.putExtra("extra_equipment", vehicle);
                            intent.putExtra("extra_alarm_phone", phone);
                            mRootView.launchActivity(intent);
                        } else {
                            mRootView.showMessage(t.getMessage());
                        }
                    }
                });
    }

    private void showVerifyLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideVerifyLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void showLoadAlarmPhoneLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadAlarmPhoneLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Clears the phone by saving an empty string with a null third argument for the vehicle. The
     * success path matches a confirmed code: every tracked code-entry and phone-setting activity
     * is finished.
     */
    public void clearAlarmPhone() {
        mModel.setAlarmPhone(vehicle.getId() + "", "", null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showCheckLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideCheckLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse t) {
                        if (t.isSuccessed()) {
                            for (Activity activity : appManager.getActivityList()) {
                                if (activity instanceof AlarmPhoneSettingMsgcodeActivity || activity instanceof AlarmPhoneSettingActivity) {
                                    activity.finish();
                                }
                            }
                            ArmsUtils.snackbarText("");
                        } else {
                            mRootView.showMessage(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Maps the input to a state code for the view. Empty input gives 0, input equal to the cached
     * phone gives 1, and any other non-empty input gives 2. For example, with "123" cached, "124"
     * gives 2, "123" gives 1, and "" gives 0. The three branches cover every input, so the view
     * gets exactly one call.
     */
    public void updatePhoneInputState(String phone) {
        if (!TextUtils.isEmpty(phone) && !phone.equals(alarmPhone)) {
            mRootView.showPhoneLimit(2);
        } else if (TextUtils.isEmpty(phone)) {
            mRootView.showPhoneLimit(0);
        } else if (!TextUtils.isEmpty(phone) && phone.equals(alarmPhone)) {
            mRootView.showPhoneLimit(1);
        }
    }
}
