/*
 * Walks the two-step change of a bike's alarm phone. Step one loads the current phone and shows
 * its toolbar button only once the field differs from it. A new number gets an SMS code and opens
 * step two; a blank number is saved at once. Step two shows where the code went and runs a resend
 * countdown. It rejects an empty or a wrong code with toasts, and a right code saves the phone and
 * closes both steps.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The alarm phone, changed with an SMS code or cleared (EleBikeSettingPresenter opens step 1). */
public class AlarmPhoneSettingActivityTest extends AlarmFenceScreens {

    private State.Vehicle bikeWithAlarmPhone() {
        // signIn returns the signed-in user, who becomes the vehicle's owner.
        State.Vehicle v = server.state.addVehicle("860000000000001", "Blue", signIn());
        v.alarmPhone = "13700000000";
        return v;
    }

    private AlarmPhoneSettingActivity stepOne(State.Vehicle v) {
        AlarmPhoneSettingActivity a = open(AlarmPhoneSettingActivity.class, withBike(AlarmPhoneSettingActivity.class, v.id));
        // The field is filled from the server's answer, so the test waits for the stored number
        // before editing it.
        waitUntil(() -> text(a, R.id.xet_phone).equals("13700000000"));
        return a;
    }

    @Test
    public void newNumberIsConfirmedWithTheSmsCode() {
        State.Vehicle v = bikeWithAlarmPhone();
        AlarmPhoneSettingActivity one = stepOne(v);
        TextView button = one.findViewById(R.id.toolbar_next);
        // The button stays hidden while the field holds the loaded number. Clearing the field
        // shows it labelled as complete, and typing a new number relabels it as next.
        assertEquals(View.GONE, button.getVisibility());
        ((TextView) one.findViewById(R.id.xet_phone)).setText("");
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(one.getString(R.string.complete), button.getText().toString());
        ((TextView) one.findViewById(R.id.xet_phone)).setText("13711112222");
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(one.getString(R.string.menu_next), button.getText().toString());

        tap(one, R.id.toolbar_next);
        waitUntil(() -> server.state.codes.containsKey("13711112222"));
        // Index 1 is the code request; index 0 is the screen's initial load.
        assertEquals("common", server.state.calls.get(1).fields.get("smsType"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // next asserts that the started screen is the code step and returns its intent, which
        // carries the new number and the bike.
        Intent intent = next(AlarmPhoneSettingMsgcodeActivity.class);
        assertEquals("13711112222", intent.getStringExtra("extra_alarm_phone"));
        assertEquals(v.id, ((VehicleStateBean) intent.getParcelableExtra("extra_equipment")).getId());

        AlarmPhoneSettingMsgcodeActivity two = open(AlarmPhoneSettingMsgcodeActivity.class, intent);
        assertEquals(two.getString(R.string.formate_msg_code_already_send, "13711112222"), text(two, R.id.tv_msg_tips));
        // At 10.5 s into the countdown the label reads 49 and ignores taps. After 50 s more it
        // shows the resend text and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals(two.getString(R.string.formate_time_count_verify_code_reset, "49"), text(two, R.id.tv_verify_code));
        assertFalse(two.findViewById(R.id.tv_verify_code).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(two.getString(R.string.resend_verify_code), text(two, R.id.tv_verify_code));
        assertTrue(two.findViewById(R.id.tv_verify_code).isClickable());

        // If the resend changed the server's code, the old code is entered as the wrong one below;
        // if it did not, "x" is used instead.
        String first = server.state.codes.get("13711112222");
        assertEquals(two.getString(R.string.send_msg_code_success), toastAfter(two, R.id.tv_verify_code));
        assertFalse(two.findViewById(R.id.tv_verify_code).isClickable());
        String code = server.state.codes.get("13711112222");
        // An empty code is refused with a toast before any save request is made.
        assertEquals(two.getString(R.string.verify_code_cannot_null), toastAfter(two, R.id.toolbar_save));
        ((TextView) two.findViewById(R.id.xet_msg_code)).setText(code.equals(first) ? "x" : first);
        assertEquals("验证码错误", toastAfter(two, R.id.toolbar_save));
        // A wrong code leaves the server's phone untouched.
        assertEquals("13700000000", v.alarmPhone);

        ((TextView) two.findViewById(R.id.xet_msg_code)).setText(" " + code + " ");
        tap(two, R.id.toolbar_save);
        waitUntil(() -> two.isFinishing());
        // A successful save also finishes step one.
        assertTrue(one.isFinishing());
        assertEquals("13711112222", v.alarmPhone);
    }

    @Test
    public void emptyNumberClearsTheAlarmPhone() {
        State.Vehicle v = bikeWithAlarmPhone();
        AlarmPhoneSettingActivity one = stepOne(v);
        ((TextView) one.findViewById(R.id.xet_phone)).setText("  ");
        tap(one, R.id.toolbar_next);
        waitUntil(one::isFinishing);
        assertEquals("PUT /v1/vehicle/alarmPhone ", lastCall().method + " " + lastCall().path + " " + lastCall().fields.get("phone"));
        assertNull(v.alarmPhone);
    }
}
