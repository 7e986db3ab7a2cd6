/*
 * Exercises how the app's HTTP layer reacts to token trouble, using the alarm-phone screen as a
 * request that needs a signed-in user. With an expired token, a new token must be stored under
 * key_token and the original request replayed, so the phone still appears. With an unknown or
 * kicked token, the stored token must be cleared and the login screen started with a message. A
 * refused request for an unknown vehicle id must show the server's text as a toast.
 */
package com.tortetia.zhijia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.LoginActivity;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TokenHttpHandlerTest extends AppTest {

    private AlarmPhoneSettingActivity openAlarmPhone() {
        // Adds a vehicle owned by the signed-in user with a known alarm phone. The screen gets
        // only the id, parsed into a VehicleStateBean, so it has to load the phone from the
        // server.
        State.Vehicle vehicle = server.state.addVehicle("860000000000001", "Blue", user);
        vehicle.alarmPhone = "13900000000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmPhoneSettingActivity.class)
                .putExtra("extra_equipment", new Gson().fromJson("{\"id\":" + vehicle.id + "}", VehicleStateBean.class));
        return Robolectric.buildActivity(AlarmPhoneSettingActivity.class, intent).setup().get();
    }

    private String phoneShown(AlarmPhoneSettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.xet_phone)).getText().toString();
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestReplayed() {
        signIn();
        server.state.expire(token);
        AlarmPhoneSettingActivity activity = openAlarmPhone();

        // Loading is asynchronous. An empty field means the replayed request has not answered yet,
        // so the test waits for any text before comparing.
        waitUntil(() -> phoneShown(activity).length() > 0);
        assertEquals("13900000000", phoneShown(activity));
        String stored = Hawk.get("key_token");
        // A different stored token proves a refresh took place, and the server state confirms that
        // the new token is live.
        assertNotEquals(token, stored);
        assertFalse(server.state.tokens.get(stored).expired);
    }

    @Test
    public void anUnknownTokenOrAKickLogsOutToLoginWithTheMessage() {
        signIn();
        // Removing the token on the server makes it unknown rather than expired, and the test
        // expects a logout in that case instead of a refresh.
        server.state.tokens.remove(token);
        openAlarmPhone();
        Intent login = waitForLogin();
        assertNull(Hawk.get("key_token"));
        assertEquals("身份已过期，请重新登录", login.getStringExtra("extra_pop_login_msg"));

        // Signing in again gives a fresh, valid session for the kick case. The kick reason must
        // reach the login screen unchanged.
        signIn();
        server.state.kick(token, "Signed in on another phone");
        openAlarmPhone();
        assertEquals("Signed in on another phone", waitForLogin().getStringExtra("extra_pop_login_msg"));
    }

    @Test
    public void aFailedAnswerShowsTheServerMessage() {
        signIn();
        // Id 999 was never added to the server state, so the server refuses the request with its
        // own message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmPhoneSettingActivity.class)
                .putExtra("extra_equipment", new Gson().fromJson("{\"id\":999}", VehicleStateBean.class));
        Robolectric.buildActivity(AlarmPhoneSettingActivity.class, intent).setup();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
    }

    private Intent waitForLogin() {
        // A one-element array lets the lambda pass the found intent out, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started screens other than login are drained and discarded, so earlier launches
            // cannot hide the login intent. When the queue is empty the condition is false and
            // waiting continues.
            while (i != null && !LoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        });
        return next[0];
    }
}
