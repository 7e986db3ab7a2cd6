package com.clj.fastble.a;

import com.clj.fastble.data.BleDevice;

/**
 * Two hooks, one taking a success flag and one a BleDevice.
 */
public interface j {
    void a(boolean success);

    void b(BleDevice bleDevice);
}
