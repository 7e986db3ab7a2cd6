package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Same three hooks as BleIndicateCallback, for a notify subscription, declared in a different order.
 */
public abstract class BleNotifyCallback extends BleBaseCallback {

    public abstract void onNotifySuccess();

    public abstract void onCharacteristicChanged(byte[] data);

    public abstract void onNotifyFailure(BleException exception);

}
