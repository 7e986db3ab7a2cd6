// Stand-in for Flutter's old embedding (io.flutter), not served: only the members this app calls.
// Flutter's engine is a host program: this View keeps, per channel name, the handler that native code set
// and what native code sent to the page, so that the host's part (a test) can call a channel method as the
// Dart page would (callFromDart) and read what was sent (getSent). popRoute is recorded as the
// "popRoute" call on the "flutter/navigation" channel.
package io.flutter.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterView extends View {

    private static final List<FlutterView> VIEWS = new ArrayList<>();

    private final String route;
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<Object>> sent = new HashMap<>();

    public FlutterView(Context context, String route) {
        super(context);
        this.route = route;
        synchronized (VIEWS) {
            VIEWS.add(this);
        }
    }

    public String getRoute() {
        return route;
    }

    public void popRoute() {
        send("flutter/navigation", new MethodCall("popRoute", null));
    }

    // ---- the channels' messenger role ----

    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public synchronized void send(String channel, Object message) {
        List<Object> list = sent.get(channel);
        if (list == null) {
            sent.put(channel, list = new ArrayList<>());
        }
        list.add(message);
    }

    // ---- the host's part: the Dart page ----

    /** The latest view created for a route, or null. */
    public static FlutterView forRoute(String route) {
        synchronized (VIEWS) {
            for (int n = VIEWS.size() - 1; n >= 0; n--) {
                if (VIEWS.get(n).route != null && VIEWS.get(n).route.equals(route)) {
                    return VIEWS.get(n);
                }
            }
        }
        return null;
    }

    /** Calls a method on a channel as the page would; false when native code set no handler for it. */
    public boolean callFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(new MethodCall(method, arguments), result);
        return true;
    }

    /** What native code sent to the page on a channel, oldest first. */
    public synchronized List<Object> getSent(String channel) {
        List<Object> list = sent.get(channel);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
