package com.clj.fastble.a;

import com.clj.fastble.data.BleDevice;

/**
 * Subclasses must implement a(BleDevice) and j; c(BleDevice) defaults to doing nothing.
 */
public abstract class h extends b_2 implements j {

    public abstract void a(BleDevice bleDevice);

    public void c(BleDevice bleDevice) {
    }

}
