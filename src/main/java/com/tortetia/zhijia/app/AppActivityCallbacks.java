package com.tortetia.zhijia.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.a.a.n;
import com.tortetia.zhijia.R;

import org.simple.eventbus.EventBus;

public class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private static void goBack(Activity activity, View v) {
        activity.onBackPressed();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        c.a.a_2.a(activity + " - onActivityCreated");

        //Eventbus
        if (activity instanceof com.jess.arms.base.b_2 && ((com.jess.arms.base.b_2) activity).j_()) {
            EventBus.getDefault().register(activity);
        }
        com.gyf.immersionbar.g.a(activity).a(true, 0.2f).a();

        com.a.a.g.a(activity).a(new n()).g();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        c.a.a_2.a(activity + " - onActivityStarted");

        if (activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            return;
        }
        activity.getIntent().putExtra("isInitToolbar", true);

        //这里全局给Activity设置toolbar和title
        if (activity.findViewById(R.id.toolbar) != null) {
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
                ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.findViewById(R.id.toolbar) instanceof android.widget.Toolbar) {
                    activity.setActionBar((android.widget.Toolbar) activity.findViewById(R.id.toolbar));
                    activity.getActionBar().setDisplayShowTitleEnabled(false);
                }
            }
            com.gyf.immersionbar.g.a(activity, activity.findViewById(R.id.toolbar));
        }
        if (activity.findViewById(R.id.toolbar_title) != null) {
            ((TextView) activity.findViewById(R.id.toolbar_title)).setText(activity.getTitle());
        }
        if (activity.findViewById(R.id.toolbar_back) != null) {
            activity.findViewById(R.id.toolbar_back).setOnClickListener(v -> goBack(activity, v));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c.a.a_2.a(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        c.a.a_2.a(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        c.a.a_2.a(activity + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        c.a.a_2.a(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        c.a.a_2.a(activity + " - onActivityDestroyed");
        activity.getIntent().removeExtra("isInitToolbar");

        //移除 Eventbus
        if (activity instanceof com.jess.arms.base.b_2 && ((com.jess.arms.base.b_2) activity).j_()) {
            EventBus.getDefault().unregister(activity);
        }
        com.a.a.g.a();
    }

}
