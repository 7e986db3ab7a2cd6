/*
 * Hooks for a scan's start result and each device found.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public interface BleScanPresenterImp {
    void onScanStarted(boolean success);

    void onScanning(BleDevice bleDevice);
}
