package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

/**
 * Subclasses must implement onScanFinished and BleScanPresenterImp; onLeScan defaults to doing nothing.
 */
public abstract class BleScanAndConnectCallback extends BleGattCallback implements BleScanPresenterImp {

    public abstract void onScanFinished(BleDevice bleDevice);

    public void onLeScan(BleDevice bleDevice) {
    }

}
