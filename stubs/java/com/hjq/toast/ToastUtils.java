// Stand-in for ToastUtils (com.hjq.toast), not served: only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows Android toasts from any thread (on the main thread). After setView(layout) each toast uses
 * that layout, its text in the TextView with id android:id/message (or the layout's root TextView).
 */
public final class ToastUtils {
    private static Application sApplication;
    private static int sLayoutId;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void show(final CharSequence text) {
        checkInit();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        if (sLayoutId != 0) {
            View view = LayoutInflater.from(sApplication).inflate(sLayoutId, null);
            View message = view.findViewById(android.R.id.message);
            TextView textView = message instanceof TextView ? (TextView) message : view instanceof TextView ? (TextView) view : null;
            if (textView != null) textView.setText(text);
            toast.setView(view);
        }
        toast.show();
    }

    private static void checkInit() {
        if (sApplication == null) throw new IllegalStateException("ToastUtils.init(Application) has not been called");
    }
}
