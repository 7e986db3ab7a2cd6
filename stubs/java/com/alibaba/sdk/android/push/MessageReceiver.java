// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served: only the members this app calls.
// The push channel's side is the host's part: it sends the receiver an Intent with these actions and extras
// ("type", "title", "summary", "messageId", "extraMap" as a JSON object string; the in-app type also
// "openType", "openActivity", "openUrl"); onReceive hands them to the matching callback.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_IN_APP = "notification_in_app";
    public static final String TYPE_OPENED = "notification_opened";
    public static final String TYPE_CLICKED_WITH_NO_ACTION = "notification_clicked_no_action";
    public static final String TYPE_REMOVED = "notification_removed";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (type == null) {
            type = ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) ? TYPE_OPENED
                    : ACTION_NOTIFICATION_REMOVED.equals(intent.getAction()) ? TYPE_REMOVED : TYPE_NOTIFICATION;
        }
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extraMap");
        switch (type) {
            case TYPE_MESSAGE:
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, summary));
                break;
            case TYPE_IN_APP:
                onNotificationReceivedInApp(context, title, summary, toMap(extra), intent.getIntExtra("openType", 1),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
            case TYPE_OPENED:
                onNotificationOpened(context, title, summary, extra);
                break;
            case TYPE_CLICKED_WITH_NO_ACTION:
                onNotificationClickedWithNoAction(context, title, summary, extra);
                break;
            case TYPE_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            default:
                onNotification(context, title, summary, toMap(extra));
        }
    }

    static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, object.getString(key));
                }
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }
}
