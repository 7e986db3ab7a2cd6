/*
 * Checks the five alarm switches of one bike. Each toggle must start from the server's stored
 * setting. Tapping it must toast success and flip the stored value. A save for another user's
 * vehicle must toast the server's refusal and leave that setting as it was.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ToggleButton;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.server.State;

import org.junit.Test;

/** The alarm switches of one bike (the bike settings screen opens it with extra_equipment). */
public class AlarmSettingActivityTest extends AlarmFenceScreens {

    @Test
    public void switchesShowTheStoredSettingsAndEachSavesItsKey() {
        State.Vehicle v = server.state.addVehicle("860000000000001", "Blue", signIn());
        // One setting is stored false so that the loop checks both states; the others keep the
        // server's defaults.
        v.settings.put("msg_inFence", false);
        AlarmSettingActivity a = open(AlarmSettingActivity.class, withBike(AlarmSettingActivity.class, v.id));
        int[] ids = {R.id.tb_alarm_vibration, R.id.tb_alarm_cut_off, R.id.tb_alarm_low_battery, R.id.tb_alarm_fence_out, R.id.tb_alarm_fence_in};
        String[] keys = {"phone_vibration", "phone_powerCut", "msg_lowPower", "msg_outFence", "msg_inFence"};
        // The load is asynchronous. The first switch turning on marks it done, which relies on its
        // stored value being true.
        waitUntil(() -> ((ToggleButton) a.findViewById(ids[0])).isChecked());
        for (int i = 0; i < ids.length; i++) {
            ToggleButton toggle = a.findViewById(ids[i]);
            boolean stored = v.settings.get(keys[i]);
            assertEquals(keys[i], stored, toggle.isChecked());
            assertEquals(a.getString(R.string.set_success), toastAfter(a, ids[i]));
            // The loop taps each switch in turn, so every key is flipped exactly once.
            assertEquals(keys[i], !stored, v.settings.get(keys[i]));
        }
    }

    @Test
    public void aRefusedSaveShowsTheServersMessage() {
        signIn();
        State.Vehicle other = server.state.addVehicle("860000000000002", "Red", server.state.addUser("13900000000", "x", "Other"));
        AlarmSettingActivity a = open(AlarmSettingActivity.class, withBike(AlarmSettingActivity.class, other.id));
        // Waiting for the initial load call means the tap's request comes after it.
        waitUntil(() -> server.state.calls.size() == 1);
        assertEquals("车辆不存在", toastAfter(a, R.id.tb_alarm_cut_off));
        assertEquals(true, other.settings.get("phone_powerCut"));
    }
}
