/*
 * Walks the app from its launcher activity through at most ten screens and prints what each one
 * shows. Each pass lets the main looper settle and prints the activity's class with the visible
 * texts of its window and its open dialogs. It then taps a dialog button whose text equals the
 * agree string and follows the next activity the application recorded as started. The walk ends
 * when no activity was started or after the tenth screen. The server is shut down in the finally
 * block, so it stops even when a screen throws.
 */
package com.tortetia.zhijia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortetia.zhijia.mvp.ui.activity.SplashActivity;
import com.tortetia.zhijia.server.BackendServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test; run with -Dtest=StartApp): the backend stand-in runs, the manifest's
 * Application boots, the launcher activity opens, and each screen the app reaches is printed with
 * the texts that show on it and on its dialogs. It does the host's part, and the one tap a first
 * start asks of a new user: Agree on the statement dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            // setup() runs create, start and resume, so the splash screen's views exist before the
            // loop reads them.
            Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            // The cap of ten bounds the walk if screens keep starting one another in a cycle.
            for (int screen = 0; screen < 10 && current != null; screen++) {
                settle();
                System.out.println("== " + current.getClass().getName());
                print(current.getWindow().getDecorView());
                View agree = null;
                // The shown-dialog list can hold dialogs that were later dismissed, so only those
                // still showing are printed or searched.
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing()) {
                        System.out.println("   [dialog]");
                        print(dialog.getWindow().getDecorView());
                        View confirm = dialog.findViewById(R.id.tv_confirm);
                        // Only a confirm button whose text equals the agree string counts; if
                        // several showing dialogs match, the last one found is tapped.
                        if (confirm instanceof TextView && current.getString(R.string.agree)
                                .contentEquals(((TextView) confirm).getText())) agree = confirm;
                    }
                }
                if (agree != null) {
                    System.out.println("   -> tap " + ((TextView) agree).getText());
                    agree.performClick();
                    settle();
                }
                // getNextStartedActivity takes the intent off the queue, so each start is followed
                // once; an intent without a component ends the walk because current becomes null.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                current = next == null || next.getComponent() == null ? null
                        : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.shutdown();
        }
    }

    /**
     * Alternates 100 times between advancing the main looper's clock by 30 ms and sleeping 20 ms
     * of real time. That gives about 3 s of looper time and 2 s of wall time, so delayed posts and
     * work finishing on background threads both get a chance to land.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(20);
        }
    }

    /**
     * Walks the tree depth first; an invisible view is skipped with its whole subtree, a Flutter
     * view prints its route, and a text view prints only when its text isn't empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof io.flutter.view.FlutterView) {
            System.out.println("   [Flutter page " + ((io.flutter.view.FlutterView) view).getRoute() + "]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
