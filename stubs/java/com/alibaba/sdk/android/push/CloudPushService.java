// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served: only the members this app calls.
// A vendor cloud: plain. register answers with a device id kept in the app's preferences; aliases are kept.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> aliases = new LinkedHashSet<>();
    private String deviceId;

    public void register(Context context, final CommonCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("alicloud_push", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        final String answer = id;
        main.post(() -> callback.onSuccess(answer));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void addAlias(final String alias, final CommonCallback callback) {
        synchronized (aliases) {
            aliases.add(alias);
        }
        main.post(() -> callback.onSuccess(alias));
    }

    /** A null alias removes them all. */
    public void removeAlias(final String alias, final CommonCallback callback) {
        synchronized (aliases) {
            if (alias == null) {
                aliases.clear();
            } else {
                aliases.remove(alias);
            }
        }
        main.post(() -> callback.onSuccess(alias));
    }

    /** Host's part: the aliases bound to this device. */
    public Set<String> getAliases() {
        synchronized (aliases) {
            return new LinkedHashSet<>(aliases);
        }
    }
}
