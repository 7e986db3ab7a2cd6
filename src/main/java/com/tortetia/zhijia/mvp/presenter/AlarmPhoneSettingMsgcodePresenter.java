/*
 * Runs the SMS code step that confirms an alarm phone for one vehicle. init stores the vehicle and
 * phone, starts a 60-second countdown that reports whole seconds left to the view, and shows the
 * code tip for the phone. submitMsgCode sends the vehicle id, phone and code through the model; on
 * success it stops the countdown and finishes the open code-entry and phone-setting activities.
 * requestVerifyCode sends the stored phone again and restarts the countdown on success. Both
 * requests read the timer, vehicle and phone set by init, so init must run first.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.contract.OperationContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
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

public class AlarmPhoneSettingMsgcodePresenter extends BasePresenter<OperationContract.Model, OperationContract.View2> {
    /**
     * These four are read by the request handlers but never assigned in this class, so they must
     * be set from outside before a request runs; onDestroy clears them.
     */
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;
    /**
     * Created once by init and shared with the request callbacks; onDestroy cancels it and drops
     * the reference.
     */
    private CountDownTimer countDownTimer;
    private String alarmPhone;
    private VehicleStateBean vehicle;

    public AlarmPhoneSettingMsgcodePresenter(OperationContract.Model model, OperationContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so the view gets no updates after destruction.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void init(VehicleStateBean vehicle, String alarmPhone) {
        this.vehicle = vehicle;
        this.alarmPhone = alarmPhone;
        // A repeated init keeps the existing timer instead of starting a second one; only the
        // vehicle and phone are replaced.
        if (countDownTimer == null) {
            // The countdown runs for 60000 ms and ticks every 1000 ms; a tick at 45300 ms left
            // shows 45, because the integer division drops the fraction.
            countDownTimer = new CountDownTimer(60000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A tick can arrive after the view is detached, so it is checked before use.
                    if (mRootView != null) {
                        mRootView.showTimestamp(millisUntilFinished / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    // The reference is null once onDestroy has run, so the view is only told when
                    // the presenter is still live.
                    if (countDownTimer != null) {
                        mRootView.onSubmitSuccess();
                    }
                }

            };
            countDownTimer.start();
        }
        mRootView.showMsgCodeTips(alarmPhone);
    }

    public void submitMsgCode(String code) {
        // A null or empty code is rejected locally with a resource message, and no request is
        // sent.
        if (TextUtils.isEmpty(code)) {
            mRootView.showMessage(application.getString(R.string.verify_code_cannot_null));
        } else {
            // The id becomes a string by concatenation, so vehicle must be set or this throws a
            // NullPointerException. The first subscribeOn puts the request on the io scheduler,
            // and the later subscribeOn(mainThread) makes doOnSubscribe run on the main thread so
            // showLoading can touch the view. Results arrive on the main thread, the lifecycle
            // binding ties the stream to the view, and doAfterTerminate hides the loading after
            // success or error.
            mModel.submitOperation(vehicle.getId() + "", alarmPhone, code)
                    .subscribeOn(Schedulers.io())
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
                            // Stopping the timer here keeps onFinish from reaching the view after
                            // the phone is confirmed.
                            if (t.isSuccessed()) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // Walks every activity AppManager tracks and finishes both
                                // alarm-phone screens, so the user leaves the whole flow at once.
                                for (Activity activity : appManager.getActivityList()) {
                                    if (activity instanceof AlarmPhoneSettingMsgcodeActivity || activity instanceof AlarmPhoneSettingActivity) {
                                        activity.finish();
                                    }
                                }
                                ArmsUtils.snackbarText("");
                            } else {
                                // On failure the server message is shown, and the countdown keeps
                                // running.
                                mRootView.showMessage(t.getMessage());
                            }
                        }
                    });
        }
    }

    public void requestVerifyCode() {
        // With no stored phone, nothing is sent and the user sees no message.
        if (!TextUtils.isEmpty(alarmPhone)) {
            mModel.unbindDevice(alarmPhone)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showSendCodeLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(this::hideSendCodeLoading)
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            handleResponse(baseResponse);
                        }

                        public void handleResponse(BaseResponse t) {
                            if (t.isSuccessed()) {
                                mRootView.showMessage(application.getString(R.string.send_msg_code_success));
                                if (countDownTimer != null) {
                                    // Restarts the countdown with its full 60 seconds, so the view
                                    // shows the wait for the new code.
                                    countDownTimer.start();
                                }
                            } else {
                                mRootView.showMessage(t.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * The Disposable argument is only there to fit the doOnSubscribe consumer signature; each
     * show/hide pair in this class wraps one request.
     */
    private void showSendCodeLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideSendCodeLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void showVerifyLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideVerifyLoading() throws Exception {
        mRootView.hideLoading();
    }
}
