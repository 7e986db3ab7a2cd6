// Stand-in for the FastBle library (com.clj.fastble), not served: only the members this app calls.
// The bike's BLE module is a device: the host's part makes devices visible (showDevice), takes them out of
// range (hideDevice), sends notification bytes (notifyFromDevice) and reads what was written (getWritten).
// Scanning, connecting, subscribing, writing (in 20-byte packets) and RSSI reads run against that state,
// with every callback delivered on the main thread as the library does.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Devices, connections and traffic exist only in memory, fed by the static host methods below,
 * with no Bluetooth radio involved.
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();
    private static final int PACKET_SIZE = 20;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private boolean enableLog;
    /**
     * The reconnect count and interval, maxConnectCount and operateTimeout are stored but never
     * read here, so failed connections are not retried, connections are not capped and operations
     * never time out, unlike the library.
     */
    private int reConnectCount;
    private long reConnectInterval;
    private int maxConnectCount = 7;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;

    private final Map<String, BleDevice> visible = new LinkedHashMap<>();
    private final Map<String, BleDevice> connected = new LinkedHashMap<>();
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleGattCallback> gattCallbacks = new HashMap<>();
    private final Map<String, Map<String, BleNotifyCallback>> notifyCallbacks = new HashMap<>();
    private final Map<String, List<byte[]>> written = new HashMap<>();
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public BleManager enableLog(boolean enable) {
        this.enableLog = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        this.reConnectCount = count;
        this.reConnectInterval = interval;
        return this;
    }

    public BleManager setMaxConnectCount(int count) {
        this.maxConnectCount = count;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        this.connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        this.operateTimeout = timeout;
        return this;
    }

    public void init(Application app) {
        this.context = app;
    }

    public synchronized void initScanRule(BleScanRuleConfig config) {
        this.scanRule = config;
    }

    public synchronized void scan(final BleScanCallback callback) {
        if (scanCallback != null) {
            main.post(() -> callback.onScanStarted(false));
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        main.post(() -> callback.onScanStarted(true));
        for (BleDevice device : visible.values()) {
            sighted(device);
        }
        if (scanRule.getScanTimeOut() > 0) {
            main.postDelayed(() -> {
                synchronized (BleManager.this) {
                    if (scanCallback == callback) {
                        cancelScan();
                    }
                }
            }, scanRule.getScanTimeOut());
        }
    }

    public synchronized void cancelScan() {
        final BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            final List<BleDevice> results = new ArrayList<>(scanResults);
            main.post(() -> callback.onScanFinished(results));
        }
    }

    public synchronized void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        main.post(callback::onStartConnect);
        log("connect " + bleDevice.getMac());
        if (visible.containsKey(bleDevice.getMac())) {
            connected(bleDevice, callback);
        } else {
            // An unseen device is not probed: it connects only if showDevice made it visible by
            // the time connectOverTime has passed, checked once then; otherwise onConnectFail
            // reports a timeout.
            main.postDelayed(() -> {
                synchronized (BleManager.this) {
                    if (visible.containsKey(bleDevice.getMac())) {
                        connected(bleDevice, callback);
                    } else {
                        callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                    }
                }
            }, connectOverTime);
        }
    }

    private void connected(final BleDevice bleDevice, final BleGattCallback callback) {
        String mac = bleDevice.getMac();
        BluetoothGatt gatt = null;
        try {
            // A real GATT connection is only attempted: a RuntimeException is swallowed and the
            // device still counts as connected, with a null gatt passed to onConnectSuccess.
            gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).connectGatt(context, false, callback);
        } catch (RuntimeException ignored) {
        }
        bleDevice.setRssi(visible.get(mac).getRssi());
        connected.put(mac, bleDevice);
        gatts.put(mac, gatt);
        gattCallbacks.put(mac, callback);
        final BluetoothGatt g = gatt;
        main.post(() -> callback.onConnectSuccess(bleDevice, g, 0));
    }

    private void disconnected(String mac, boolean active) {
        final BleDevice device = connected.remove(mac);
        final BluetoothGatt gatt = gatts.remove(mac);
        final BleGattCallback callback = gattCallbacks.remove(mac);
        notifyCallbacks.remove(mac);
        if (device != null && callback != null) {
            main.post(() -> callback.onDisConnected(active, device, gatt, 0));
        }
    }

    public synchronized boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && connected.containsKey(bleDevice.getMac());
    }

    public synchronized List<BleDevice> getAllConnectedDevice() {
        return new ArrayList<>(connected.values());
    }

    public synchronized void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        if (!isConnected(bleDevice)) {
            main.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        Map<String, BleNotifyCallback> callbacks = notifyCallbacks.get(bleDevice.getMac());
        if (callbacks == null) {
            notifyCallbacks.put(bleDevice.getMac(), callbacks = new LinkedHashMap<>());
        }
        // Only the callback is recorded; neither UUID is checked against the device, so notify
        // succeeds for any characteristic, where the library reports a failure.
        callbacks.put(uuidService + "/" + uuidNotify, callback);
        main.post(callback::onNotifySuccess);
    }

    public synchronized void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, final BleWriteCallback callback) {
        if (!isConnected(bleDevice) || data == null) {
            main.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER,
                    data == null ? "data is Null!" : "This device not connect!")));
            return;
        }
        List<byte[]> list = written.get(bleDevice.getMac());
        if (list == null) {
            written.put(bleDevice.getMac(), list = new ArrayList<>());
        }
        // Nothing goes over the air: the whole buffer is kept for getWritten, and every packet is
        // reported at once instead of after each is written.
        list.add(data.clone());
        log("write " + bleDevice.getMac() + " " + new String(data));
        final int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        for (int n = 0; n < total; n++) {
            final int current = n + 1;
            final byte[] packet = Arrays.copyOfRange(data, n * PACKET_SIZE, Math.min(data.length, current * PACKET_SIZE));
            main.post(() -> callback.onWriteSuccess(current, total, packet));
        }
    }

    public synchronized void readRssi(BleDevice bleDevice, final BleRssiCallback callback) {
        if (!isConnected(bleDevice)) {
            main.post(() -> callback.onRssiFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        // The RSSI is the last value given to showDevice, not a reading from the radio.
        final int rssi = connected.get(bleDevice.getMac()).getRssi();
        bleDevice.setRssi(rssi);
        main.post(() -> callback.onRssiSuccess(rssi));
    }

    /** Drops every connection and the scan, as when the app lets go of Bluetooth. */
    public synchronized void destroy() {
        scanCallback = null;
        for (String mac : new ArrayList<>(connected.keySet())) {
            BluetoothGatt gatt = gatts.get(mac);
            if (gatt != null) {
                gatt.close();
            }
        }
        connected.clear();
        gatts.clear();
        gattCallbacks.clear();
        notifyCallbacks.clear();
    }

    private void sighted(final BleDevice device) {
        if (scanCallback == null || !matches(device.getName())) {
            return;
        }
        final BleScanCallback callback = scanCallback;
        final boolean first = !scanResults.contains(device);
        if (first) {
            scanResults.add(device);
        }
        main.post(() -> {
            callback.onLeScan(device);
            if (first) {
                callback.onScanning(device);
            }
        });
    }

    private boolean matches(String name) {
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        for (String n : names) {
            if (name != null && (scanRule.isFuzzy() ? name.contains(n) : name.equals(n))) {
                return true;
            }
        }
        return false;
    }

    private void log(String msg) {
        if (enableLog) {
            Log.i("FastBle", msg);
        }
    }

    // ---- the host's part: the device side ----

    /** A device comes in range (or its signal changes): advertised name, MAC "AA:BB:CC:DD:EE:FF", RSSI. */
    public static BleDevice showDevice(String name, String mac, int rssi) {
        synchronized (INSTANCE) {
            BleDevice device = INSTANCE.visible.get(mac);
            if (device == null || !device.getName().equals(name)) {
                INSTANCE.visible.put(mac, device = new BleDevice(name, mac, rssi));
            }
            device.setRssi(rssi);
            BleDevice link = INSTANCE.connected.get(mac);
            if (link != null) {
                link.setRssi(rssi);
            }
            INSTANCE.sighted(device);
            return device;
        }
    }

    /** A device goes out of range: a connection to it drops. */
    public static void hideDevice(String mac) {
        synchronized (INSTANCE) {
            INSTANCE.visible.remove(mac);
            INSTANCE.disconnected(mac, false);
        }
    }

    /** The device notifies: the bytes reach every notify callback registered for it. */
    public static void notifyFromDevice(String mac, final byte[] data) {
        synchronized (INSTANCE) {
            Map<String, BleNotifyCallback> callbacks = INSTANCE.notifyCallbacks.get(mac);
            if (callbacks != null) {
                for (final BleNotifyCallback callback : callbacks.values()) {
                    INSTANCE.main.post(() -> callback.onCharacteristicChanged(data));
                }
            }
        }
    }

    /** What the app wrote to the device, one entry per write call. */
    public static List<byte[]> getWritten(String mac) {
        synchronized (INSTANCE) {
            List<byte[]> list = INSTANCE.written.get(mac);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }
}
