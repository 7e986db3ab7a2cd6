package com.tortetia.zhijia.mvp.ui.activity;

import static com.tortetia.zhijia.mvp.ui.activity.AlarmFenceScreens.open;
import static com.tortetia.zhijia.mvp.ui.activity.AlarmFenceScreens.withBike;
import static org.junit.Assert.assertEquals;

import android.widget.ToggleButton;

import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 7: the alarm switches of one bike (EleBikeSettingPresenter opens the screen with extra_equipment). */
public class AlarmSettingActivityTest extends AppTest {

    @Test
    public void eachSwitchSavesItsKeyAndConfirms() {
        State.Vehicle v = server.state.addVehicle("860000000000001", "Blue", signIn());
        v.settings.put("msg_inFence", false);
        AlarmSettingActivity a = open(AlarmSettingActivity.class, withBike(AlarmSettingActivity.class, v.id));
        int[] ids = {R.id.tb_alarm_vibration, R.id.tb_alarm_cut_off, R.id.tb_alarm_low_battery, R.id.tb_alarm_fence_out, R.id.tb_alarm_fence_in};
        String[] keys = {"phone_vibration", "phone_powerCut", "msg_lowPower", "msg_outFence", "msg_inFence"};
        waitUntil(() -> ((ToggleButton) a.findViewById(ids[0])).isChecked());
        for (int i = 0; i < ids.length; i++) {
            ToggleButton toggle = a.findViewById(ids[i]);
            assertEquals(keys[i], v.settings.get(keys[i]), toggle.isChecked());
            ShadowToast.reset();
            toggle.performClick();
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(a.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
            assertEquals(keys[i], toggle.isChecked(), v.settings.get(keys[i]));
        }
        assertEquals(Arrays.asList(false, false, false, false, true), Arrays.asList(v.settings.get("phone_vibration"),
                v.settings.get("phone_powerCut"), v.settings.get("msg_lowPower"), v.settings.get("msg_outFence"), v.settings.get("msg_inFence")));
    }

    @Test
    public void aRefusedSaveShowsTheServersMessage() {
        signIn();
        State.Vehicle other = server.state.addVehicle("860000000000002", "Red", server.state.addUser("13900000000", "x", "Other"));
        AlarmSettingActivity a = open(AlarmSettingActivity.class, withBike(AlarmSettingActivity.class, other.id));
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.findViewById(R.id.tb_alarm_cut_off).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(true, other.settings.get("phone_powerCut"));
    }
}
