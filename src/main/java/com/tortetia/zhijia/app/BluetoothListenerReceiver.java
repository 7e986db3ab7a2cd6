/*
 * Watches Bluetooth adapter state broadcasts and posts under the EventBus tag ble_opened when the
 * adapter finishes turning on. The instance field bluetoothState remembers the last state this
 * receiver saw, so the post happens only when STATE_ON directly follows a STATE_TURNING_ON seen by
 * the same instance.
 */
package com.tortetia.zhijia.app;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jess.arms.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class BluetoothListenerReceiver extends BroadcastReceiver {
    private final String tag = "BluetoothListenerReceiver";
    /**
     * -1 means no state has been seen yet. Because the field belongs to the instance, a newly
     * registered receiver whose first broadcast is STATE_ON posts nothing.
     */
    private int bluetoothState = -1;

    public BluetoothListenerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:  // 只有ACTION_STATE_CHANGED 才需要监听获取其值
                // A missing extra defaults to 0, which matches none of the cases below, so such a
                // broadcast is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:  // 蓝牙已经关闭
                        bluetoothState = BluetoothAdapter.STATE_OFF;
                        LogUtils.debugInfo("BluetoothListenerReceiver", "onReceive---------蓝牙已经关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF: // 蓝牙正在关闭中
                        bluetoothState = BluetoothAdapter.STATE_TURNING_OFF;
                        LogUtils.debugInfo("BluetoothListenerReceiver", "onReceive---------蓝牙正在关闭中");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON: // 蓝牙正在打开中
                        bluetoothState = BluetoothAdapter.STATE_TURNING_ON;
                        LogUtils.debugInfo("BluetoothListenerReceiver", "onReceive---------蓝牙正在打开中");
                        break;
                    case BluetoothAdapter.STATE_ON: // 蓝牙已经打开
                        LogUtils.debugInfo("BluetoothListenerReceiver", "onReceive---------蓝牙已经打开");
                        // Only a TURNING_ON to ON transition counts as the adapter being opened,
                        // so an ON after OFF or a repeated ON posts nothing. The field is updated
                        // after this check so that the comparison sees the previous state.
                        if (bluetoothState == BluetoothAdapter.STATE_TURNING_ON) {
                            EventBus.getDefault().post("", "ble_opened");
                        }
                        bluetoothState = BluetoothAdapter.STATE_ON;
                        break;
                }
                break;
        }
    }
}
