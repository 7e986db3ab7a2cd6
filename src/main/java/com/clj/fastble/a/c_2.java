package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

/**
 * Abstract hooks for received bytes, a BleException, and a no-argument call.
 */
public abstract class c_2 extends a_2 {

    public abstract void a(byte[] data);

    public abstract void a(BleException exception);

    public abstract void a();

}
