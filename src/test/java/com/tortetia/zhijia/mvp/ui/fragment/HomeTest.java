package com.tortetia.zhijia.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The home page as the user reaches it: MainActivity opened as Login opens it, after the bike list came.
 * Clicks go through ButterKnife's debouncing: a test lets the looper run between two of them.
 */
abstract class HomeTest extends AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MainActivity main;
    protected View home;

    /** Bluetooth is on unless a test turns it off. */
    @Before
    public void bluetoothOn() {
        bluetooth().enable();
    }

    protected BluetoothAdapter bluetooth() {
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    protected View openHome() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container).getView();
        RecyclerView list = home.findViewById(R.id.urv_equipments);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settle();
        return home;
    }

    /** Lets answers, posted work and layout passes run. */
    protected void settle() {
        for (int i = 0; i < 5; i++) {
            waitUntil(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected int pages() {
        return ((ViewPager) home.findViewById(R.id.view_page)).getAdapter().getCount();
    }

    protected View row(int position) {
        RecyclerView list = home.findViewById(R.id.urv_equipments);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The top showing dialog that holds a view with this id. */
    protected View dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).getWindow().getDecorView() : null;
            if (v != null && v.findViewById(id) != null) return v;
        }
        return null;
    }

    /** The next screen started, past the system's permission prompts. */
    protected Intent nextActivity() {
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    protected Intent awaitActivity() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextActivity()) != null);
        return next[0];
    }

    /** Waits for the next screen and checks that it is this one. */
    protected Intent opened(Class<?> screen) {
        Intent next = awaitActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    protected String string(int id) {
        return app.getString(id);
    }
}
