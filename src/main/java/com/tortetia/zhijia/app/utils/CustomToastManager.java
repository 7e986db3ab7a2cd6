/*
 * A lazily made singleton that lays one alarm panel over the bottom of the current activity's
 * content frame. toastView holds the panel now shown, and hideTask, posted on that panel, removes
 * it after SHOW_DURATION. showBottomToast calls hideBottomToast first, so panels never stack, and
 * a tap also hides the panel before opening AlarmDetail2Activity. Every call touches views, so it
 * belongs on the main thread.
 */
package com.tortetia.zhijia.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.ui.activity.AlarmDetail2Activity;
import com.jess.arms.integration.AppManager;

/**
 * 底部告警提示：在当前界面底部显示告警的标题、时间和内容，几秒后自动消失，点击打开告警详情
 */
public class CustomToastManager {

    /**
     * In milliseconds: 3500 means the panel goes after 3.5 seconds.
     */
    private static final long SHOW_DURATION = 3500;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CustomToastManager instance;

    /**
     * One shared Runnable, so removeCallbacks finds the same object that postDelayed queued.
     */
    private final Runnable hideTask = this::hideBottomToast;
    private View toastView;

    public static CustomToastManager getInstance() {
        if (instance == null) {
            synchronized (CustomToastManager.class) {
                if (instance == null) {
                    instance = new CustomToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * 一次只显示一条，新的告警替换旧的
     */
    public void showBottomToast(String title, String summary, String time, MsgBean msgBean) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null) {
            return;
        }
        hideBottomToast();
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xCC000000);
        // 12 dp in pixels, truncated: density 2.0 gives 24 and density 1.5 gives 18.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        LinearLayout titleRow = new LinearLayout(activity);
        // Width 0 with weight 1 gives the title all the width the time leaves, which keeps the
        // time at the right end.
        titleRow.addView(text(activity, title), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(text(activity, time));
        view.addView(titleRow);
        view.addView(text(activity, summary));
        view.setOnClickListener(v -> {
            hideBottomToast();
            Intent intent = new Intent(activity, AlarmDetail2Activity.class);
            intent.putExtra("extra_from_where", 2);
            intent.putExtra("extra_msg", msgBean);
            activity.startActivity(intent);
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        toastView = view;
        view.postDelayed(hideTask, SHOW_DURATION);
    }

    public void hideBottomToast() {
        if (toastView != null) {
            // Drops the pending hide first; if it stayed queued, it would later hide whatever
            // newer panel toastView holds by then.
            toastView.removeCallbacks(hideTask);
            if (toastView.getParent() != null) {
                ((ViewGroup) toastView.getParent()).removeView(toastView);
            }
        }
        toastView = null;
    }

    private static TextView text(Activity activity, String text) {
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        return textView;
    }
}
