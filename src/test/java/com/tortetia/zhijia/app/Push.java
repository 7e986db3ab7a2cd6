package com.tortetia.zhijia.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The push service's part in the tests: a notification as it reaches the app, and what a screen shows. */
public final class Push {
    private static int nextId = 1000;

    /** The extra map of a notification: its id, type and data (sender, ISO time and more keys). */
    public static JSONObject extras(String type, long senderId, String senderName, long msgTime, Object... more) throws Exception {
        JSONObject data = new JSONObject().put("senderId", senderId).put("senderName", senderName)
                .put("msgTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(msgTime)));
        for (int i = 0; i < more.length; i += 2) data.put((String) more[i], more[i + 1]);
        return new JSONObject().put("_ALIYUN_NOTIFICATION_ID_", String.valueOf(nextId++)).put("type", type).put("data", data.toString());
    }

    /** Broadcasts the notification to the app's push receiver, as the push service does. */
    public static void deliver(String title, String summary, JSONObject extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("title", title).putExtra("summary", summary).putExtra("extraMap", extras.toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at that position, as its adapter draws it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts shown under a view, in layout order, visible ones only. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
