package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

/**
 * Same three abstract hooks as c_2, declared in a different order.
 */
public abstract class e extends a_2 {

    public abstract void a();

    public abstract void a(byte[] data);

    public abstract void a(BleException exception);

}
