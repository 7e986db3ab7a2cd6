/*
 * Robolectric tests of the bike settings screen, run against the in-memory server state from
 * BikeScreens with a signed-in user and no pending order. openSettings creates a vehicle, binds
 * the user to it when another user manages it, opens the screen and waits for the screen's
 * settings fetch. Tests then tap toggles and wait for a toast or for the server state to change.
 * reopen rebuilds the screen from a bike taken from the current state, so tests call it after
 * changing the vehicle.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ToggleButton;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.BleService;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.server.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

public class EleBikeSettingActivityTest extends BikeScreens {
    private EleBikeSettingActivity settings;

    @Before
    public void noOrderYet() {
        signIn();
        // CurOrderBikeBean keeps its order state in static fields, which outlive a single test, so
        // they are reset before each one.
        CurOrderBikeBean.orderErrorTimes = 0;
        CurOrderBikeBean.clearOrderState();
    }

    /** The settings of a new bike as the status screen opens them, once its alarm settings have loaded. */
    private State.Vehicle openSettings(String nickname, State.User manager) {
        // The id is a fixed prefix plus the current vehicle count, so vehicles added in one test
        // get distinct ids: the first ends in 0, the next in 1.
        State.Vehicle v = server.state.addVehicle("86600000000000" + server.state.vehicles.size(), nickname, manager);
        // A bike managed by someone else reaches the signed-in user only through a binding.
        if (manager != user) server.state.bind(v, user);
        reopen(v);
        // The wait ends only when this vehicle's settings endpoint has been called exactly once.
        waitUntil(() -> calls("GET /v1/vehicle/setting/" + v.id) == 1);
        return v;
    }

    private void reopen(State.Vehicle v) {
        settings = open(EleBikeSettingActivity.class, new Intent().putExtra("extra_equipment", bike(v)));
    }

    private ToggleButton tapToggle(int id) {
        tap(settings.findViewById(id));
        // Returns the toggle so the caller can check whether the tap held or was turned back.
        return settings.findViewById(id);
    }

    @Test
    public void theAlarmMessageSwitchShowsAndSetsTheServersAlarms() {
        State.Vehicle v = openSettings("Blue", user);
        // A new vehicle's alarm settings start on, so the switch opens checked.
        assertTrue(((ToggleButton) settings.findViewById(R.id.tb_accept_alarm_msg_notify)).isChecked());
        ToggleButton alarms = tapToggle(R.id.tb_accept_alarm_msg_notify);
        waitUntil(() -> settings.getString(R.string.set_success).equals(toast()));
        // Switching off clears every alarm setting on the server, not only one of them.
        assertFalse(v.settings.containsValue(true));
        assertFalse(alarms.isChecked());
    }

    @Test
    public void autoDoorSendsItsCommandAndAFailedCommandTurnsTheSwitchBack() {
        State.Vehicle v = openSettings("Blue", user);
        tapToggle(R.id.tb_auto_ele_door);
        waitUntil(() -> settings.getString(R.string.order_success).equals(toast()));
        assertTrue(v.autoAcc);
        assertEquals("5", lastCall("POST /v1/command/send").fields.get("data"));

        // An offline vehicle makes the server refuse the next command, and the screen then
        // unchecks the switch and shows the server's message.
        v.state.motionStatus = "offline";
        ToggleButton autoLock = tapToggle(R.id.tb_auto_lock);
        waitUntil(() -> "设备离线，指令发送失败".equals(toast()));
        assertFalse(autoLock.isChecked());
    }

    @Test
    public void aBikeIDoNotManageOnlyOpensItsAdminPage() {
        openSettings("Shared", server.state.addUser("13900000000", "x", "Owner"));
        // Management toggles are refused on the device for a bound member and stay off.
        assertFalse(tapToggle(R.id.tb_auto_lock).isChecked());
        assertEquals(settings.getString(R.string.cannot_operate_notmain), toast());
        tap(settings.findViewById(R.id.rl_span_fence_setting));
        assertEquals(settings.getString(R.string.no_permission), toast());
        tap(settings.findViewById(R.id.rl_span_admin_setting));
        // The admin page still opens for a member who does not manage the bike.
        assertEquals(AdminSettingActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoSensingNeedsBleAndNoEmergencyBrake() {
        State.Vehicle v = openSettings("Blue", user);
        // Without BLE the auto-sensing toggle is refused with the owe-charge message and stays
        // off.
        v.bleConnectable = false;
        reopen(v);
        assertFalse(tapToggle(R.id.tb_auto_recation).isChecked());
        assertEquals(settings.getString(R.string.cannot_operate_owe_charge), toast());

        v.bleConnectable = true;
        // With the emergency brake on, the refusal is explained in a dialog instead of a toast.
        v.state.emergencyBrake = true;
        reopen(v);
        assertFalse(tapToggle(R.id.tb_auto_recation).isChecked());
        assertEquals(settings.getString(R.string.msg_emergency_tips02), text(dialog(settings), R.id.tv_dialog_content));

        v.state.emergencyBrake = false;
        reopen(v);
        tapToggle(R.id.tb_auto_recation);
        // Waiting for the update_bike post means the screen has handled the successful command.
        waitUntil(() -> posted.get("update_bike") != null);
        assertTrue(v.autoAcc);
        assertEquals(settings.getString(R.string.order_success), toast());
    }

    @Test
    public void emergencyBrakeIsRefusedWhileOwingAndAskedFirstOtherwise() {
        State.Vehicle v = openSettings("Blue", user);
        // With service status 2 the brake is refused with the owe-charge toast; with 1 it asks for
        // confirmation first.
        v.state.serviceStatus = 2;
        reopen(v);
        tapToggle(R.id.tb_emergency_brake);
        assertEquals(settings.getString(R.string.cannot_operate_owe_charge), toast());

        v.state.serviceStatus = 1;
        reopen(v);
        tapToggle(R.id.tb_emergency_brake);
        assertEquals(settings.getString(R.string.msg_emergency_tips01), text(dialog(settings), R.id.tv_dialog_content));
        // Nothing is sent until the dialog is confirmed.
        assertEquals(0, calls("POST /v1/command/send"));
        dialog(settings).findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> v.state.emergencyBrake);
        assertEquals("EMERGENCYBRAKEON", lastCall("POST /v1/command/send").fields.get("commandName"));
    }

    @Test
    public void theBleServiceFollowsTheBikeListAndTheBluetoothSwitch() {
        State.Vehicle v = openSettings("Blue", user);
        ArrayList<VehicleStateBean> bikes = new ArrayList<>(Collections.singletonList(bike(v)));
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // With Bluetooth on, a non-empty list posted as ble_on_setting starts BleService carrying
        // every bike in it.
        EventBus.getDefault().post(bikes, "ble_on_setting");
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(BleService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getParcelableArrayListExtra("extra_all_cars").size());

        // With Bluetooth off the screen asks the system to enable it, and a cancelled answer shows
        // the ble_disabled toast.
        shadowOf(bluetooth).setEnabled(false);
        EventBus.getDefault().post(bikes, "ble_on_setting");
        ShadowActivity.IntentForResult ask = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        shadowOf(settings).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(settings.getString(R.string.ble_disabled), toast());

        // An empty list stops the service.
        EventBus.getDefault().post(new ArrayList<VehicleStateBean>(), "ble_on_setting");
        assertEquals(BleService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }
}
