// Stand-in for the FastBle library (com.clj.fastble), not served: only the members this app calls.
// BleWriteCallback, named like its first-commit siblings in com.clj.fastble.a.
package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

public abstract class k extends a_2 {

    /** onWriteSuccess, once per packet */
    public abstract void a(int current, int total, byte[] justWrite);

    /** onWriteFailure */
    public abstract void a(BleException exception);
}
