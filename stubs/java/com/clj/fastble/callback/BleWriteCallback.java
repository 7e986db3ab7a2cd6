// Stand-in for the FastBle library (com.clj.fastble), not served: only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback extends BleBaseCallback {

    /** Called once per packet. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
