/*
 * Drives a home page built around the user's vehicle list. It fetches the list from the model,
 * keeps only entries whose device type is "D3", feeds them to an equipment list adapter and builds
 * one card fragment per vehicle flagged for the main page. Live changes arrive from a WebSocket,
 * from alarm messages and from callers of updateVehicleState and updateAutoAcc; each patches the
 * shared vehicles list, the cards' own vehicle objects and currentVehicle, then notifies cards
 * through Message objects. Around that it handles the torch, a location fix followed by a weather
 * lookup, bind requests, pinning vehicles and app bar animations. initAdapters must run before any
 * list load, and onDestroy tears it all down.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.BluetoothListenerReceiver;
import com.tortetia.zhijia.app.manager.LocationManager;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.PermissionSettingsJumper;
import com.tortetia.zhijia.mvp.contract.HomePageContract;
import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.MsgVehicleStateBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeStatusActivity;
import com.tortetia.zhijia.mvp.ui.activity.FillInEquipmentInfoActivity;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVHomePageEquipments;
import com.tortetia.zhijia.mvp.ui.adapter.FragmentListAdapter;
import com.tortetia.zhijia.mvp.ui.fragment.CardHomePageFragment;
import com.tortetia.zhijia.mvp.ui.widget.AppBarStateChangeListener;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.WebSocket;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

import rx.Subscription;

/**
 * Presenter for the home page contract; shared state lives in vehicles (the filtered list),
 * fragments (card fragments rebuilt on each refresh) and currentVehicle, and most entry points end
 * by rebuilding cards or posting Message updates to them.
 */
public class HomePagePresenter extends BasePresenter<HomePageContract.Model, HomePageContract.View2> {

    RxErrorHandler errorHandler;
    /**
     * Context used for system services, strings, drawables, animations and the app Gson; it and
     * the other framework fields here are nulled in onDestroy, so nothing may use them afterwards.
     */
    Application application;
    ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    /**
     * Set by animateHomeOut and cleared by animateHomeIn; the app bar callbacks read it to pick
     * between the normal and the reversed toolbar animations.
     */
    private boolean animationReversed = false;
    /**
     * The four slide animations are loaded in initAnimations and stay null until it runs, so it
     * must come before animateHomeIn, animateHomeOut and any app bar state change.
     */
    private Animation slideOutLeft;
    private Animation slideInLeft;
    private Animation slideOutRight;
    private Animation slideInRight;
    /**
     * Created once in initAdapters; refreshMainpageCards calls it without a null check, so
     * initAdapters has to run before any list load completes.
     */
    private AdapterRVHomePageEquipments equipmentAdapter;
    /**
     * Camera held open only while the torch is on through the legacy API; released when the torch
     * is turned off and in onDestroy.
     */
    private Camera camera;
    /**
     * True while checkBluetoothForVehicles runs, and left true when it asks the user to enable
     * Bluetooth, which makes onBluetoothStateChanged ignore broadcasts until setRefreshing(false)
     * is called.
     */
    private boolean refreshing = false;
    private CameraManager cameraManager;
    private WeatherSearch weatherSearch;
    /**
     * Vehicle shown in the collapsed toolbar; chosen by selectCurrentVehicle, defaulted to the
     * first card in updateFragments and patched by the update methods when its id matches.
     */
    private VehicleStateBean currentVehicle;
    /**
     * Subscription from the latest connectSocket call; closeSocket only ends this one.
     */
    private Subscription socketSubscription;
    private FragmentListAdapter fragmentAdapter;
    /**
     * Set by initAdapters and handed to the card adapter when updateFragments first creates it.
     */
    private FragmentManager fragmentManager;
    /**
     * Activity the Bluetooth receiver was registered on, kept so onDestroy unregisters from the
     * same one; it is only set together with the receiver.
     */
    private FragmentActivity activity;
    private BluetoothListenerReceiver bluetoothReceiver;
    private LocationManager locationHelper;
    /**
     * Handler on the main looper that delivers card and list-row updates; it is nulled in
     * onDestroy, so the methods that post through it must not be called afterwards.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public HomePagePresenter(HomePageContract.Model model, HomePageContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Unregistered before anything else while the activity is still held; both fields are set
        // together in registerBluetoothReceiver, so either both are present or neither.
        if (bluetoothReceiver != null && activity != null) {
            activity.unregisterReceiver(bluetoothReceiver);
        }
        super.onDestroy();
        // Releases the legacy camera in case the torch was left on when the page closed.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (cameraManager != null) {
            cameraManager = null;
        }

        if (locationHelper != null) {
            locationHelper.destroy();
        }

        if (weatherSearch != null) {
            weatherSearch = null;
        }

        CurOrderBikeBean.clearOrderState();

        // Ends the WebSocket subscription so no further frames reach handleSocketMessage.
        closeSocket();

        mainHandler = null;
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Points currentVehicle at the vehicle of the card at position. With cards present and
     * position in range, a card whose vehicle is null leaves currentVehicle as is; with no cards
     * (null or empty list) currentVehicle is cleared; with cards present but position out of
     * range, for example position 3 with 2 cards, nothing changes.
     */
    public void selectCurrentVehicle(int position) {
        if (fragments != null && fragments.size() > 0 && position < fragments.size()) {
            CardHomePageFragment fragment = (CardHomePageFragment) fragments.get(position);
            VehicleStateBean vehicleState = fragment.getVehicleState();
            if (vehicleState != null) {
                currentVehicle = vehicleState;
            }
        } else if (!(fragments != null && (fragments == null || fragments.size() > 0))) {
            currentVehicle = null;
        }
    }

