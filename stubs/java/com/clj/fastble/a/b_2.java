// Stand-in for the FastBle library (com.clj.fastble), not served: only the members this app calls.
// BleGattCallback, under the name that the first commit's com.clj.fastble.a.h extends (its sibling callbacks
// a_2, c_2, e, h, j are first-commit files with these short names).
package com.clj.fastble.a;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class b_2 extends BluetoothGattCallback {

    /** onStartConnect */
    public abstract void a();

    /** onConnectFail */
    public abstract void a(BleDevice bleDevice, BleException exception);

    /** onConnectSuccess */
    public abstract void a(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** onDisConnected */
    public abstract void a(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
