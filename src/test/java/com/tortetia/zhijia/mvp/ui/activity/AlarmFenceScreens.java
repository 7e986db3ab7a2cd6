package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.server.State;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the alarm and fence screens' tests share: the Intent their callers give, taps, toasts, the alarm pop-up. */
public abstract class AlarmFenceScreens extends AppTest {

    @After
    public void forgetAddresses() {
        GeocodeSearch.clearAddresses();
    }

    /** The Intent the bike settings screen gives: the bike under extra_equipment. */
    static Intent withBike(Class<?> screen, long vid) {
        VehicleStateBean bike = new VehicleStateBean();
        bike.setId(vid);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_equipment", bike);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app opened last (it opens screens from its newest activity). */
    static Intent next(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (Activity a : AppManager.getAppManager().getActivityList()) if (intent == null) intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tap, and the main looper run after it (ButterKnife takes no second click before that). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the view and waits for the toast it brings (at once or after the server's answer). */
    String toastAfter(Activity a, int id) {
        ShadowToast.reset();
        tap(a, id);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    State.Call lastCall() {
        return server.state.calls.get(server.state.calls.size() - 1);
    }

    /** An alarm as the server sends it (in a day report's segment or a push's "alarm"). */
    static String alarm(String type, String time, double lat, double lng) {
        return "{\"vid\":1,\"type\":\"" + type + "\",\"serverTime\":\"2024-05-01T" + time + ".000Z\",\"position\":{\"latitude\":"
                + lat + ",\"longitude\":" + lng + "}}";
    }

    /** A day report's segment, read by the app's own Gson as the report screen gets it. */
    static DayReportPositionOrAlarmSegmentBean segment(String type, String... alarms) {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).gson().fromJson(
                "{\"type\":\"" + type + "\",\"alarms\":[" + String.join(",", alarms) + "]}", DayReportPositionOrAlarmSegmentBean.class);
    }

    /** The rows of the pop-up list shown last. */
    static List<String> rows() {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.iv_alarms);
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_text)).getText().toString());
        return rows;
    }

    /** Picks row i of the pop-up list shown last. */
    static void pick(int i) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.iv_alarms);
        idle();
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.mv_map)).getMap();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
