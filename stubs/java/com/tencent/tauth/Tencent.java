// Stand-in for the QQ connect SDK (com.tencent.tauth), not served: only the members this app calls.
// QQ is another app (a sign-in/share vendor): the stand-in is plain. A share keeps its target and params
// and starts nothing; the host's part answers it as an activity result that the app hands to
// onActivityResultData with its listener: the share request code, RESULT_CANCELED (cancel) or
// RESULT_OK (complete, or error when the Intent carries "errorCode"/"errorMessage"/"errorDetail";
// "response" is a JSON string handed to onComplete).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private static Tencent lastInstance;
    private final String appId;
    private String lastShareTarget;
    private Bundle lastShareParams;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (lastInstance == null || !lastInstance.appId.equals(appId)) {
            lastInstance = new Tencent(appId);
        }
        return lastInstance;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShareTarget = "qq";
        lastShareParams = params;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastShareTarget = "qzone";
        lastShareParams = params;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if ((requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
        } else if (data != null && data.hasExtra("errorCode")) {
            listener.onError(new UiError(data.getIntExtra("errorCode", -1), data.getStringExtra("errorMessage"),
                    data.getStringExtra("errorDetail")));
        } else {
            JSONObject response = new JSONObject();
            try {
                if (data != null && data.getStringExtra("response") != null) {
                    response = new JSONObject(data.getStringExtra("response"));
                }
            } catch (Exception ignored) {
            }
            listener.onComplete(response);
        }
        return true;
    }

    public String getAppId() {
        return appId;
    }

    /** Host's part: the instance the app last created. */
    public static Tencent getLastInstance() {
        return lastInstance;
    }

    public String getLastShareTarget() {
        return lastShareTarget;
    }

    public Bundle getLastShareParams() {
        return lastShareParams;
    }
}
