package com.clj.fastble.a;

import android.os.Handler;

/**
 * Holds a key string and a Handler, both null until set.
 */
public abstract class a_2 {

    private String a;
    private Handler b;

    public void a(Handler handler) {
        this.b = handler;
    }

    public void a(String key) {
        this.a = key;
    }

    public String b() {
        return a;
    }

    public Handler c() {
        return b;
    }
}
