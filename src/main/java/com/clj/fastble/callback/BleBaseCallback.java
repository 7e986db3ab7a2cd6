/*
 * Base of the BLE callbacks, holding a string key and an Android Handler; each stays null until
 * its setter is called.
 */
package com.clj.fastble.callback;

import android.os.Handler;

public abstract class BleBaseCallback {

    private String key;
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public Handler getHandler() {
        return handler;
    }
}
