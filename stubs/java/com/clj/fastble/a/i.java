// Stand-in for the FastBle library (com.clj.fastble), not served: only the members this app calls.
// BleScanCallback, named like its first-commit siblings in com.clj.fastble.a (j = BleScanPresenterImp).
package com.clj.fastble.a;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class i implements j {

    /** onScanFinished */
    public abstract void a(List<BleDevice> scanResultList);

    /** onLeScan: every sighting of a device that passes the scan rule */
    public void a(BleDevice bleDevice) {
    }
}
