/*
 * Applies app-wide per-activity setup from Android lifecycle callbacks, logging each callback
 * through Timber. On creation it registers opted-in framework activities with EventBus, requests
 * dark status-bar text from ImmersionBar and builds Hawk storage. On the first start it wires up
 * the toolbar, the title text and the back button. On destruction it clears the start guard and
 * unregisters from EventBus. The guard is an Intent extra written in onActivityStarted and removed
 * in onActivityDestroyed, so toolbar wiring runs once per activity lifetime even though
 * onActivityStarted fires each time the activity returns to the foreground.
 */
package com.tortetia.zhijia.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.NoEncryption;
import com.tortetia.zhijia.R;

import org.simple.eventbus.EventBus;

public class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The clicked view is not used; the press goes through onBackPressed so that any back handling
     * the activity overrides still applies.
     */
    private static void goBack(Activity activity, View v) {
        activity.onBackPressed();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        timber.log.Timber.i(activity + " - onActivityCreated");

        //Eventbus
        if (activity instanceof com.jess.arms.base.BaseActivity && ((com.jess.arms.base.BaseActivity) activity).useEventBus()) {
            // Only activities whose useEventBus returns true are registered, and
            // onActivityDestroyed applies the same test, so each registration is matched by an
            // unregister.
            EventBus.getDefault().register(activity);
        }
        com.gyf.immersionbar.ImmersionBar.with(activity).statusBarDarkFont(true, 0.2f).init();

        // Hawk is rebuilt with NoEncryption on every activity creation, so stored values stay
        // unencrypted; AppLifecycleImpl builds it the same way at application start.
        com.orhanobut.hawk.Hawk.init(activity).setEncryption(new NoEncryption()).build();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        timber.log.Timber.i(activity + " - onActivityStarted");

        // onActivityStarted runs on every start, so this extra marks that this activity's toolbar
        // has already been set up and the rest is skipped.
        if (activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            return;
        }
        activity.getIntent().putExtra("isInitToolbar", true);

        //这里全局给Activity设置toolbar和title
        if (activity.findViewById(R.id.toolbar) != null) {
            // AppCompat activities take the support Toolbar. Other activities can only use the
            // framework Toolbar, which needs API 21 or higher, and otherwise get no action bar
            // from this view. The action bar's own title is hidden in both cases because the title
            // is shown in the toolbar_title TextView below.
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
                ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.findViewById(R.id.toolbar) instanceof android.widget.Toolbar) {
                    activity.setActionBar((android.widget.Toolbar) activity.findViewById(R.id.toolbar));
                    activity.getActionBar().setDisplayShowTitleEnabled(false);
                }
            }
            com.gyf.immersionbar.ImmersionBar.setTitleBar(activity, activity.findViewById(R.id.toolbar));
        }
        // Copies the activity title (its manifest label unless changed with setTitle) into the
        // custom title view.
        if (activity.findViewById(R.id.toolbar_title) != null) {
            ((TextView) activity.findViewById(R.id.toolbar_title)).setText(activity.getTitle());
        }
        if (activity.findViewById(R.id.toolbar_back) != null) {
            activity.findViewById(R.id.toolbar_back).setOnClickListener(v -> goBack(activity, v));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        timber.log.Timber.i(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        timber.log.Timber.i(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        timber.log.Timber.i(activity + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        timber.log.Timber.i(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        timber.log.Timber.i(activity + " - onActivityDestroyed");
        // Clears the guard set in onActivityStarted so the marker does not outlast this activity.
        activity.getIntent().removeExtra("isInitToolbar");

        //移除 Eventbus
        if (activity instanceof com.jess.arms.base.BaseActivity && ((com.jess.arms.base.BaseActivity) activity).useEventBus()) {
            EventBus.getDefault().unregister(activity);
        }
        com.orhanobut.hawk.Hawk.isBuilt();
    }

}
