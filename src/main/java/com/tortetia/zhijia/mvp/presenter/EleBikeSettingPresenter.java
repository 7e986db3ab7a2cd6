/*
 * Presenter for a vehicle settings screen that sends per-vehicle commands and alarm settings
 * through the model and pushes results to the view. setVehicle stores the current vehicle that
 * every request reads, and it should run before any command method. Each request follows the same
 * Rx chain: network work on the IO scheduler, loading shown on subscribe, results on the main
 * thread, and loading cleared on termination. On failure the chain restores the user's toggle.
 * Command progress and results are shared through static fields on CurOrderBikeBean and announced
 * to other screens over EventBus.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ToggleButton;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.contract.VehicleAlarmContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmConfigurationsResponse;
import com.tortetia.zhijia.mvp.model.entity.MsgVehicleStateBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.AdminSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.AlarmSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.FenceSettingActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class EleBikeSettingPresenter  extends BasePresenter<VehicleAlarmContract.Model, VehicleAlarmContract.View2> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;
    /**
     * Current vehicle shared by every request and screen launch; the send methods dereference it
     * without a null check.
     */
    private VehicleStateBean vehicle;

    /**
     * Last list passed to onVehicleListLoaded, exposed through getVehicleList.
     */
    private List<VehicleStateBean> vehicleList;

    public EleBikeSettingPresenter(VehicleAlarmContract.Model model, VehicleAlarmContract.View2 rootView) {
        super(model, rootView);

    }

    /**
     * Drops the framework references after the base cleanup so they do not outlive the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

	/**
	 * Applies a pushed state change only when it is a VEHICLESTATE message for the vehicle now
	 * shown; messages for other vehicles are ignored. Passes false to the view, where setVehicle
	 * passes true for a fresh display.
	 */
	public void onVehicleStateMessage(MsgVehicleStateBean bean) {
		  if(bean != null && bean.getType().equals("VEHICLESTATE")){
              if(vehicle != null && bean.getData().getId() == vehicle.getId()){
                  vehicle.setState(bean.getData().getState());
                  mRootView.showVehicleAlarm(vehicle,false);
              }
          }
	}

    /**
     * Replaces the current vehicle, starts an async fetch of its alarm configuration, and then
     * redraws at once with the flag set to true.
     */
    public void setVehicle(VehicleStateBean vehicle) {
        this.vehicle = vehicle;
        loadAlarmConfigurations();
        mRootView.showVehicleAlarm(this.vehicle,true);
    }


    /**
     * Sends a named command with a value for the current vehicle. The caller's toggle is assumed
     * to already show the requested state, so every failure path flips it back with !isChecked().
     */
    public void sendCommand(String name, String value, ToggleButton toggle) {
        mModel.saveAlarmSettings(vehicle.getId() + "", name, value)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onOrderStarted(name,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(()->onOrderFinished(name))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                               // A transport error reverts the toggle and shows a fixed message;
                               // super.onError is not called here, so the shared handler is
                               // skipped.
                               @Override
                               public void onError(Throwable t) {
                                   toggle.setChecked(!toggle.isChecked());
                                   mRootView.showMessage(application.getString(R.string.order_error04));
                               }

                               @Override
                               public void onNext(BaseResponse response) {
                                   handleResponse(response);
                               }

                               private void handleResponse(BaseResponse response) {
                                   if (response.isSuccessed()) {
                                       mRootView.showMessage(application.getString(R.string.order_success));
                                       // Static success flag read elsewhere; a success does not
                                       // reset orderErrorTimes.
                                       CurOrderBikeBean.isOrdeSuccess = true;
                                       // Local fields are updated only when the vehicle has a
                                       // state object, even for the auto-ACC flag stored on the
                                       // vehicle itself.
                                       if (vehicle.getState() != null) {
                                           if (name.equals("AUTOLOCKON")) {
                                               // auto-lock state is not kept locally
                                           } else if (name.equals("AUTOLOCKOFF")) {
                                               // auto-lock state is not kept locally
                                           } else if (name.equals("AUTOACCON")) {
                                               vehicle.setAutoAcc(true);
                                           } else if (name.equals("AUTOACCOFF")) {
                                               vehicle.setAutoAcc(false);
                                           } else if (name.equals("EMERGENCYBRAKEON")) {
                                               vehicle.getState().setEmergencyBrake(true);
                                           } else if (name.equals("EMERGENCYBRAKEOFF")) {
                                               vehicle.getState().setEmergencyBrake(false);
                                           }

                                       }


                                   } else {
                                       toggle.setChecked(!toggle.isChecked());
                                       // Code 10601 counts consecutive failures. Starting at 0,
                                       // counts 0 to 3 show the server message and step to 4, so
                                       // the fifth such failure and later ones show order_error05
                                       // instead. Any other failure code resets the count to 0.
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
                           }
                );

    }

    /**
     * For emergency-brake commands the alarm switch is disabled while the request runs. The shared
     * static fields mark this vehicle as having a command in flight.
     */
    private void onOrderStarted(String name,Disposable disposable) throws Exception {
        if(name.equals("EMERGENCYBRAKEON")
                ||name.equals("EMERGENCYBRAKEOFF")){
            mRootView.showAlarmSwitch(false);
        }
        mRootView.showLoading();
        CurOrderBikeBean.curOrderBike = vehicle;
        CurOrderBikeBean.isOrding =true;
    }
    /**
     * Mirrors onOrderStarted after success or error: it re-enables the brake switch, clears the
     * in-flight flag and broadcasts the vehicle on the update_order_view tag so other views
     * refresh.
     */
    private void onOrderFinished(String name) throws Exception{
        if(name.equals("EMERGENCYBRAKEOFF")
                ||name.equals("EMERGENCYBRAKEON")){
            mRootView.showAlarmSwitch(true);
        }
        mRootView.hideLoading();
        CurOrderBikeBean.isOrding = false;
        EventBus.getDefault().post(vehicle, "update_order_view");
    }
    /**
     * Turns a named alarm on or off, sending the boolean as a string. On failure the toggle is set
     * to !enabled directly instead of being inverted. This method calls super.onError, so the
     * shared error handler also runs.
     */
    public void sendBikeSetting(String name, boolean enabled, ToggleButton toggle) {
        mModel.enableAlarm(vehicle.getId() + "", name, enabled + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showSettingLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(()->hideSettingLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        toggle.setChecked(!enabled);
                    }

                    private void handleResponse(BaseResponse response) {
                        if (response.isSuccessed()) {
                            mRootView.showMessage(application.getString(R.string.set_success));
                        } else {
                            toggle.setChecked(!enabled);
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });

    }

    /**
     * Stores the list, then chooses a view state. With a manageable vehicle and an enabled
     * Bluetooth adapter the list is shown; with the adapter off, showSaveSuccess is called; with
     * no adapter nothing is shown. With no manageable vehicle only the refresh finishes.
     */
    public void onVehicleListLoaded(List<VehicleStateBean> vehicleList) {
        this.vehicleList = vehicleList;
        if (AppUtils.hasManageableVehicle(this.vehicleList)) {
            //list不为空，显示列表
            BluetoothManager bluetoothManager =  ((BluetoothManager)application.getSystemService(Context.BLUETOOTH_SERVICE));
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()){
                mRootView.showVehicleList(vehicleList);
            }else if(bluetoothAdapter != null && !bluetoothAdapter.isEnabled()){
                mRootView.showSaveSuccess();
            }

        } else {
            //列表空，显示空列表界面
            mRootView.onRefreshFinished();
        }
    }

    public VehicleStateBean getVehicle() {
        return vehicle;
    }

    /**
     * Sends the auto-ACC choice through the model's disableAlarm call, passing enabled as a
     * string. On termination onBikeUpdated clears loading and broadcasts the vehicle.
     */
    public void sendAutoAccSetting(String name, boolean enabled, ToggleButton toggle) {
        mModel.disableAlarm(vehicle.getId()+"",name,enabled+"")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showAlarmLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(()->onBikeUpdated())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Reverts the toggle by inverting it, like sendCommand, and skips the
                        // shared error handler.
                        toggle.setChecked(!toggle.isChecked());
                        mRootView.showMessage(application.getString(R.string.order_error04));
                    }



                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(BaseResponse response) {

                        if (response.isSuccessed()) {
                            mRootView.showMessage(application.getString(R.string.order_success));
                            CurOrderBikeBean.isOrdeSuccess = true;

                            // Mirrors the AUTOACC branch of sendCommand: the local flag changes
                            // only when a state object exists.
                            if (vehicle.getState() != null) {
                                if (enabled) {
                                    vehicle.setAutoAcc(true);
                                } else  {
                                    vehicle.setAutoAcc(false);
                                }

                            }


                        } else {
                            toggle.setChecked(!toggle.isChecked());
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The unused Disposable parameter lets this method be passed as the doOnSubscribe action.
     */
    private void showSettingLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }
    private void hideSettingLoading() throws Exception {
        mRootView.hideLoading();
    }
    private void showAlarmLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }
    private void hideAlarmLoading() throws Exception {
        mRootView.hideLoading();
    }
    /**
     * Used in place of a plain hide for the auto-ACC request so listeners on the update_bike tag
     * see the vehicle after the request ends.
     */
    private void onBikeUpdated() throws Exception{
        mRootView.hideLoading();
        EventBus.getDefault().post(vehicle, "update_bike");
    }


    public List<VehicleStateBean> getVehicleList() {
        return vehicleList;
    }

    /**
     * Opens fence settings with the vehicle as an extra, only for a manageable vehicle; a null
     * vehicle does nothing.
     */
    public void openFenceSetting() {
        if (vehicle != null) {
            if (vehicle.isManageable()) {
                Intent intent = new Intent(application, FenceSettingActivity.class);
                intent.putExtra("extra_equipment",vehicle);
                mRootView.launchActivity(intent);
            } else {
                mRootView.showMessage(application.getString(R.string.no_permission));
            }
        }
    }

    /**
     * Same guard as openFenceSetting, opening the alarm settings screen.
     */
    public void openAlarmSetting() {

        if(vehicle!= null){
            if(vehicle.isManageable()){
                Intent intent =new Intent(application, AlarmSettingActivity.class);
                intent.putExtra("extra_equipment",vehicle);
                mRootView.launchActivity(intent);
            }else{
                mRootView.showMessage(application.getString(R.string.no_permission));
            }
        }
    }

    /**
     * Same guard again, opening the alarm phone settings screen.
     */
    public void openAlarmPhoneSetting() {
        if(vehicle != null){
            if(vehicle.isManageable()){
                Intent intent = new Intent(application, AlarmPhoneSettingActivity.class);
                intent.putExtra("extra_equipment",vehicle);
                mRootView.launchActivity(intent);
            }else{
                mRootView.showMessage(application.getString(R.string.no_permission));
            }
        }
    }

    /**
     * Unlike the three launchers above, this one checks neither null nor manageability, so the
     * extra may carry a null vehicle.
     */
    public void openAdminSetting() {
        Intent intent = new Intent(application, AdminSettingActivity.class);
        intent.putExtra("extra_equipment",vehicle);
        mRootView.launchActivity(intent);

    }

    /**
     * Fetches the alarm configuration for the current vehicle and passes non-null data to
     * showAttributes. When no vehicle is set, no request is made.
     */
    public void loadAlarmConfigurations() {
        if (vehicle != null) {
            mModel.getAlarmSettings(vehicle.getId()+"")
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showAlarmLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(()->hideAlarmLoading())
                    .subscribe(new ErrorHandleSubscriber<GetAlarmConfigurationsResponse>(errorHandler) {
                        @Override
                        public void onNext(GetAlarmConfigurationsResponse response) {
                            handleResponse(response);
                        }

                        private void handleResponse(GetAlarmConfigurationsResponse response) {

                            if (response.isSuccessed()) {
                                if (response.getData() != null) {
                                    mRootView.showAttributes(response.getData());
                                }

                            } else {
                                // Failures with code 10400 are silent, and any other failure shows
                                // the server message. A success with null data shows nothing.
                                if (response.getCode() != 10400) {
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        }
                    });


        }
    }

}
