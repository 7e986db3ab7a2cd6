// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served: only the members this app calls.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    private static boolean registered;

    /** The Huawei auxiliary channel: there is no Huawei push service here, so it is only recorded. */
    public static boolean register(Application application) {
        registered = application != null;
        return registered;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