    /**
     * Registers for ACTION_STATE_CHANGED broadcasts at most once; later calls, even with another
     * activity, are ignored because the receiver is already set.
     */
    public void registerBluetoothReceiver(FragmentActivity activity) {
        if (bluetoothReceiver == null) {
            this.activity = activity;
            bluetoothReceiver = new BluetoothListenerReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            activity.registerReceiver(bluetoothReceiver, filter);
        }
    }

    /**
     * Sets up the list side of the page and then starts the first vehicle load. The fragment
     * manager is stored before reloadVehicles because updateFragments needs it when it first
     * creates the card adapter.
     */
    public void initAdapters(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        /*
         * 初始化数据源
         */
        if (vehicles == null) {
            vehicles = new ArrayList<>();
        }

        /*
         * 判断equipmentAdapter是否为空，如果为空则初始化，并设置监听逻辑
         */
        if (equipmentAdapter == null) {
            equipmentAdapter = new AdapterRVHomePageEquipments(application);
            // A tap opens the status screen for that vehicle; a long press offers to pin it to or
            // unpin it from the main page.
            equipmentAdapter.setItemClickListener(equipment -> openEleBikeStatus(equipment));
            equipmentAdapter.setItemLongClickListener(equipment -> showStickDialog(fragmentManager, equipment));
        }
        // Handed to the view on every call, even when the adapter already existed.
        mRootView.setEquipmentAdapter(equipmentAdapter);
        reloadVehicles();
    }

