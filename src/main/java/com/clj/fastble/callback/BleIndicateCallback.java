package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Hooks for received bytes, a failed and a successful indicate subscription.
 */
public abstract class BleIndicateCallback extends BleBaseCallback {

    public abstract void onCharacteristicChanged(byte[] data);

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onIndicateSuccess();

}
