// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served: only the members this app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
