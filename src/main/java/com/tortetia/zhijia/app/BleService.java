/*
 * Runs as a foreground Android service that scans for vehicle Bluetooth LE modules, connects to
 * them, authenticates, and exchanges comma-separated text commands such as lock, acc, lon and lat.
 * When a device has no BLE link, the acc switches and some UI commands go to a network API
 * instead. BLE callbacks and worker threads hand almost all work back to the main-thread Handler
 * as numbered messages, and most shared flags and per-device maps change there. A connection runs
 * through scan, connect, notify subscription, an auth write, and then a keep-alive thread that
 * polls RSSI every 200 ms and can switch acc after three strong or three weak readings in a row.
 * Each write waits for a notification whose type field matches the pending command, and a 10
 * second timer reports a failure if no matching reply arrives.
 */
package com.tortetia.zhijia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.manager.LocationManager;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.MsgVehicleStateBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.hjq.toast.ToastUtils;
import com.jess.arms.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The service is started but not bound, and is kept in the foreground so the BLE links and
 * location updates keep running. Its vehicle list is refreshed by intent extras and EventBus
 * events.
 */
public class BleService extends Service {
    private final String TAG = "BleService";
    /**
     * Comes from the extra_all_cars intent extra and stays null until a start command carries a
     * non-empty list. BLE devices are matched to entries by name suffix (the IMEI), and network
     * commands are matched by id.
     */
    private List<VehicleStateBean> vehicles;

