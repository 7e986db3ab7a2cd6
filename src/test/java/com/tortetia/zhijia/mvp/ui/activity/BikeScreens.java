package com.tortetia.zhijia.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.server.State;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.Map;

/** What the bike screens' tests share: the bike as the app reads it, dialogs, rows, taps and the events posted. */
public abstract class BikeScreens extends AppTest {
    /** The last event posted under each tag below. */
    protected final Map<String, Object> posted = new HashMap<>();

    @Before
    public void listen() { EventBus.getDefault().register(this); }

    @After
    public void stopListening() { EventBus.getDefault().unregister(this); }

    @Subscriber(tag = "switch_bike")
    private void switchBike(Object o) { posted.put("switch_bike", o); }

    @Subscriber(tag = "update_data")
    private void updateData(Object o) { posted.put("update_data", o); }

    @Subscriber(tag = "bind_already_apply")
    private void bindAlreadyApply(Object o) { posted.put("bind_already_apply", o); }

    @Subscriber(tag = "update_home_page_all_bikes")
    private void updateAllBikes(Object o) { posted.put("update_home_page_all_bikes", o); }

    @Subscriber(tag = "update_bike")
    private void updateBike(Object o) { posted.put("update_bike", o); }

    protected Application app() { return RuntimeEnvironment.getApplication(); }

    /** A bike of the signed-in user as the app's own API reads it (what the screens hand on). */
    protected VehicleStateBean bike(State.Vehicle v) {
        for (VehicleStateBean b : ArmsUtils.obtainAppComponentFromContext(app()).repositoryManager()
                .obtainRetrofitService(ZhijiaApi.class).getVehicleList(null, null).blockingFirst().getData()) {
            if (b.getId() == v.id) return b;
        }
        throw new AssertionError("no bike " + v.id);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    protected static String toast() { return ShadowToast.getTextOfLatestToast(); }

    protected static String text(Activity screen, int id) { return text(screen.getWindow().getDecorView(), id); }

    protected static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** Taps a view and runs what the tap posted (ButterKnife takes the next tap only after that). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the DyDialog shown last and still open, or null. */
    protected static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof BaseDyDialog && f.isAdded()) shown = f.getView();
        return shown;
    }

    /** The row at position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Turns the wheel of the picker shown last to index and taps its "complete". */
    protected static void pick(int index) {
        View complete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete);
        ViewGroup picker = (ViewGroup) complete.getParent().getParent().getParent();
        ((NumberPicker) picker.getChildAt(picker.getChildCount() - 1)).setValue(index);
        complete.performClick();
    }

    /** How many requests reached the server on a route, e.g. "POST /v1/vehicle/changedevice". */
    protected long calls(String route) {
        return server.state.calls.stream().filter(c -> (c.method + " " + c.path).equals(route)).count();
    }

    protected State.Call lastCall(String route) {
        State.Call last = null;
        for (State.Call c : server.state.calls) if ((c.method + " " + c.path).equals(route)) last = c;
        return last;
    }
}
