// Stand-in for the FastBle library (com.clj.fastble), not served: only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback implements BleScanPresenterImp {

    public abstract void onScanFinished(List<BleDevice> scanResultList);

    /** Every sighting of a device that passes the scan rule. */
    public void onLeScan(BleDevice bleDevice) {
    }
}