    /**
     * Measured in dBm. A reading strictly below -80 extends the weak streak, and any other reading
     * resets it.
     */
    private final int weakRssiThreshold = -80;
    /**
     * A reading strictly above -70 extends the strong streak. A value such as -75 is neither weak
     * nor strong, so it resets both streaks.
     */
    private final int strongRssiThreshold = -70;
    /**
     * Bundle key for the BleDevice carried by messages 9, 10 and 11.
     */
    private final String bleDeviceKey = "key_ble_device";
    /**
     * Bundle key for the command text carried alongside the device in those same messages.
     */
    private final String msgKey = "key_msg";
    private List<BleDevice> discoveredDevices = new ArrayList<>();
    /**
     * Stops scan results from starting a second connection. It is set in onStartConnect and
     * cleared by messages 1 and 2, by a disconnect, and by any connect failure that is not a
     * timeout.
     */
    private boolean connecting = false;
    /**
     * A single counter shared by all devices that counts connect timeouts. Timeouts 1 to 5 trigger
     * a retry. The 6th exceeds 5, so failure is reported and the counter returns to 0.
     */
    private int connectFailCount = 0;
    private Map<String, Integer> deviceRetryCounts = new HashMap<>();
    private int pendingOrderCount = 0;
    private int pendingAckCount = 0;
    /**
     * True while a BLE command or a network acc command is in flight. Handler cases 6 and 7 and
     * UI-initiated sends do nothing while it is set. It is cleared by messages 1, 2, 9 and 10 and
     * after each network request ends.
     */
    private boolean writing = false;
    /**
     * Keyed by device name. A keep-alive thread is named after its device and finds that device
     * here, so the entry must exist before the thread starts.
     */
    private Map<String, BleDevice> connectedDevices = new HashMap<>();
    /**
     * Holds one keep-alive thread per device name, so a second auth success for the same device
     * does not start a parallel RSSI loop.
     */
    private Map<String, Thread> keepAliveThreads = new HashMap<>();
    /**
     * Holds each device's current run of consecutive weak RSSI readings. It is reset when the
     * auto-acc rule is inactive and on disconnect.
     */
    private Map<String, Integer> weakRssiCounts = new HashMap<>();
    private Map<String, Integer> strongRssiCounts = new HashMap<>();
    /**
     * Set true only when authentication succeeds, and set false on a connect failure or a
     * disconnect. isDeviceConnected reads it, so a device that is linked but not yet authenticated
     * counts as not connected.
     */
    private Map<String, Boolean> connectionStates = new HashMap<>();
    /**
     * Together with pendingCommand, this describes the single command awaiting a reply across all
     * devices. Every write overwrites both fields, and a matching notification clears them.
     */
    private BleDevice currentDevice;
    private String pendingCommand;
    /**
     * Holds the raw text of the latest notification. It is compared against pendingCommand and
     * then cleared once handled.
     */
    private String receivedMessage;
    private BleScanCallback scanCallback;//扫描回调
    private BleGattCallback gattCallback;//连接回调
    private BleWriteCallback writeCallback;//写入回调
    private BleNotifyCallback notifyCallback;//订阅回调
    /**
     * Holds the response-timeout timer for the current write. Each write cancels the previous
     * timer, so only the newest command can time out.
     */
    private Timer timer;
    private TimerTask timerTask;
    private LocationManager locationManager;
    /**
     * Holds the last successful location fix. After a lock or acc-off acknowledgement its
     * longitude and latitude are written to the vehicle. It is cleared in releaseBle.
     */
    private AMapLocation lastLocation;
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only error code 0 replaces lastLocation, so a failed fix leaves the previous
            // position in use.
            if (null != location) {

                //errCode等于0代表定位成功
                if (location.getErrorCode() == 0) {

                    lastLocation = location;
                    LogUtils.debugInfo(TAG, "location:" + "       " + "lat:" + lastLocation.getLatitude() + "      " + "lng:" + lastLocation.getLongitude());
                } else {

                    LogUtils.debugInfo("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());

                }
            }
        }
    };
    private AlertDialog progressDialog;
    /**
     * Main-thread dispatcher keyed by msg.what. The codes are: 1 auth succeeded, 2 connect or auth
     * failed, 3 subscribe, 4 write auth, 5 reconnect, 6 acc on, 7 acc off, 8 read RSSI, 9 write
     * acknowledged, 10 write failed, and 11 perform a queued write. The no-argument Handler binds
     * to the looper of the thread that builds the service, which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clearing both flags lets the next scan result or UI command go ahead after
                    // authentication succeeds.
                    writing = false;
                    connecting = false;

                    BleDevice bleDevice = (BleDevice) msg.obj;
                    // The device is stored before the keep-alive thread starts, because that
                    // thread looks itself up here by its own name.
                    connectedDevices.put(bleDevice.getName(), bleDevice);
                    LogUtils.debugInfo(TAG, "连接并鉴权成功");
                    connectionStates.put(bleDevice.getName(), true);

                    //通知蓝牙连接状态变化
                    EventBus.getDefault().post("", "ble_state_changed");

                    //开始蓝牙保活
                    if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getName())) {
                        // A new loop starts only if this device has no thread or its previous loop
                        // has ended, for example after a disconnect made it leave its while loop.
                        if (keepAliveThreads.get(bleDevice.getName()) == null || !keepAliveThreads.get(bleDevice.getName()).isAlive()) {
                            Thread keepAliveThread = new Thread(() -> keepAlive());
                            // The thread name carries the device name, which is how keepAlive
                            // knows which device to poll.
                            keepAliveThread.setName(bleDevice.getName());
                            keepAliveThread.start();
                            keepAliveThreads.put(keepAliveThread.getName(), keepAliveThread);
                        }
                    }
                    break;
                case 2:
                    writing = false;
                    connecting = false;
                    BleDevice bleDevice1 = (BleDevice) msg.obj;
                    LogUtils.debugInfo(TAG, "连接并鉴权失败" + bleDevice1.getName());
                    break;
                case 3:
                    BleDevice bleDevice2 = (BleDevice) msg.obj;
                    // This runs 200 ms after a connect success. Notify subscription must succeed
                    // before the auth write, because the auth reply arrives as a notification.
                    subscribeNotify(bleDevice2);
                    break;
                case 4:
                    BleDevice bleDevice3 = (BleDevice) msg.obj;
                    //验权
                    String username = (String) com.orhanobut.hawk.Hawk.get("key_username");
                    if (!TextUtils.isEmpty(username)) {
                        // Sends a command such as auth,alice. A notification whose type field is
                        // auth and whose result field is 1 then completes the connection.
                        String saveToken = "auth," + username;
                        LogUtils.debugInfo("Ble 鉴权信息：" + saveToken);
                        writeCommandAsync(bleDevice3, saveToken);
                    }
                    break;
                case 5:
                    BleDevice bleDevice4 = (BleDevice) msg.obj;
                    connectDevice(bleDevice4);
                    break;
                case 6:
                    BleDevice bleDevice5 = (BleDevice) msg.obj;

                    VehicleStateBean vehicleStateBean = findVehicleByDevice(bleDevice5);
                    // Acc-on goes ahead only for a known vehicle with no write in flight whose acc
                    // is not already on. A null state is treated as acc off and passes through.
                    if (vehicleStateBean == null || writing) {
                        break;
                    } else if (vehicleStateBean.getState() != null && vehicleStateBean.getState().getAcc()) {
                        break;
                    }

                    // The command goes over BLE when a link exists. Otherwise the network command
                    // ACCON is sent for the vehicle id.
                    if (com.clj.fastble.BleManager.getInstance().isConnected(bleDevice5)) {
                        LogUtils.debugInfo(TAG, "通过Ble acc开 指令下发       " + bleDevice5.getName());

                        writeCommandAsync(bleDevice5, "acc,1");
                    } else {
                        //未连接蓝牙，通过网络下发指令
                        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).repositoryManager().obtainRetrofitService(ZhijiaApi.class)
                                .sendCommand(vehicleStateBean.getId() + "", "ACCON", null)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(disposable -> {
                                    // The network request also holds the writing flag, so RSSI
                                    // polling cannot queue a duplicate acc command while it runs.
                                    writing = true;
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .doAfterTerminate(() -> {
                                    writing = false;
                                })
                                .subscribe(new ErrorHandleSubscriber<BaseResponse>(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).rxErrorHandler()) {
                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        if (baseResponse != null) {
                                            LogUtils.debugInfo(TAG, "ACC开 执行结果:" + baseResponse.isSuccessed());
                                            if (baseResponse.isSuccessed()) {
                                                // Local state changes only after the server reports
                                                // success, and the UI is then refreshed through
                                                // update_order_view.
                                                if (vehicleStateBean.getState() != null) {
                                                    vehicleStateBean.getState().setLocked(false);
                                                    vehicleStateBean.getState().setAcc(true);
                                                    //更新视图
                                                    EventBus.getDefault().post(vehicleStateBean, "update_order_view");

                                                }

                                            }
                                        }
                                    }
                                });
                    }
                    break;
                case 7:
                    BleDevice bleDevice6 = (BleDevice) msg.obj;

                    VehicleStateBean vehicleStateBean1 = findVehicleByDevice(bleDevice6);
                    if (vehicleStateBean1 == null || writing) {
                        break;
                    } else if (vehicleStateBean1.getState() == null || !vehicleStateBean1.getState().getAcc()) {
                        break;
                    }

                    if (com.clj.fastble.BleManager.getInstance().isConnected(bleDevice6)) {
                        LogUtils.debugInfo(TAG, "通过Ble acc关 指令下发      " + bleDevice6.getName());
                        writeCommandAsync(bleDevice6, "acc,0");
                    } else {
                        //未连接蓝牙，通过网络下发指令
                        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).repositoryManager().obtainRetrofitService(ZhijiaApi.class)
                                .sendCommand(vehicleStateBean1.getId() + "", "ACCOFF", null)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(disposable -> {
                                    writing = true;
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .doAfterTerminate(() -> {
                                    writing = false;
                                })
                                .subscribe(new ErrorHandleSubscriber<BaseResponse>(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).rxErrorHandler()) {
                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        if (baseResponse != null) {
                                            LogUtils.debugInfo(TAG, "ACC关 执行结果:" + baseResponse.isSuccessed());
                                            if (baseResponse.isSuccessed()) {
                                                if (vehicleStateBean1.getState() != null) {
                                                    vehicleStateBean1.getState().setLocked(true);
                                                    vehicleStateBean1.getState().setAcc(false);
                                                    //更新视图
                                                    EventBus.getDefault().post(vehicleStateBean1, "update_order_view");
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                    break;
                case 8:
                    BleDevice bleDevice7 = (BleDevice) msg.obj;
                    // The RSSI read is asynchronous. These streak rules drive automatic acc
                    // switching only for vehicles whose autoAcc flag is true and whose state is
                    // known.
                    com.clj.fastble.BleManager.getInstance().readRssi(bleDevice7, new BleRssiCallback() {
                        @Override
                        public void onRssiSuccess(int rssi) {
                            VehicleStateBean vehicleStateBean = findVehicleByDevice(bleDevice7);


                            if (vehicleStateBean != null && vehicleStateBean.getState() != null && vehicleStateBean.getAutoAcc() != null && vehicleStateBean.getAutoAcc()) {
                                // For example, readings of -85, -90 and -82 raise the weak count
                                // to 3, so message 7 is posted and the count resets. A reading of
                                // -80 or higher in between would reset it to 0.
                                if (rssi < weakRssiThreshold) {
                                    //信号弱了
                                    Integer weakRssiTimes = weakRssiCounts.get(bleDevice7.getName());
                                    if (weakRssiTimes == null) {
                                        weakRssiTimes = 0;
                                    }
                                    weakRssiTimes++;
                                    weakRssiCounts.put(bleDevice7.getName(), weakRssiTimes);
                                } else {
                                    weakRssiCounts.put(bleDevice7.getName(), 0);
                                }

                                if (weakRssiCounts.get(bleDevice7.getName()) >= 3) {
                                    //正在骑行的车，弱信号后不关车
                                    if (!"travel".equals(vehicleStateBean.getState().getMotionStatus())) {
                                        //连续3次弱信号，关车
                                        Message message = new Message();
                                        message.what = 7;
                                        message.obj = bleDevice7;
                                        handler.sendMessage(message);
                                        weakRssiCounts.put(bleDevice7.getName(), 0);

                                    }
                                }

                                // For example, readings of -60, -65 and -68 reach a count of 3 and
                                // post message 6. At the 200 ms polling rate this takes at least
                                // about 600 ms.
                                if (rssi > strongRssiThreshold) {
                                    //信号强了
                                    Integer strongRssiTimes = strongRssiCounts.get(bleDevice7.getName());
                                    if (strongRssiTimes == null) {
                                        strongRssiTimes = 0;
                                    }
                                    strongRssiTimes++;
                                    strongRssiCounts.put(bleDevice7.getName(), strongRssiTimes);
                                } else {
                                    strongRssiCounts.put(bleDevice7.getName(), 0);
                                }

                                // Returning early skips the reset at the end of this method, so a
                                // strong streak below 3 carries over to the next reading.
                                if (strongRssiCounts.get(bleDevice7.getName()) < 3) {
                                    return;
                                }
                                //连续3次强信号，开车
                                Message message = new Message();
                                message.what = 6;
                                message.obj = bleDevice7;
                                handler.sendMessage(message);
                            } else {
                                weakRssiCounts.put(bleDevice7.getName(), 0);
                            }

                            // This is reached after message 6 has been posted or when auto-acc is
                            // inactive, and it starts the strong streak over.
                            strongRssiCounts.put(bleDevice7.getName(), 0);
                        }

                        @Override
                        public void onRssiFailure(BleException exception) {
                            LogUtils.debugInfo(TAG, "onRssiFailure      " + bleDevice7.getName() + ":      " + exception.toString());
                        }
                    });
                    break;
                case 9:
                    // Clearing the flag here lets the chained lon and lat writes below go ahead.
                    // writeCommandAsync sets it again for each of them.
                    writing = false;
                    Bundle bundle = (Bundle) msg.obj;
                    if (bundle != null) {
                        BleDevice bleDevice8 = (BleDevice) bundle.getParcelable(bleDeviceKey);
                        String result = bundle.getString(msgKey);
                        if (bleDevice8 != null && !TextUtils.isEmpty(result)) {
                            LogUtils.debugInfo(TAG, "写入成功" + bleDevice8.getName());
                            //区分指令，lock，acc，lon
                            VehicleStateBean curVehicleStateBean = findVehicleByDevice(bleDevice8);
                            // result holds the acknowledged command, not the reply. A lock,1
                            // acknowledgement marks the vehicle locked with acc off, then writes
                            // lon,<longitude>. Its acknowledgement writes lat,<latitude>, and that
                            // acknowledgement falls to the final else branch and shows success.
                            if (result.split(",")[0].equals("lock")) {
                                switch (result.split(",")[1]) {
                                    case "1":
                                        if (curVehicleStateBean != null && curVehicleStateBean.getState() != null) {
                                            curVehicleStateBean.getState().setLocked(true);
                                            curVehicleStateBean.getState().setAcc(false);
                                        }
                                        // The stored fix is converted through
                                        // AppUtils.convertCoordinate before sending. With no fix
                                        // yet, the sequence ends here and success is shown
                                        // immediately.
                                        if (lastLocation != null) {
                                            LatLng latlng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                                            latlng = AppUtils.convertCoordinate(latlng);
                                            LogUtils.debugInfo(TAG, "发位置了      " + bleDevice8.getName() + "      " + "lon,lat:      " + latlng.longitude + "," + latlng.latitude);
                                            writeCommandAsync(bleDevice8, "lon," + AppUtils.formatDecimal(latlng.longitude));
                                        } else {
                                            showOrderResult(true);
                                        }
                                        break;
                                    case "0":
                                        if (curVehicleStateBean != null && curVehicleStateBean.getState() != null) {
                                            curVehicleStateBean.getState().setLocked(false);
                                        }
                                        showOrderResult(true);
                                        break;
                                }
                            } else if (result.split(",")[0].equals("acc")) {
                                // The acc,0 acknowledgement follows the same path as lock,1,
                                // sending position afterwards. The acc,1 acknowledgement only
                                // updates state and shows success.
                                switch (result.split(",")[1]) {
                                    case "0":
                                        if (curVehicleStateBean != null && curVehicleStateBean.getState() != null) {
                                            curVehicleStateBean.getState().setLocked(true);
                                            curVehicleStateBean.getState().setAcc(false);
                                        }
                                        if (lastLocation != null) {
                                            LatLng latlng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                                            latlng = AppUtils.convertCoordinate(latlng);
                                            LogUtils.debugInfo(TAG, "发位置了      " + bleDevice8.getName() + "      lon,lat:      " + latlng.longitude + "," + latlng.latitude);
                                            writeCommandAsync(bleDevice8, "lon," + AppUtils.formatDecimal(latlng.longitude));
                                        } else {
                                            showOrderResult(true);
                                        }
                                        break;
                                    case "1":
                                        if (curVehicleStateBean != null && curVehicleStateBean.getState() != null) {
                                            curVehicleStateBean.getState().setLocked(false);
                                            curVehicleStateBean.getState().setAcc(true);
                                        }
                                        showOrderResult(true);
                                        break;
                                }
                            } else if (result.split(",")[0].equals("lon") && lastLocation != null) {
                                LatLng latlng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                                latlng = AppUtils.convertCoordinate(latlng);
                                LogUtils.debugInfo(TAG, "发lat了      " + bleDevice8.getName() + "      lon,lat:      " + latlng.longitude + "," + latlng.latitude);
                                writeCommandAsync(bleDevice8, "lat," + AppUtils.formatDecimal(latlng.latitude));
                            } else {
                                showOrderResult(true);
                            }
                            // A refresh is posted after every acknowledged command, even when no
                            // vehicle matches and the posted object is null.
                            EventBus.getDefault().post(curVehicleStateBean, "update_order_view");
                        }
                    }
                    break;

                case 10:
                    // A failure toast appears only if the progress dialog is still showing (see
                    // showOrderResult). The UI is refreshed with the vehicle's unchanged local
                    // state.
                    showOrderResult(false);
                    writing = false;
                    Bundle bundle1 = (Bundle) msg.obj;
                    if (bundle1 != null) {
                        BleDevice bleDevice9 = (BleDevice) bundle1.getParcelable(bleDeviceKey);
                        String result1 = bundle1.getString(msgKey);
                        if (bleDevice9 != null && !TextUtils.isEmpty(result1)) {
                            LogUtils.debugInfo(TAG, "写入失败" + bleDevice9.getName() + "           " + result1);

                            VehicleStateBean curVehicleStateBean = findVehicleByDevice(bleDevice9);
                            //更新视图
                            EventBus.getDefault().post(curVehicleStateBean, "update_order_view");
                        }
                    }
                    break;
                case 11:
                    Bundle bundle2 = (Bundle) msg.obj;
                    if (bundle2 != null) {
                        BleDevice bleDevice11 = (BleDevice) bundle2.getParcelable(bleDeviceKey);
                        String message1 = bundle2.getString(msgKey);
                        if (bleDevice11 != null && !TextUtils.isEmpty(message1)) {
                            // Message 11 is where a queued write actually runs, on the main
                            // thread, 200 ms after writeCommandAsync queued it.
                            writeCommand(bleDevice11, message1);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Scans the list linearly and compares ids with ==. The last matching entry wins, and the
     * result is null when the list is empty, nothing matches, or the argument is null.
     */
    private VehicleStateBean findVehicleById(VehicleStateBean vehicleStateBean) {
        VehicleStateBean vsb = null;
        if (vehicles != null && vehicles.size() > 0) {
            for (int i = 0; i < vehicles.size(); i++) {
                if (vehicleStateBean != null && vehicleStateBean.getId() == vehicles.get(i).getId()) {
                    vsb = vehicles.get(i);
                }
            }
        }
        return vsb;
    }

    /**
     * Called on subscription to a network command. It shows the progress dialog and records the
     * vehicle as the current order in the shared CurOrderBikeBean state.
     */
    private void onOrderStart(VehicleStateBean vehicleStateBean, Disposable disposable) throws Exception {
        showOrderDialog();
        CurOrderBikeBean.curOrderBike = vehicleStateBean;
        CurOrderBikeBean.isOrding = true;
    }

    /**
     * The GATT callback is created once and shared by all devices. Each callback receives its own
     * BleDevice argument, so per-device state is keyed by that device's name.
     */
    private void connectDevice(BleDevice bleDevice) {
        if (gattCallback == null) {
            gattCallback = new BleGattCallback() {
                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    LogUtils.debugInfo(TAG, "断开连接" + bleDevice.getName());
                    connectionStates.put(bleDevice.getName(), false);
                    //消息通知
                    EventBus.getDefault().post("", "ble_state_changed");

                    // Closing the GATT releases the link's resources. Resetting both streaks makes
                    // automatic acc switching start fresh after a reconnect.
                    gatt.close();
                    weakRssiCounts.put(bleDevice.getName(), 0);
                    strongRssiCounts.put(bleDevice.getName(), 0);
                    connecting = false;
                }

                @Override
                public void onStartConnect() {
                    connecting = true;
                    LogUtils.debugInfo(TAG, "开始连接");
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    LogUtils.debugInfo(TAG, "连接失败" + bleDevice.getName() + "      " + exception.toString());
                    connectionStates.put(bleDevice.getName(), false);
                    // Only a timeout retries, via message 5 after 200 ms, and connecting stays
                    // true during the retry so scan results do not start a parallel attempt. Other
                    // errors clear connecting so the next scan result may try again.
                    if (exception.getCode() == BleException.ERROR_CODE_TIMEOUT) {
                        //只有超时的情况才会进行重连
                        connectFailCount++;
                        if (connectFailCount > 5) {
                            postConnectFailed(bleDevice);
                            connectFailCount = 0;
                        } else {
                            new Thread(() -> postConnectRetry(bleDevice)).start();
                        }
                    } else {
                        connecting = false;
                    }
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    LogUtils.debugInfo(TAG, "连接成功" + bleDevice.getName());

                    // Subscription is deferred by 200 ms through message 3. connecting stays true
                    // until the auth result arrives as message 1 or 2.
                    new Thread(() -> postSubscribeDelayed(bleDevice)).start();
                }
            };
        }

        // For a link that already exists, this goes straight to message 1 without subscribing or
        // authenticating again.
        if (com.clj.fastble.BleManager.getInstance().isConnected(bleDevice)) {
            LogUtils.debugInfo(TAG, bleDevice.getName() + "已连接");
            //连接成功回调
            notifyAlreadyConnected(bleDevice);
        } else {
            com.clj.fastble.BleManager.getInstance().connect(bleDevice, gattCallback);
        }
    }

    /**
     * Sends one command and arms a 10 second reply timeout. pendingCommand and currentDevice are
     * set just before the write, and the notification handler correlates the reply against them.
     * Being synchronized keeps two writers from interleaving these assignments.
     */
    private synchronized void writeCommand(BleDevice bleDevice, String command) {
        writeCallback = new BleWriteCallback() {

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtils.debugInfo(TAG, "写入成功" + new String(justWrite));
            }

            @Override
            public void onWriteFailure(BleException e) {
                pendingCommand = null;
                // A failed auth write counts as a connection failure (message 2). Any other failed
                // write becomes message 10, which shows the failure result.
                if (command.split(",")[0].equals("auth")) {
                    postConnectFailed(bleDevice);
                } else {
                    postWriteFailed(bleDevice, command);
                }
            }
        };
        pendingCommand = command;
        currentDevice = bleDevice;
        LogUtils.debugInfo(TAG, "写入数据      " + bleDevice.getName() + "      " + command);
        // The command text is sent as bytes in the platform default charset, to a fixed service
        // and characteristic pair.
        com.clj.fastble.BleManager.getInstance().write(bleDevice, "0000a002-0000-1000-8000-00805f9b34fb", "0000c302-0000-1000-8000-00805f9b34fb", command.getBytes(), writeCallback);
        // Only one timeout is live at a time. Cancelling the previous one means an earlier
        // unanswered command is no longer reported as failed.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        //10秒内指令未得到回应则视为写入失败
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A matching reply clears pendingCommand, which turns this task into a no-op. The
                // device and command reported here are the ones captured by this write, and the
                // post goes to the main-thread Handler.
                if (!TextUtils.isEmpty(pendingCommand)) {
                    switch (pendingCommand.split(",")[0]) {
                        case "auth":
                            postConnectFailed(bleDevice);
                            break;
                        case "acc":
                        case "lock":
                        case "lon":
                        case "lat":
                            postWriteFailed(bleDevice, command);
                            break;
                    }
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 10000);
    }

    /**
     * Runs after a network command ends, whether it succeeded or failed. It hides the dialog,
     * clears the in-progress flag and refreshes the UI with the stored vehicle, which may be null.
     */
    private void onOrderFinish(VehicleStateBean vehicleStateBean) throws Exception {
        hideOrderDialog();
        CurOrderBikeBean.isOrding = false;

        VehicleStateBean setState = findVehicleById(vehicleStateBean);
        EventBus.getDefault().post(setState, "update_order_view");
    }

    /**
     * Subscribes to the notify characteristic on the same service used for writes. Replies to
     * every command, auth included, arrive through this callback.
     */
    private void subscribeNotify(BleDevice bleDevice) {
        notifyCallback = new BleNotifyCallback() {

            @Override
            public void onCharacteristicChanged(byte[] data) {
                LogUtils.debugInfo(TAG, "onCharacteristicChanged:      " + new String(data));
                receivedMessage = new String(data);

                if (!TextUtils.isEmpty(pendingCommand) && !TextUtils.isEmpty(receivedMessage)) {
                    //车上回复的指令类型与待回复的指令一致时才处理
                    if (receivedMessage.split(",")[1].equals(pendingCommand.split(",")[0])) {
                        switch (receivedMessage.split(",")[1]) {
                            case "auth":
                                //验权
                                if (receivedMessage.split(",")[2].equals("1")) {
                                    // The auth result is applied to currentDevice, the device last
                                    // written to, rather than to the device this subscription was
                                    // made for.
                                    notifyAlreadyConnected(currentDevice);
                                } else {
                                    postConnectFailed(currentDevice);
                                }
                                break;
                            case "lock":
                            case "acc":
                            case "lon":
                            case "lat":
                                if (receivedMessage.split(",")[2].equals("1")) {
                                    // On success the pending command goes to message 9, which
                                    // decides whether to chain a lon or lat write or to show the
                                    // result.
                                    postWriteMessage(currentDevice, pendingCommand);
                                } else {
                                    postWriteFailed(currentDevice, pendingCommand);
                                }
                                break;
                        }
                        // The pending state is cleared after the post calls have already received
                        // currentDevice and pendingCommand, so the timeout task then finds nothing
                        // pending.
                        receivedMessage = null;
                        pendingCommand = null;
                        currentDevice = null;

                    }
                }
            }

            @Override
            public void onNotifySuccess() {
                LogUtils.debugInfo(TAG, "订阅成功" + bleDevice.getName());
                // After a successful subscription, the auth write is scheduled 200 ms later
                // through message 4.
                new Thread(() -> postAuthDelayed(bleDevice)).start();
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtils.debugInfo(TAG, "订阅失败" + bleDevice.getName() + "      " + exception.getDescription());
                postConnectFailed(bleDevice);
            }
        };

        com.clj.fastble.BleManager.getInstance().notify(bleDevice, "0000a002-0000-1000-8000-00805f9b34fb", "0000c305-0000-1000-8000-00805f9b34fb", notifyCallback);
    }

    /**
     * Sets writing at once so competing commands back off. The write itself happens 200 ms later
     * on the main thread through message 11.
     */
    private void writeCommandAsync(BleDevice bleDevice, String command) {
        writing = true;
        new Thread(() -> postWriteDelayed(bleDevice, command)).start();
    }

    /**
     * The argument is a device name, not an address, because connectionStates is keyed by
     * getName(). It returns false when no state is recorded.
     */
    private boolean isDeviceConnected(String address) {
        return connectionStates != null && connectionStates.get(address) != null && connectionStates.get(address);
    }

    /**
     * Reports success through message 1 after the same 200 ms delay used by the other connection
     * steps.
     */
    private void notifyAlreadyConnected(BleDevice bleDevice) {
        new Thread(() -> postConnected(bleDevice)).start();
    }

    /**
     * Wraps the device and acknowledged command in a Bundle for message 9.
     */
    private void postWriteMessage(BleDevice bleDevice, String command) {
        Message message = new Message();
        message.what = 9;
        Bundle bundle = new Bundle();
        bundle.putParcelable(bleDeviceKey, bleDevice);
        bundle.putString(msgKey, command);
        message.obj = bundle;
        handler.sendMessage(message);
    }

    /**
     * On Android 8 and later a foreground notification needs a channel. This creates a
     * high-importance channel and then posts notification id 1.
     */
    private void startForegroundWithChannel() {
        NotificationManager nm = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);

        String channelId = "com.tortetia.zhijia.ble_service";
        String channelName = "之加蓝牙服务";

        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("用以维持蓝牙连接的稳定性");
        channel.enableLights(true);
        channel.setLightColor(Color.RED);

        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        nm.createNotificationChannel(channel);

        Notification notification = new Notification.Builder(this)
                .setContentTitle("之加服务运行中")
                .setContentText("之加服务运行中")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId(channelId)
                .build();
        startForeground(1, notification);
    }

    /**
     * Cancels any scan, tears down BleManager, stops location updates and drops the last fix, so a
     * recreated service starts from nothing.
     */
    private void releaseBle() {
        if (com.clj.fastble.BleManager.getInstance() != null) {
            try {
                com.clj.fastble.BleManager.getInstance().cancelScan();
            } catch (Exception e) {
                LogUtils.debugInfo(TAG, "中止扫描失败  error:" + e.toString());
            }
        }
        com.clj.fastble.BleManager.getInstance().destroy();
        if (locationManager != null) {
            locationManager.destroy();
        }
        lastLocation = null;
    }

    /**
     * Runs on a short-lived background thread. The 200 ms sleep spaces out the BLE steps, and
     * after an interrupt the message is still sent.
     */
    private void postConnected(BleDevice bleDevice) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 1;
        message.obj = bleDevice;
        handler.sendMessage(message);
    }

    /**
     * Delays a write by 200 ms and then hands the device and command to message 11 on the main
     * thread.
     */
    private void postWriteDelayed(BleDevice bleDevice, String command) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putParcelable(bleDeviceKey, bleDevice);
        bundle.putString(msgKey, command);
        message.obj = bundle;
        handler.sendMessage(message);
    }

    /**
     * Delays the auth step by 200 ms after subscription and then posts message 4.
     */
    private void postAuthDelayed(BleDevice bleDevice) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.debugInfo(TAG, "去写入鉴权");
        Message message = new Message();
        message.what = 4;
        message.obj = bleDevice;
        handler.sendMessage(message);
    }

    /**
     * Matches a device to a vehicle when the device name ends with the vehicle's IMEI. This
     * mirrors the names built in collectLockableDevices. The last match wins, and entries lacking
     * a name or IMEI are skipped.
     */
    private VehicleStateBean findVehicleByDevice(BleDevice bleDevice) {
        VehicleStateBean vhb = null;
        if (vehicles != null && vehicles.size() > 0) {
            for (int i = 0; i < vehicles.size(); i++) {
                if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getName()) && vehicles.get(i) != null && !TextUtils.isEmpty(vehicles.get(i).getImei())) {
                    if (bleDevice.getName().endsWith(vehicles.get(i).getImei())) {
                        vhb = vehicles.get(i);
                    }
                }
            }
        }
        return vhb;
    }

    /**
     * Schedules a reconnect attempt through message 5 after 200 ms.
     */
    private void postConnectRetry(BleDevice bleDevice) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 5;
        message.obj = bleDevice;
        handler.sendMessage(message);
    }

    /**
     * Schedules notify subscription through message 3 after 200 ms.
     */
    private void postSubscribeDelayed(BleDevice bleDevice) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 3;
        message.obj = bleDevice;
        handler.sendMessage(message);
    }

    /**
     * Packages the failed command for message 10, which clears writing and shows the failure
     * result.
     */
    private void postWriteFailed(BleDevice bleDevice, String command) {
        Message message = new Message();
        message.what = 10;
        Bundle bundle = new Bundle();
        bundle.putParcelable(bleDeviceKey, bleDevice);
        bundle.putString(msgKey, command);
        message.obj = bundle;
        handler.sendMessage(message);
    }

    /**
     * Message 2 clears writing and connecting. connectionStates is updated separately by the
     * caller's context where needed.
     */
    private void postConnectFailed(BleDevice bleDevice) {
        Message message = new Message();
        message.what = 2;
        message.obj = bleDevice;
        handler.sendMessage(message);
    }

    /**
     * Runs on a thread named after its device. While BleManager reports the link connected, it
     * posts an RSSI read about every 200 ms. The loop ends on disconnect or if the device is
     * missing from connectedDevices.
     */
    private void keepAlive() {
        if (!TextUtils.isEmpty(Thread.currentThread().getName())) {
            BleDevice bleDevice = connectedDevices.get(Thread.currentThread().getName());

            //连接保持期间循环读取信号强度，断开后退出
            while (bleDevice != null && com.clj.fastble.BleManager.getInstance().isConnected(bleDevice)) {
                try {
                    Thread.sleep(200);
                    postRssiRead(bleDevice);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void postRssiRead(BleDevice bleDevice) {
        Message message = new Message();
        message.what = 8;
        message.obj = bleDevice;
        handler.sendMessage(message);
    }

    /**
     * Restricts scanning to the names of eligible vehicles and does nothing when none qualify. Any
     * running scan is cancelled first so the new name filter takes effect.
     */
    private void startScan() {

        if (vehicles != null && vehicles.size() > 0) {

            List<String> address = collectLockableDevices();

            if (address != null && address.size() > 0) {
                if (com.clj.fastble.BleManager.getInstance() != null) {
                    try {
                        com.clj.fastble.BleManager.getInstance().cancelScan();
                    } catch (Exception e) {
                        LogUtils.debugInfo(TAG, "中止扫描失败  error:" + e.toString());
                    }
                }

                com.clj.fastble.scan.BleScanRuleConfig scanRuleConfig = new com.clj.fastble.scan.BleScanRuleConfig.Builder()
                        .setDeviceName(true, address.toArray(new String[address.size()]))     // 只扫描指定名称的设备
                        .setAutoConnect(true)
                        .setScanTimeOut(0L)
                        .build();
                com.clj.fastble.BleManager.getInstance().initScanRule(scanRuleConfig);
                com.clj.fastble.BleManager.getInstance().scan(scanCallback);
            }
        }
    }

    /**
     * A vehicle qualifies when it is manageable, has an IMEI, is not emergency-braked (a null flag
     * counts as not braked) and is marked BLE-connectable. For example, device type 3 with IMEI
     * 123456 yields the name DY3123456.
     */
    private List<String> collectLockableDevices() {
        List<String> address = new ArrayList<>();
        for (int i = 0; i < vehicles.size(); i++) {
            VehicleStateBean vehicleStateBean = vehicles.get(i);
            if (vehicleStateBean.isManageable() && !TextUtils.isEmpty(vehicleStateBean.getImei())) {
                if (vehicleStateBean.getState() == null || vehicleStateBean.getState().getEmergencyBrake() == null || !vehicleStateBean.getState().getEmergencyBrake()) {
                    if (vehicleStateBean.getBleConnectable() != null && vehicleStateBean.getBleConnectable())
                        address.add("DY" + vehicleStateBean.getDeviceType() + vehicleStateBean.getImei());
                }
            }
        }

        return address;
    }

    /**
     * Fallback for versions before Android 8, where no channel is needed. Below API 18 a bare
     * Notification is used.
     */
    private void startForegroundCompat() {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle("之加服务运行中");
            builder.setContentText("之加服务运行中");
            notification = builder.build();
        } else {
            notification = new Notification();
        }
        startForeground(1, notification);
    }

    /**
     * Handles commands raised by screens. The command goes over BLE only when no write is in
     * flight and the device has passed authentication, and a progress dialog is shown first.
     * Otherwise the UI is refreshed with the vehicle's unchanged state.
     */
    @Subscriber(tag = "send_order_in_pages")
    private void sendOrdersInpages(Bundle bundle) {
        if (bundle != null) {
            String curSending = bundle.getString("key_order");
            VehicleStateBean vehicleStateBean = (VehicleStateBean) bundle.getParcelable("key_vehicle");
            if (!TextUtils.isEmpty(curSending) && vehicleStateBean != null) {
                BleDevice bleDevice = AppUtils.findBleDevice(vehicleStateBean);
                if (bleDevice != null) {

                    LogUtils.debugInfo(TAG, "界面中操作，发送指令      " + bleDevice.getName() + "       " + curSending);

                    if (!writing && isDeviceConnected(bleDevice.getName())) {
                        //弹出提示框
                        showOrderDialog();
                        writeCommandAsync(bleDevice, curSending);
                    } else {
                        if (!isDeviceConnected(bleDevice.getName())) {
                            switch (curSending) {
                                case "lock,1":
                                case "lock,0":
                                case "acc,1":
                                case "acc,0":
                                    if (!TextUtils.isEmpty("")) {
                                        sendOrder(vehicleStateBean, "");
                                    }
                                    break;
                                default:
                                    if (!TextUtils.isEmpty("")) {
                                        sendOrder(vehicleStateBean, "");
                                    }
                                    break;
                            }
                        }
                        EventBus.getDefault().post(vehicleStateBean, "update_order_view");
                    }
                }
            }
        }
    }

    /**
     * Copies only the autoAcc flag onto the stored vehicle with the same id. That flag decides
     * whether RSSI streaks switch acc automatically.
     */
    @Subscriber(tag = "update_bike")
    private void updateBike(VehicleStateBean vehicleStateBean) {
        VehicleStateBean targetVehicleStateBean = null;
        if (vehicles != null && vehicles.size() > 0) {
            for (int i = 0; i < vehicles.size(); i++) {
                if (vehicleStateBean != null) {
                    if (vehicles.get(i).getId() == vehicleStateBean.getId()) {
                        targetVehicleStateBean = vehicles.get(i);
                    }
                }
            }
        }

        if (vehicleStateBean != null && targetVehicleStateBean != null) {
            if (vehicleStateBean.getId() == targetVehicleStateBean.getId()) {
                targetVehicleStateBean.setAutoAcc(vehicleStateBean.getAutoAcc());
            }
        }
    }

    /**
     * Replaces the stored vehicle's state when a VEHICLESTATE socket message arrives for its id.
     * Auto-acc, the travel check and scan eligibility all read this state.
     */
    @Subscriber(tag = "update_msg_socket_bike_state")
    private void updateBikeState(MsgVehicleStateBean msgVehicleStateBean) {

        VehicleStateBean targetVehicleStateBean = null;
        if (vehicles != null && vehicles.size() > 0) {
            for (int i = 0; i < vehicles.size(); i++) {
                if (msgVehicleStateBean != null && msgVehicleStateBean.getData() != null) {
                    if (vehicles.get(i).getId() == msgVehicleStateBean.getData().getId()) {
                        targetVehicleStateBean = vehicles.get(i);
                    }
                }
            }
        }

        if (msgVehicleStateBean != null && msgVehicleStateBean.getType().equals("VEHICLESTATE") && targetVehicleStateBean != null) {
            if (msgVehicleStateBean.getData().getId() == targetVehicleStateBean.getId()) {
                targetVehicleStateBean.setState(msgVehicleStateBean.getData().getState());
            }
        }
    }

    /**
     * The location manager is created once, but startLocation is called on every start command.
     */
    public void initLocation() {
        if (locationManager == null) {
            locationManager = new LocationManager(getApplicationContext());
            locationManager.setListener(locationListener);
            locationManager.updateOption(locationManager.createLocationOption());
        }
        locationManager.startLocation();
    }

    /**
     * Sends a command over the network. onOrderStart runs on subscription and onOrderFinish after
     * termination. On success, LOCKON, LOCKOFF, ACCON and ACCOFF update the cached lock and acc
     * flags to match.
     */
    public void sendOrder(VehicleStateBean vehicleStateBean, String command) {
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).repositoryManager().obtainRetrofitService(ZhijiaApi.class)
                .sendCommand(vehicleStateBean.getId() + "", command, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    onOrderStart(vehicleStateBean, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    onOrderFinish(vehicleStateBean);
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getApplicationContext()).rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessed()) {
                            showToast(getApplication().getString(R.string.order_success));
                            CurOrderBikeBean.isOrdeSuccess = true;
                            //更改车辆状态
                            VehicleStateBean setState = findVehicleById(vehicleStateBean);

                            if (setState.getState() != null) {
                                if (command.equals("LOCKON")) {
                                    setState.getState().setLocked(true);
                                    setState.getState().setAcc(false);
                                } else if (command.equals("LOCKOFF")) {
                                    setState.getState().setLocked(false);
                                } else if (command.equals("ACCON")) {
                                    setState.getState().setLocked(false);
                                    setState.getState().setAcc(true);
                                } else if (command.equals("ACCOFF")) {
                                    setState.getState().setLocked(true);
                                    setState.getState().setAcc(false);
                                }
                            }
                        } else {
                            // Server code 10601 increments a shared error count. For example, with
                            // counts 0 through 3 the server message is shown, and at 4 a generic
                            // message replaces it. Any other failure resets the count to 0, and
                            // success leaves it unchanged.
                            if (baseResponse.getCode() == 10601) {
                                if (CurOrderBikeBean.orderErrorTimes > 3) {
                                    showToast(getApplication().getString(R.string.order_error05));
                                } else {
                                    showToast(baseResponse.getMessage());
                                }
                                CurOrderBikeBean.orderErrorTimes++;
                            } else {
                                CurOrderBikeBean.orderErrorTimes = 0;
                                showToast(baseResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToast(getApplication().getString(R.string.order_error04));
                    }
                });
    }

    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    /**
     * A toast appears only while the dialog is showing, so commands sent without a dialog, such as
     * automatic acc switching, produce no toast. The dialog is cancelled whenever it exists.
     */
    public void showOrderResult(boolean result) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                if (result) {
                    ToastUtils.show(getString(R.string.order_success));
                } else {
                    ToastUtils.show(getString(R.string.order_error01));
                }
            }
            progressDialog.cancel();
        }
    }

    /**
     * A dialog needs an activity window, so this uses the app's current activity and returns
     * silently if there is none. A new dialog replaces the stored one on every call.
     */
    public void showOrderDialog() {
        Activity activity;
        if (com.jess.arms.integration.AppManager.getAppManager() != null) {
            if (com.jess.arms.integration.AppManager.getAppManager().getCurrentActivity() != null) {
                activity = com.jess.arms.integration.AppManager.getAppManager().getCurrentActivity();
            } else {
                return;
            }
        } else {
            return;
        }
        progressDialog = new DyProgressDialog.Builder()
                .setContext(activity)
                .setMessage(getString(R.string.loading))
                .setTheme(R.style.SpotsDialogDefault)
                .build();
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideOrderDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        // Registering before any BLE work means the UI command and state events are received from
        // the start.
        EventBus.getDefault().register(this);

        // Configures the shared BleManager: two reconnect attempts 3 s apart, up to 20 links, a 3
        // s connect timeout and a 10 s operation timeout.
        com.clj.fastble.BleManager.getInstance().enableLog(true)
                .setReConnectCount(2, 3000L)     //连接时的重连次数和重连时间间隔
                .setMaxConnectCount(20)          //最大连接数量
                .setConnectOverTime(3000L)   //连接超时时间
                .setOperateTimeout(10000)     //操作超时时间
                .init(getApplication());

        if (scanCallback == null) {
            // Created once and reused by each startScan call. Each named scan result that is
            // eligible, not connected, and seen while no connection is in progress starts a
            // connect.
            scanCallback = new BleScanCallback() {
                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    LogUtils.debugInfo(TAG, "扫描结束");
                }

                @Override
                public void onScanStarted(boolean success) {
                    LogUtils.debugInfo(TAG, "开始扫描");
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    // Eligibility is recomputed for every result, so state changes from the socket
                    // take effect without restarting the scan.
                    List<String> address = collectLockableDevices();
                    if (!TextUtils.isEmpty(bleDevice.getName())) {
                        if (address != null && address.contains(bleDevice.getName())) {
                            LogUtils.debugInfo(TAG, "onLeScan      " + bleDevice.getName() + "      " + bleDevice.getRssi() + "        距离:" + AppUtils.toAmplitude(bleDevice.getRssi()));
                        }
                    }
                    if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getName()) && address != null && address.contains(bleDevice.getName())) {
                        if (!com.clj.fastble.BleManager.getInstance().isConnected(bleDevice) && !connecting) {
                            //扫描到可连接的车，尝试连接
                            connectDevice(bleDevice);
                        }
                    }
                    super.onLeScan(bleDevice);
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                }
            };
        }

        // The channel-based notification is used on Android 8 and later, and the compatibility
        // path on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundWithChannel();
        } else {
            startForegroundCompat();
        }

        LogUtils.debugInfo(TAG, "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debugInfo(TAG, "onStartCommand");

        initLocation();

        if (intent != null) {
            // The list is replaced only by a non-empty extra. A sticky restart delivers a null
            // intent, which keeps the current list.
            if (intent.getParcelableArrayListExtra("extra_all_cars") != null && intent.getParcelableArrayListExtra("extra_all_cars").size() > 0) {
                vehicles = intent.getParcelableArrayListExtra("extra_all_cars");
            }
        }

        startScan();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        LogUtils.debugInfo(TAG, "onDestroy");
        // Unregistering and cancelling the timer stop late events from touching a destroyed
        // service. stopForeground(true) also removes the notification.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        releaseBle();
        stopForeground(true);
        super.onDestroy();
    }
}
