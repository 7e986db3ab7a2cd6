// Stand-in for the FastBle library (com.clj.fastble), not served: only the members this app calls.
// BleRssiCallback, named like its first-commit siblings in com.clj.fastble.a.
package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

public abstract class g extends a_2 {

    /** onRssiFailure */
    public abstract void a(BleException exception);

    /** onRssiSuccess */
    public abstract void a(int rssi);
}
