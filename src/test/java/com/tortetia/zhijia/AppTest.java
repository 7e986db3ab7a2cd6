package com.tortetia.zhijia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.integration.AppManager;
import com.orhanobut.hawk.Hawk;
import com.tortetia.zhijia.server.BackendServer;
import com.tortetia.zhijia.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the Application from the manifest, the backend stand-in on the code's
 * own hosts and ports, and a signed-in user when a test asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected State.User user;
    protected String token;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        // ButterKnife takes no click until a runnable it posted re-enables clicks; a test that ended
        // right after a click left that runnable on a looper that is gone.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // FileProvider keeps the roots it first read, in an earlier test's folders.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        for (Activity activity : new ArrayList<>(AppManager.getAppManager().getActivityList())) {
            EventBus.getDefault().unregister(activity);
            if (activity instanceof FragmentActivity) unregister(((FragmentActivity) activity).getSupportFragmentManager());
        }
        server.shutdown();
    }

    /** Fragments (home page, cards) subscribe too; a test's screens must not answer the next test's events. */
    private static void unregister(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            EventBus.getDefault().unregister(f);
            if (f.isAdded()) unregister(f.getChildFragmentManager());
        }
    }

    /** A user known to the server, signed in on the phone as the login page leaves it. */
    protected State.User signIn() {
        user = server.state.addUser("13800000000", "secret", "Rider");
        token = server.state.issueToken(user.id);
        Hawk.put("key_token", token);
        Hawk.put("key_uid", user.id);
        Hawk.put("key_uphone", user.phone);
        Hawk.put("key_username", user.username);
        return user;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
