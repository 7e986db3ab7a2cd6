/*
 * Drives the vehicle card on the home page: it holds the VehicleStateBean being shown, pushes it
 * to the view, patches it with alarms that arrive as messages, and sends lock and ACC orders. An
 * order takes one of two routes. When AppUtils reports the device connected, it is posted on the
 * EventBus for another page to deliver. Otherwise it goes through the model's request, and the
 * result updates the cached state and the switches. The static fields of CurOrderBikeBean are
 * shared with other code and record the vehicle being ordered, whether an order is running, and
 * how many 10601 replies came in a row.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ToggleButton;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.contract.VehicleStateContract;
import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class CardHomePagePresenter extends BasePresenter<VehicleStateContract.Model, VehicleStateContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;
    /**
     * Vehicle currently on the card, set by showVehicleState, updateVehicleState or
     * refreshVehicleAlarm and read by handleAlarmMessage and sendOrder.
     */
    private VehicleStateBean vehicleState;

    @Inject
    public CardHomePagePresenter(VehicleStateContract.Model model, VehicleStateContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references after the base cleanup has run, so the destroyed presenter
        // holds no application or manager objects.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Expects data.getData() to be a JSON object whose "alarm" field holds an AlarmBean as JSON
     * text; a malformed outer object or a missing "alarm" field lands in the JSONException branch
     * and nothing changes.
     */
    public void handleAlarmMessage(MsgBean data) {
        try {
            JSONObject jsonObject = new JSONObject(data.getData());
            String alarm = jsonObject.getString("alarm");
            if (!TextUtils.isEmpty(alarm)) {
                Gson gson = ArmsUtils.obtainAppComponentFromContext(application).gson();
                AlarmBean alarmBean = gson.fromJson(alarm, AlarmBean.class);
                // The alarm is applied only when the sender id equals the cached vehicle's id, so
                // messages for other vehicles are dropped.
                if (alarmBean != null && vehicleState != null
                        && vehicleState.getId() == data.getSenderId()) {
// 刷新车辆状态的历史告警
                    vehicleState.setLatestAlarm(alarmBean);
                    mRootView.showStateHistory(vehicleState);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the state and shows it, the same as updateVehicleState.
     */
    public void showVehicleState(VehicleStateBean vehicleState) {
        this.vehicleState = vehicleState;
        mRootView.showVehicleState(this.vehicleState);
    }

    /**
     * orderKey is expected to be LOCKON, LOCKOFF, ACCON or ACCOFF; toggleButton is the switch the
     * user just flipped, and the request path flips it back when the order fails.
     */
    public void sendOrder( final String orderKey,final  ToggleButton toggleButton) {
        if (AppUtils.isDeviceConnected(vehicleState)) {
            String order = "";
            // Maps the key to the device command text, e.g. "ACCOFF" becomes "acc,0"; any other
            // key leaves order empty and the connected path sends nothing.
            switch (orderKey) {
                case "LOCKON":
                    order = "lock,1";
                    break;
                case "LOCKOFF":
                    order = "lock,0";
                    break;
                case "ACCON":
                    order = "acc,1";
                    break;
                case "ACCOFF":
                    order = "acc,0";
                    break;
            }
// 发送指令
            if (!TextUtils.isEmpty(order)) {
                if (vehicleState != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_order", order);
                    bundle.putParcelable("key_vehicle", vehicleState);
                    // The bundle carries the command and the vehicle under the tag
                    // send_order_in_pages; the subscriber for that tag does the delivery, and this
                    // branch touches neither the button nor the loading view.
                    EventBus.getDefault().post(bundle, "send_order_in_pages");
                }
            }
        } else {
            // The first subscribeOn moves the request to the io pool; the second sits below
            // doOnSubscribe, so onOrderSubscribe runs on the main thread where it can touch the
            // view. Results arrive on the main thread, and the chain is disposed with the view's
            // lifecycle.
            mModel.updateVehicleState("" + vehicleState.getId(), orderKey, null)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::onOrderSubscribe)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(this::onOrderTerminate)
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            // Reverts the user's flip so the switch matches the vehicle again.
                            toggleButton.setChecked(!toggleButton.isChecked());
                            mRootView.showMessage(application.getString(R.string.order_error04));
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            if (response.isSuccessed()) {// 指令成功了，UI状态已经变化了
                                mRootView.showMessage(application.getString(R.string.order_success));
                                CurOrderBikeBean.isOrdeSuccess = true;
// 更新车辆状态
                                if(vehicleState.getState() != null) {
                                    if (orderKey.equals("LOCKON")) {
                                        vehicleState.getState().setLocked(true);
                                        vehicleState.getState().setAcc(false);
                                        mRootView.showSwitchStatus(true, false);
                                    } else if (orderKey.equals("LOCKOFF")) {
                                        vehicleState.getState().setLocked(false);
                                        mRootView.showSwitchStatus(false, null);
                                    } else if (orderKey.equals("ACCON")) {
                                        vehicleState.getState().setLocked(false);
                                        vehicleState.getState().setAcc(true);
                                        mRootView.showSwitchStatus(false, true);
                                    } else if (orderKey.equals("ACCOFF")) {
                                        vehicleState.getState().setLocked(true);
                                        vehicleState.getState().setAcc(false);
                                        mRootView.showSwitchStatus(true, false);
                                    }
                                }
                            } else {
                                toggleButton.setChecked(!toggleButton.isChecked());
                                // Consecutive 10601 replies are counted, and the check runs before
                                // the increment. Starting from zero, counts 0 to 3 show the server
                                // text, so the fifth reply and every later one show order_error05.
                                // Any other failure code resets the count.
                                if (response.getCode() == 10601) {
                                    if (CurOrderBikeBean.orderErrorTimes > 3) {
                                        mRootView.showMessage(application.getString(R.string.order_error05));
                                    } else {
                                        mRootView.showMessage(response.getMessage());
                                    }
                                    CurOrderBikeBean.orderErrorTimes++;
                                } else {
                                    CurOrderBikeBean.orderErrorTimes = 0;
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Runs at subscription, before the request: it shows loading and marks this vehicle as the one
     * being ordered in the shared CurOrderBikeBean fields.
     */
    private void onOrderSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
// 修改当前正在下令的车辆信息
        CurOrderBikeBean.curOrderBike = this.vehicleState;
        CurOrderBikeBean.isOrding = true;
    }

    /**
     * Runs after success or error and clears the in-progress flag set by onOrderSubscribe.
     */
    private void onOrderTerminate() throws Exception {
        mRootView.hideLoading();
        CurOrderBikeBean.isOrding = false;
    }

    public VehicleStateBean getVehicleState() {
        return vehicleState;
    }

    public void updateVehicleState(VehicleStateBean vehicleState) {
        this.vehicleState = vehicleState;
        mRootView.showVehicleState(this.vehicleState);
    }

    /**
     * Unlike updateVehicleState, this hands the new state to showStateDetail.
     */
    public void refreshVehicleAlarm(VehicleStateBean vehicleState) {
        this.vehicleState = vehicleState;
        mRootView.showStateDetail(this.vehicleState);
    }
}