    /**
     * 打开和关闭手电筒
     */
    public void toggleFlashlight(TextView flashlight, FragmentManager fragmentManager) {
        // Runs after the camera permission check. The button's text is the only record of torch
        // state: text equal to light_off turns the torch on, light_on turns it off, and any other
        // text does nothing.
        com.jess.arms.utils.PermissionUtil.launchCamera(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // From Marshmallow on, the torch is switched through CameraManager without opening
                // a camera; older versions go through the legacy Camera API in the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        if (cameraManager == null) {
                            cameraManager = (CameraManager) application.getSystemService(Context.CAMERA_SERVICE);
                        }
                        // Uses the first back-facing camera that reports a flash unit and stops
                        // there; if none qualifies, the text stays unchanged.
                        for (String id : cameraManager.getCameraIdList()) {
                            CameraCharacteristics characteristics = cameraManager
                                    .getCameraCharacteristics(id);
                            Boolean flashAvailable = characteristics
                                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                            Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                            if (flashAvailable != null && flashAvailable
                                    && lensFacing != null
                                    && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                                if (flashlight.getText().equals(application.getString(R.string.light_off))) {
                                    cameraManager.setTorchMode(id, true);
                                    flashlight.setText(application.getString(R.string.light_on));
                                    flashlight.setCompoundDrawablesWithIntrinsicBounds(null, application.getResources().getDrawable(R.mipmap.icon_flashlight_on_black_24), null, null);
                                } else if (flashlight.getText().equals(application.getString(R.string.light_on))) {
                                    cameraManager.setTorchMode(id, false);
                                    flashlight.setText(application.getString(R.string.light_off));
                                    flashlight.setCompoundDrawablesWithIntrinsicBounds(null, application.getResources().getDrawable(R.mipmap.icon_flashlight_off_black_24), null, null);
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure is shown to the user as the exception message;
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        mRootView.showMessage(String.valueOf(e.getMessage()));
                    }
                } else {
                    if (flashlight.getText().equals(application.getString(R.string.light_off))) {
                        // The camera is opened only once; if opening fails the method returns
                        // without changing the text, so the button still reads as off.
                        if (camera == null) {
                            try {
                                camera = Camera.open();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        Camera.Parameters params = camera.getParameters();
                        // Switches flash mode to torch and starts the preview; the camera then
                        // stays open until the torch is turned off.
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(params);
                        camera.startPreview();
                        flashlight.setText(application.getString(R.string.light_on));
                        flashlight.setCompoundDrawablesWithIntrinsicBounds(null, application.getResources().getDrawable(R.mipmap.icon_flashlight_on_black_24), null, null);
                    } else if (flashlight.getText().equals(application.getString(R.string.light_on))) {
                        // Stops and releases the camera if one is held; the text flips to off even
                        // when no camera was held.
                        if (camera != null) {
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                        }
                        flashlight.setText(application.getString(R.string.light_off));
                        flashlight.setCompoundDrawablesWithIntrinsicBounds(null, application.getResources().getDrawable(R.mipmap.icon_flashlight_off_black_24), null, null);
                    }
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
                // A plain denial only shows a message; the torch and its text are untouched.
                mRootView.showMessage(application.getString(R.string.request_permission_failed));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                // A permanent denial offers a dialog that leads the user to the permission
                // settings.
                new PermissionSettingsJumper(application, fragmentManager)
                        .showPermissionDialog(
                                application.getString(R.string.camera_permission_forbid),
                                application.getString(R.string.camera_permission_request_content));
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    /**
     * Shows any non-null message, and for type "ALARM" also forwards it to cards and records the
     * parsed alarm on the list. Every card whose vehicle id equals the sender id receives a
     * Message with what = 1 and the MsgBean as obj.
     */
    public void handleAlarmMessage(MsgBean msg) {
        if (msg != null) {
            mRootView.showMsg(msg);
            if (msg.getType().equals("ALARM")) {
                if (fragments != null && fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        CardHomePageFragment homePageFragment = (CardHomePageFragment) fragment;
                        if (homePageFragment != null) {
                            VehicleStateBean vehicleState = homePageFragment.getVehicleState();
                            if (vehicleState != null) {
                                if (vehicleState.getId() == msg.getSenderId()) {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = msg;
                                    homePageFragment.setData(message);
                                }
                            }
                        }
                    }
                }

                try {
                    // The data field is a JSON string whose "alarm" member is decoded with the
                    // app's Gson into an AlarmBean; a missing key or bad JSON throws
                    // JSONException, which skips only this step, after the cards were already
                    // notified.
                    JSONObject jsonObject = new JSONObject(msg.getData());
                    String alarmJson = jsonObject.getString("alarm");
                    if (!TextUtils.isEmpty(alarmJson)) {
                        AlarmBean alarmBean = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).gson().fromJson(alarmJson,
                                AlarmBean.class);
                        if (alarmBean != null) {
                            // Every list entry with the sender's id receives the alarm, so
                            // duplicate ids would all be updated.
                            if (vehicles != null && vehicles.size() > 0) {
                                for (VehicleStateBean vehicle : vehicles) {
                                    if (vehicle.getId() == msg.getSenderId()) {
                                        vehicle.setLatestAlarm(alarmBean);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies autoAcc from vehicle onto each card's vehicle with the same id, and onto
     * currentVehicle when the ids match. Input with a null state is ignored entirely, yet the
     * vehicles list is still broadcast on EventBus under the "ble_on_setting" tag.
     */
    public void updateAutoAcc(VehicleStateBean vehicle) {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                CardHomePageFragment homePageFragment = (CardHomePageFragment) fragments.get(i);
                VehicleStateBean vehicleState = homePageFragment.getVehicleState();
                if (vehicleState != null && vehicle != null && vehicle.getState() != null) {
                    if (vehicle.getId() == vehicleState.getId()) {
                        vehicleState.setAutoAcc(vehicle.getAutoAcc());
                        if (currentVehicle != null && currentVehicle.getId() == vehicle.getId()) {
                            currentVehicle.setAutoAcc(vehicle.getAutoAcc());
                        }
                        // Delivery to the card is posted to the main looper; the card's vehicle is
                        // already updated at this point, and postAutoAccToFragment checks its
                        // state again before sending.
                        mainHandler.post(() -> postAutoAccToFragment(vehicleState, homePageFragment));
                    }
                }
            }
        }

        //广播车辆列表的变化
        EventBus.getDefault().post(vehicles, "ble_on_setting");
    }

    /**
     * Sends the card a Message with what = 2 and its vehicle as obj, the same shape
     * postStateToFragment uses; nothing is sent when the state is null.
     */
    private static void postAutoAccToFragment(VehicleStateBean vehicleState, CardHomePageFragment homePageFragment) {
        if (vehicleState.getState() != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = vehicleState;
            homePageFragment.setData(msg);
        }
    }

    /**
     * The state string is not read; any change re-runs the Bluetooth check on the current list
     * unless a check is still marked as in progress.
     */
    public void onBluetoothStateChanged(String state) {
        if (!refreshing) {
            checkBluetoothForVehicles(vehicles);
        }
    }

    /**
     * Asks the model to start binding with this device's id and the entered code. Loading is shown
     * on subscribe and hidden after the stream ends either way, and errors go to errorHandler. On
     * success the dialog closes and the equipment info screen opens with the returned vid.
     */
    public void applyForVehicleBind(String code, BaseDyDialog bindDialog) {
        // The first subscribeOn, nearest the source, puts the request on the io scheduler; the
        // second only moves the doOnSubscribe loading call onto the main thread, where results are
        // also observed. Binding to the view's lifecycle ends the request when the view goes away.
        mModel.bindApply(AppUtils.getDeviceId(), code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showApplyLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideApplyLoading)
                .subscribe(new ErrorHandleSubscriber<BindApplyResponse>(errorHandler) {
                    @Override
                    public void onNext(BindApplyResponse response) {
                        if (response.isSuccessed()) {
                            if (bindDialog != null) {
                                bindDialog.dismiss();
                            }

                            Intent intent = new Intent(application, FillInEquipmentInfoActivity.class);
                            intent.putExtra("extra_vid", response.getData().getVid());
                            mRootView.launchActivity(intent);
                        } else if (response.getCode() == 10401) {
                            if (bindDialog != null) {
                                bindDialog.dismiss();
                            }

                            mRootView.showAlreadyAppliedDialog();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the code, device id and verification code through the model's unbindVehicle call. On
     * success the dialog closes and the list is reloaded; code 10401 takes the same path as in
     * applyForVehicleBind, and other failures show the server message.
     */
    public void bindVehicleByCode(String code, String verifyCode, BaseDyDialog bindDialog) {
        mModel.unbindVehicle(code, AppUtils.getDeviceId(), verifyCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showBindLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideBindLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccessed()) {
                            if (bindDialog != null) {
                                bindDialog.dismiss();
                            }

                            reloadVehicles();
                        } else if (response.getCode() == 10401) {
                            if (bindDialog != null) {
                                bindDialog.dismiss();
                            }

                            mRootView.showAlreadyAppliedDialog();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Merges a fresh list into the held one without replacing its entries. When both lists are
     * non-empty, each held vehicle found in vehicleList takes its endSoon, endTime and state,
     * currentVehicle is re-pointed and cards are rebuilt. When the held list is null or empty, a
     * non-empty vehicleList is adopted as is, without rebuilding cards; a null or empty
     * vehicleList changes nothing.
     */
    public void updateVehicleList(List<VehicleStateBean> vehicleList) {

        if (vehicleList != null && vehicleList.size() > 0) {
            if (vehicles != null && vehicles.size() > 0) {
                for (int i = 0; i < vehicles.size(); i++) {
                    VehicleStateBean vehicle = vehicles.get(i);
                    VehicleStateBean newState = AppUtils.findSameVehicle(vehicle, vehicleList);
                    if (newState != null) {
                        vehicle.setEndSoon(newState.getEndSoon());
                        vehicle.setEndTime(newState.getEndTime());
                        vehicle.setState(newState.getState());
                    }
                }

                if (currentVehicle != null) {
                    VehicleStateBean newCurrentVehicleState = AppUtils.findSameVehicle(currentVehicle, vehicleList);
                    // currentVehicle now refers to the object from vehicleList, not the held list
                    // entry, and takes whatever findSameVehicle returns when nothing matches.
                    currentVehicle = newCurrentVehicleState;
                }

                refreshMainpageCards();

                return;
            }
        }

        if (vehicleList != null && vehicleList.size() > 0) {
            if (vehicles == null) {
                vehicles = vehicleList;
            } else if (vehicles != null && vehicles.size() == 0) {
                vehicles = vehicleList;
            }
        }
    }

    /**
     * Lets callers set or clear the flag, in particular after checkBluetoothForVehicles left it
     * set while asking to enable Bluetooth.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes affect this presenter.
     */
    public List<VehicleStateBean> getVehicles() {
        return vehicles;
    }

    /**
     * Same flow as updateAutoAcc but copies the state: matching card vehicles and currentVehicle
     * take vehicle's state, cards are notified on the main looper, and the list is broadcast under
     * "ble_on_setting" in every case.
     */
    public void updateVehicleState(VehicleStateBean vehicle) {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                CardHomePageFragment homePageFragment = (CardHomePageFragment) fragments.get(i);
                VehicleStateBean vehicleState = homePageFragment.getVehicleState();
                if (vehicleState != null && vehicle != null && vehicle.getState() != null) {
                    if (vehicle.getId() == vehicleState.getId()) {
                        vehicleState.setState(vehicle.getState());
                        if (currentVehicle != null && currentVehicle.getId() == vehicle.getId()) {
                            currentVehicle.setState(vehicle.getState());
                        }
                        mainHandler.post(() -> postStateToFragment(vehicleState, homePageFragment));
                    }
                }
            }
        }

        //广播车辆列表的变化
        EventBus.getDefault().post(vehicles, "ble_on_setting");
    }

    /**
     * Sends what = 2 with the card's vehicle as obj, skipping a null state.
     */
    private static void postStateToFragment(VehicleStateBean vehicleState, CardHomePageFragment homePageFragment) {
        if (vehicleState.getState() != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = vehicleState;
            homePageFragment.setData(msg);
        }
    }

    /**
     * Loads the list like reloadVehicles, but first dismisses the bind dialog and, on pull to
     * refresh, re-points currentVehicle. The list is cleared only on success, so a failed response
     * keeps the old vehicles and cards.
     */
    public void loadVehicles(boolean isPullToRefresh) {
        mRootView.dismissBindDialog();

        mModel.getVehicleList(null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showListLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideListLoading)
                .subscribe(new ErrorHandleSubscriber<GetVehicleListResponse>(errorHandler) {
                    @Override
                    public void onNext(GetVehicleListResponse response) {
                        if (vehicles == null) {
                            vehicles = new ArrayList<>();
                        }

                        if (response.isSuccessed()) {
                            vehicles.clear();
                            if (response.getData() != null && response.getData().size() > 0) {
                                //过滤出满足条件的设备，这里是只处理D3类型的设备
                                for (VehicleStateBean v : response.getData()) {
                                    if (v.getDeviceType().equals("D3")) {
                                        vehicles.add(v);
                                    }
                                }
                            }

                            // Points currentVehicle at the fresh object with the same id so later
                            // patches reach the list entry; if no fresh vehicle has that id, the
                            // old object stays and updateFragments keeps it while any card exists.
                            if (isPullToRefresh) {
                                if (vehicles != null && vehicles.size() > 0) {
                                    for (VehicleStateBean v : vehicles) {
                                        if (currentVehicle != null && v.getId() == currentVehicle.getId()) {
                                            currentVehicle = v;
                                            break;
                                        }
                                    }
                                }
                            }

                            // The Bluetooth check runs before the cards are rebuilt; even when it
                            // returns early to ask for Bluetooth, the cards are still rebuilt on
                            // the next line.
                            checkBluetoothForVehicles(vehicles);
                            refreshMainpageCards();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests fine location and, once it is granted, starts a fix; the LocationManager is built
     * once with the option from createSingleOption and reused on later grants. Denials are only
     * logged.
     */
    public void requestLocationPermission() {
        // 定位
        com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                com.jess.arms.utils.LogUtils.debugInfo(TAG, "onRequestPermissionSuccess");

                if (locationHelper == null) {
                    locationHelper = new LocationManager(application);
                    locationHelper.setListener(locationListener);
                    locationHelper.updateOption(locationHelper.createSingleOption());
                }

                locationHelper.startLocation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
                for (String s : list) {
                    com.jess.arms.utils.LogUtils.debugInfo(TAG, "onRequestPermissionFailure:" + s.toString());
                }
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                for (String s : list) {
                    com.jess.arms.utils.LogUtils.debugInfo(TAG, "onRequestPermissionFailureWithAskNeverAgain:" + s.toString());
                }
            }
        }, mRootView.getRxPermissions(), errorHandler, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * On a fix with error code 0 and a city, shows the city and looks up its live weather; with an
     * empty city it asks for another fix, and any other error code is only logged.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                        mRootView.showCity(aMapLocation.getCity());
                        searchWeather(aMapLocation.getCity());
                    } else {
                        locationHelper.startLocation();
                    }
                } else {
                    com.jess.arms.utils.LogUtils.debugInfo("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Creates the WeatherSearch and its listener once, then issues a live-weather query for city
     * on every call. Only live results with data are shown; forecast callbacks do nothing.
     */
    private void searchWeather(String city) {
        if (weatherSearch == null) {
            weatherSearch = new WeatherSearch(application);
            weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int errorCode) {
                    // 1000 表示查询成功
                    if (errorCode == 1000) {
                        if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                            mRootView.showWeather(localWeatherLiveResult);
                        }
                    }
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult forecastResult, int errorCode) {

                }
            });
        }
        // The query is replaced on each call, and the search runs asynchronously, with the result
        // arriving in the listener above.
        WeatherSearchQuery query = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch.setQuery(query);
        weatherSearch.searchWeatherAsyn();
    }

    /**
     * Loads the four slide animations, each set to keep its end state, and installs an app bar
     * listener that maps expand, collapse and the two in-between states to view changes.
     */
    public void initAnimations() {
        slideOutLeft = AnimationUtils.loadAnimation(application, R.anim.slide_out_to_left);
        slideInLeft = AnimationUtils.loadAnimation(application, R.anim.slide_in_from_left);
        slideOutRight = AnimationUtils.loadAnimation(application, R.anim.slide_out_to_right);
        slideInRight = AnimationUtils.loadAnimation(application, R.anim.slide_in_from_right);

        slideInLeft.setFillAfter(true);
        slideOutLeft.setFillAfter(true);
        slideInRight.setFillAfter(true);
        slideOutRight.setFillAfter(true);

        AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener();
        appBarStateChangeListener.setOnStateChangedListener(new AppBarStateChangeListener.OnStateChangedListener() {
            @Override
            public void onExpanded() {
                com.jess.arms.utils.LogUtils.debugInfo("展开===========");
                mRootView.setTabVisibility(View.INVISIBLE);

                mRootView.collapseMoreSpan(null);
            }

            @Override
            public void onCollapsed() {
                com.jess.arms.utils.LogUtils.debugInfo("折叠===========");
                mRootView.setHeaderVisibility(View.GONE);
                mRootView.setTabVisibility(View.VISIBLE);

                // Collapsing shows currentVehicle in the toolbar; animationReversed decides
                // whether the in-animations go through showToolbarActions or startExpandAnimation.
                mRootView.showCurrentVehicle(currentVehicle);

                if (animationReversed) {
                    mRootView.showToolbarActions(slideInLeft, slideInRight);
                } else {
                    mRootView.startExpandAnimation(slideInLeft, slideInRight);
                }
            }

            @Override
            public void onInternediate() {
                com.jess.arms.utils.LogUtils.debugInfo("中间状态===========");
            }

            @Override
            public void onInternediateFromExpand() {
                com.jess.arms.utils.LogUtils.debugInfo("展开向折叠时的中间状态===========");

                mRootView.expandMoreSpan(null);
            }

            @Override
            public void onInternediateFromCollapsed() {
                com.jess.arms.utils.LogUtils.debugInfo("折叠向展开时的中间状态===========");

                // Leaving the collapsed state plays the out-animations, in reversed or normal
                // form, then shows the header again.
                if (animationReversed) {
                    mRootView.startReverseCollapseAnimation(slideOutLeft, slideOutRight);
                } else {
                    mRootView.hideToolbarEquipmentName(slideOutLeft, slideOutRight);
                }

                mRootView.setHeaderVisibility(View.VISIBLE);
            }
        });

        mRootView.setAppBarListener(appBarStateChangeListener);
    }

    /**
     * Card fragments for vehicles flagged for the main page, in list order; rebuilt from scratch
     * by updateFragments and read by the update methods to reach each card's vehicle. These are
     * the positions selectCurrentVehicle takes.
     */
    private List<Fragment> fragments;

    /**
     * Fetches the list and, on success, fills vehicles in place with the "D3" entries, runs the
     * Bluetooth check and rebuilds cards. Unlike loadVehicles it leaves currentVehicle alone, so
     * it may still be an object from an earlier list.
     */
    public void reloadVehicles() {
        mModel.getVehicleList(null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showVehicleListLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideVehicleListLoading)
                .subscribe(new ErrorHandleSubscriber<GetVehicleListResponse>(errorHandler) {
                    @Override
                    public void onNext(GetVehicleListResponse response) {
                        if (response.isSuccessed()) {
                            if (vehicles != null) {
                                // Cleared in place rather than replaced, so anyone holding the
                                // list from getVehicles sees the new contents.
                                vehicles.clear();
                            } else {
                                vehicles = new ArrayList<>();
                            }

                            if (response.getData() != null && response.getData().size() > 0) {
                                //过滤出满足条件的设备，这里是只处理D3类型的设备
                                for (VehicleStateBean v : response.getData()) {
                                    if (v.getDeviceType().equals("D3")) {
                                        vehicles.add(v);
                                    }
                                }
                            }

                            checkBluetoothForVehicles(vehicles);
                            refreshMainpageCards();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Feeds the whole list to the equipment adapter and builds cards only for vehicles flagged for
     * the main page; for example, three vehicles with one flagged give three list rows and one
     * card.
     */
    private void refreshMainpageCards() {
        equipmentAdapter.setEquipments(vehicles);

        List<VehicleStateBean> homePageVehicles = new ArrayList<>();
        if (vehicles != null && vehicles.size() > 0) {
            for (VehicleStateBean vehicle : vehicles) {
                if (vehicle.isOnMainpage()) {
                    homePageVehicles.add(vehicle);
                }
            }
        }

        updateFragments(homePageVehicles);
    }

    /**
     * Discards all card fragments and creates a new one per vehicle. The adapter is built once
     * around this same list object, so later rebuilds only need notifyDataSetChanged and a banner
     * refresh.
     */
    private void updateFragments(List<VehicleStateBean> fragmentVehicles) {
        //重新生成卡片视图
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();

        if (fragmentVehicles != null && fragmentVehicles.size() > 0) {
            for (VehicleStateBean vehicle : fragmentVehicles) {
                CardHomePageFragment fragment = CardHomePageFragment.newInstance(vehicle);
                fragments.add(fragment);
            }
        }

        if (fragmentAdapter == null) {
            fragmentAdapter = new FragmentListAdapter(fragmentManager, fragments);
            mRootView.setFragmentAdapter(fragmentAdapter);
        } else {
            fragmentAdapter.notifyDataSetChanged();
            mRootView.refreshBanner(fragmentAdapter);
        }

        // currentVehicle is kept if already set and otherwise defaults to the first card's
        // vehicle; with no cards it is cleared, and null is then passed to the view.
        if (fragmentVehicles != null && fragmentVehicles.size() > 0) {
            if (currentVehicle == null) {
                currentVehicle = fragmentVehicles.get(0);
            }
        } else {
            currentVehicle = null;
        }

        mRootView.showCurrentVehicle(currentVehicle);
    }

    /**
     * Clears the reversed flag and plays the in-animations; initAnimations must have run.
     */
    public void animateHomeIn() {
        animationReversed = false;
        mRootView.startExpandAnimation(slideInLeft, slideInRight);
    }

    /**
     * Sets the reversed flag and plays the out-animations, so the next collapse goes through
     * showToolbarActions.
     */
    public void animateHomeOut() {
        animationReversed = true;
        mRootView.startReverseCollapseAnimation(slideOutLeft, slideOutRight);
    }

    /**
     * Does nothing when no socket was opened or it was already unsubscribed.
     */
    public void closeSocket() {
        if (socketSubscription != null && !socketSubscription.isUnsubscribed()) {
            socketSubscription.unsubscribe();
        }
    }

    /**
     * Opens the WebSocket with the stored token as a query parameter and keeps the subscription
     * for closeSocket. Text frames go to handleSocketMessage; binary frames are only passed to the
     * base class.
     */
    public void connectSocket() {
        socketSubscription = com.dhh.websocket.RxWebSocket.get("ws://socket.example:80/wsserver?x-auth-token="
                + String.valueOf((Object) com.orhanobut.hawk.Hawk.get("key_token")))
                .subscribe(new com.dhh.websocket.WebSocketSubscriber() {

                    @Override
                    protected void onReconnect() {
                        super.onReconnect();
                        com.jess.arms.utils.LogUtils.debugInfo(TAG, "socket onReconnect");
                    }

                    @Override
                    protected void onMessage(@NonNull String text) {
                        // 处理收到的文本消息
                        handleSocketMessage(text);
                    }

                    @Override
                    public void onError(Throwable t) {
                        com.jess.arms.utils.LogUtils.debugInfo(TAG, "socket error:" + t.getMessage());

                        // An HTTP 401 on the socket logs the user out with a message; any other
                        // error is only logged.
                        if (t instanceof HttpException) {
                            int code = ((HttpException) t).code();
                            if (code == 401) {
                                AppUtils.logout("身份已过期，请重新登录[Socket]");
                            }
                        }
                    }

                    @Override
                    protected void onOpen(@NonNull WebSocket webSocket) {
                        super.onOpen(webSocket);
                        Log.d(TAG, "socket onOpen:");
                    }

                    @Override
                    protected void onMessage(@NonNull ByteString text) {
                        super.onMessage(text);

                    }

                    @Override
                    protected void onClose() {
                        super.onClose();
                        Log.d(TAG, "socket onClose:");
                    }
                });
    }

    /**
     * Parses a frame as JSON and acts on its "type". "VEHICLESTATE" is decoded with the app's Gson
     * into a MsgVehicleStateBean, posted on EventBus under "update_msg_socket_bike_state", and its
     * state is copied into each matching list entry and card vehicle; "KICKOUT" logs out with the
     * "data" text. Frames without "type", with another type or with bad JSON are dropped.
     */
    private void handleSocketMessage(String text) {
        com.jess.arms.utils.LogUtils.warnInfo(TAG, "socket msg receive:" + text);

        try {
            JSONObject data = new JSONObject(text);
            if (data.has("type")) {
                if (data.getString("type").equals("VEHICLESTATE")) {
                    MsgVehicleStateBean vehicleStateBean = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).gson().fromJson(text, MsgVehicleStateBean.class);
                    EventBus.getDefault().post(vehicleStateBean, "update_msg_socket_bike_state");

                    if (vehicleStateBean != null) {
                        if (vehicles != null && vehicles.size() > 0) {
                            for (int i = 0; i < vehicles.size(); i++) {
                                VehicleStateBean v = vehicles.get(i);
                                if (vehicleStateBean.getData().getId() == v.getId()) {
                                    vehicles.get(i).setState(vehicleStateBean.getData().getState());

                                    if (equipmentAdapter != null) {
                                        final int index = i;
                                        // The index is copied into a final local for the lambda;
                                        // the row refresh runs later on the main looper and reads
                                        // vehicles at that index as it stands then.
                                        mainHandler.post(() -> refreshEquipmentItem(index));
                                    }
                                }
                            }
                        }
                    }

                    // Cards hold their own vehicle objects, so they are patched separately and
                    // told through a Message with what = 0 and the vehicle as obj; this call is
                    // made directly, not through mainHandler.
                    if (fragments != null && fragments.size() > 0) {
                        for (int j = 0; j < fragments.size(); j++) {
                            CardHomePageFragment homePageFragment = (CardHomePageFragment) fragments.get(j);
                            VehicleStateBean fv = homePageFragment.getVehicleState();
                            if (fv != null && vehicleStateBean != null
                                    && vehicleStateBean.getData() != null
                                    && vehicleStateBean.getData().getId() == fv.getId()) {
                                fv.setState(vehicleStateBean.getData().getState());

                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = fv;

                                homePageFragment.setData(msg);
                            }
                        }
                    }
                } else if (data.getString("type").equals("KICKOUT")) {
                    String message = data.getString("data");
                    AppUtils.logout(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-renders one row from the list entry at index as it stands when the posted task runs.
     */
    private void refreshEquipmentItem(int index) {
        equipmentAdapter.updateItem(vehicles.get(index), index);
    }

    /**
     * Starts the BLE service for the list when AppUtils finds a manageable vehicle and Bluetooth
     * is on, asks the user to enable it when it is off, and stops the service when no vehicle is
     * manageable. The parameter shadows the field, so the caller decides which list is checked.
     */
    private void checkBluetoothForVehicles(List<VehicleStateBean> vehicles) {
        refreshing = true;
        if (AppUtils.hasManageableVehicle(vehicles)) {
            BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter defaultBluetoothAdapter = bluetoothManager.getAdapter();
            if (defaultBluetoothAdapter != null && (defaultBluetoothAdapter.isEnabled())) {
                mRootView.startBleService(vehicles);
            } else if ((defaultBluetoothAdapter != null && !defaultBluetoothAdapter.isEnabled())) {
                mRootView.requestBluetoothEnable();

                return;
            }
        } else {
            mRootView.stopBleService();
        }

        refreshing = false;
    }

    /**
     * Opens the status screen with the tapped vehicle as the "extra_equipment" extra.
     */
    private void openEleBikeStatus(VehicleStateBean equipment) {
        Intent intent = new Intent(application, EleBikeStatusActivity.class);
        intent.putExtra("extra_equipment", equipment);
        mRootView.launchActivity(intent);
    }

    /**
     * "D3" vehicles from the last successful load, or the list adopted by updateVehicleList;
     * filled in place by both load methods and patched by socket, alarm and update calls.
     */
    private List<VehicleStateBean> vehicles;

    /**
     * Shows a bottom dialog whose layout depends on whether the vehicle is already on the main
     * page; confirming sends the opposite flag, so the same long press pins or unpins.
     */
    private void showStickDialog(FragmentManager fragmentManager, VehicleStateBean vehicle) {
        DyDialog stickDialog;
        ViewConvertListener convertListener;
        if (vehicle.isOnMainpage()) {
            stickDialog = DyDialog.init()
                    .setLayoutId(R.layout.layout_stick_nostick_home_page);
            convertListener = new ViewConvertListener() {
                @Override
                public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                    holder.getView(R.id.tv_stick_confirm).setOnClickListener(view -> confirmStick(dialog, vehicle, view));
                    holder.getView(R.id.tv_stick_cancel).setOnClickListener(view -> dismissDialog(dialog, view));
                }

                private void confirmStick(BaseDyDialog dialog, VehicleStateBean vehicle, View view) {
                    // The dialog closes first, then the request clears the vehicle's main-page
                    // flag.
                    dialog.dismiss();

                    setOnMainpage(vehicle.getId(), false);
                }

                private void dismissDialog(BaseDyDialog dialog, View view) {
                    dialog.dismiss();
                }
            };
        } else {
            stickDialog = DyDialog.init()
                    .setLayoutId(R.layout.layout_stick_home_page);
            convertListener = new ViewConvertListener() {
                @Override
                public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                    holder.getView(R.id.tv_stick_confirm).setOnClickListener(view -> confirmStick(dialog, vehicle, view));
                    holder.getView(R.id.tv_stick_cancel).setOnClickListener(view -> dismissDialog(dialog, view));
                }

                private void confirmStick(BaseDyDialog dialog, VehicleStateBean vehicle, View view) {
                    dialog.dismiss();

                    // Sets the flag to true for a vehicle that is not yet on the main page.
                    setOnMainpage(vehicle.getId(), true);
                }

                private void dismissDialog(BaseDyDialog dialog, View view) {
                    dialog.dismiss();
                }
            };
        }
        stickDialog.setConvertListener(convertListener)
                .setDimAmount(0.4f)
                .setShowBottom(true)
                .setAnimStyle(R.style.DefaultAnimation)
                .show(fragmentManager);
    }

    /**
     * Sends the flag with the id as a decimal string; on success the list is reloaded so the cards
     * reflect the new flag, and on failure the server message is shown.
     */
    private void setOnMainpage(long vehicleId, boolean onMainpage) {
        mModel.setVehicleState(vehicleId + "", onMainpage)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showStickLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideStickLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccessed()) {
                            //刷新view
                            reloadVehicles();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The loading helpers declare throws Exception to fit the RxJava Action and Consumer types
     * taken by doAfterTerminate and doOnSubscribe; each pair only toggles the view's shared
     * loading indicator.
     */
    private void hideApplyLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * The disposable is not used; only the view's loading indicator is shown.
     */
    private void showApplyLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideBindLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void showBindLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideStickLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void showStickLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideVehicleListLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void showVehicleListLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideListLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void showListLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }
}
