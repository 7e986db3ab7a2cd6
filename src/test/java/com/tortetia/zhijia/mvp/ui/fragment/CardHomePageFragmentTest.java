/*
 * Checks the bike cards on the home page against the fake server. Lock and ACC toggles send
 * commands, and taps less than a second apart are dropped. Orders are refused for bikes the user
 * only shares, that are inactive, owing or emergency-braked, and a failed order sets the switch
 * back. The card's shortcuts open recharge, status and message screens. The helpers find a card by
 * nickname, space taps past the one-second throttle, and read the name of the last command the
 * server recorded.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeStatusActivity;
import com.tortetia.zhijia.mvp.ui.activity.MsgAssistantActivity;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivity;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;

public class CardHomePageFragmentTest extends HomeTest {

    /** The card of the bike with this nickname, among the home page's cards. */
    private View card(String nickname) {
        // The cards are child fragments of the home page fragment. A card is matched by the
        // nickname in its vehicle state, and get() throws if no card has that nickname.
        HomePageFragment fragment = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        return fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CardHomePageFragment && nickname.equals(((CardHomePageFragment) f).getVehicleState().getNickname()))
                .findFirst().get().getView();
    }

    /** Orders more than a second apart are not throttled. */
    private void tap(View card, int toggle) throws InterruptedException {
        // Waiting 1001 ms, just over one second, before each tap keeps an order from being
        // swallowed by the throttle that the last assertion of the first test relies on.
        Thread.sleep(1001);
        card.findViewById(toggle).performClick();
    }

    private String lastCommand() {
        // Returns null when the server has recorded no command, so waits on a command name don't
        // throw before the order arrives.
        return server.state.commands.isEmpty() ? null : server.state.commands.get(server.state.commands.size() - 1).fields.get("commandName");
    }

    @Test
    public void lockAndAccGoOverTheNetworkAndFastTapsAreIgnored() throws Exception {
        State.User u = signIn();
        server.state.addVehicle("860000000000001", "Blue", u);
        openHome();
        View card = card("Blue");

        tap(card, R.id.tb_main_item_bike_locked);
        waitUntil(() -> string(R.string.order_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LOCKOFF", lastCommand());
        assertFalse(((ToggleButton) card.findViewById(R.id.tb_main_item_bike_locked)).isChecked());
        assertEquals(string(R.string.locked_false), text(card, R.id.tv_main_item_bike_lock_state));
        assertEquals(string(R.string.locked_false), text(card, R.id.tb_main_item_bike_locked));

        // Without clearing the toast, the earlier success toast would satisfy the next wait before
        // the ACC order finishes.
        ShadowToast.reset();
        tap(card, R.id.tb_main_item_bike_ele_door);
        waitUntil(() -> string(R.string.order_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ACCON", lastCommand());
        assertTrue(((ToggleButton) card.findViewById(R.id.tb_main_item_bike_ele_door)).isChecked());
        assertEquals(string(R.string.acc_open), text(card, R.id.tv_main_item_bike_acc));
        assertEquals(string(R.string.acc_open), text(card, R.id.tb_main_item_bike_ele_door));

        // This click comes right after the previous tap, without the one-second wait, so it is
        // throttled and the server still holds only the LOCKOFF and ACCON commands.
        click(card, R.id.tb_main_item_bike_locked);
        settle();
        assertEquals(2, server.state.commands.size());
    }

    @Test
    public void ordersAreRefusedForMembersBrakedInactiveAndOwingBikes() throws Exception {
        State.User u = signIn();
        State.User other = server.state.addUser("13900000000", "x", "Other");
        State.Vehicle shared = server.state.addVehicle("860000000000001", "Shared", other);
        // The Shared bike is owned by another user, is bound to this one, and also has its brake
        // on. The not-main-user toast shows that this refusal is checked before the brake.
        server.state.bind(shared, u);
        shared.state.emergencyBrake = true;
        server.state.addVehicle("860000000000002", "Braked", u).state.emergencyBrake = true;
        server.state.addVehicle("860000000000003", "Inactive", u).state.serviceStatus = 0;
        server.state.addVehicle("860000000000004", "Owing", u).state.serviceStatus = 2;
        openHome();

        tap(card("Shared"), R.id.tb_main_item_bike_locked);
        assertEquals(string(R.string.cannot_operate_notmain), ShadowToast.getTextOfLatestToast());
        assertTrue(((ToggleButton) card("Shared").findViewById(R.id.tb_main_item_bike_locked)).isChecked());
        tap(card("Inactive"), R.id.tb_main_item_bike_locked);
        assertEquals(string(R.string.bike_no_active), ShadowToast.getTextOfLatestToast());
        tap(card("Owing"), R.id.tb_main_item_bike_ele_door);
        assertEquals(string(R.string.bike_current_state_owed_money), ShadowToast.getTextOfLatestToast());
        assertFalse(((ToggleButton) card("Owing").findViewById(R.id.tb_main_item_bike_ele_door)).isChecked());

        // For a braked bike, no command is sent. A dialog instead leads to the settings screen for
        // that bike, as the empty command list at the end confirms.
        tap(card("Braked"), R.id.tb_main_item_bike_ele_door);
        settle();
        View dialog = dialogWith(R.id.tv_dialog_content);
        assertEquals(string(R.string.msg_emergency_tips02), text(dialog, R.id.tv_dialog_content));
        click(dialog, R.id.tv_confirm);
        Intent next = opened(EleBikeSettingActivity.class);
        assertEquals("Braked", next.<VehicleStateBean>getParcelableExtra("extra_equipment").getNickname());
        assertTrue(server.state.commands.isEmpty());
    }

    @Test
    public void aBikeThatReportsNoServiceStatusOrBrakeStillShowsAndTakesOrders() throws Exception {
        State.User u = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", u);
        // Null service status and null brake flag must not block the order, which still reaches
        // the server as LOCKOFF.
        blue.state.serviceStatus = null;
        blue.state.emergencyBrake = null;
        openHome();
        tap(card("Blue"), R.id.tb_main_item_bike_locked);
        waitUntil(() -> "LOCKOFF".equals(lastCommand()));
    }

    @Test
    public void aFailedOrderFlipsTheSwitchBackAndRepeatedOfflineFailuresSaySo() throws Exception {
        State.User u = signIn();
        server.state.addVehicle("860000000000001", "Blue", u).state.motionStatus = "offline";
        openHome();
        View card = card("Blue");
        // The failure counter is static, so it is reset here to keep earlier tests from changing
        // which toast appears.
        CurOrderBikeBean.orderErrorTimes = 0;

        tap(card, R.id.tb_main_item_bike_locked);
        waitUntil(() -> "设备离线，指令发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((ToggleButton) card.findViewById(R.id.tb_main_item_bike_locked)).isChecked());

        // With four failures already counted, the next offline failure shows the order_error05
        // message and no longer shows the server's own text. The switch is set back either way.
        CurOrderBikeBean.orderErrorTimes = 4;
        tap(card, R.id.tb_main_item_bike_locked);
        waitUntil(() -> string(R.string.order_error05).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((ToggleButton) card.findViewById(R.id.tb_main_item_bike_locked)).isChecked());
    }

    @Test
    public void cardShortcutsOpenTheBikeTheRechargeAndTheMessages() {
        State.User u = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", u);
        // The service end time is set 864,000,000 ms ahead, which is ten days, and this is what
        // makes the recharge panel and its go_to_charge03 text appear.
        blue.endTime = new Date(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L);
        State.Vehicle red = server.state.addVehicle("860000000000002", "Red", u);
        red.latestAlarm = Collections.singletonMap("type", "vibration");
        openHome();

        View card = card("Blue");
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_span_go_to_charge).getVisibility());
        assertEquals(string(R.string.go_to_charge03), text(card, R.id.btn_go_to_charge));
        click(card, R.id.btn_go_to_charge);
        Intent charge = opened(OwnerInfoSecondFlutterPageActivity.class);
        assertEquals("route_Recharge_info", charge.getStringExtra("extra_route_page"));
        settle();
        click(card, R.id.btn_enter_ele_bike_charge);
        opened(EleBikeStatusActivity.class);
        // On a bike without an alarm, the latest-alarm row opens the status screen. On Red, which
        // has a vibration alarm, the same row opens the message assistant.
        click(card, R.id.rl_span_latest_alarm);
        opened(EleBikeStatusActivity.class);

        assertEquals(string(R.string.latest_alarm_status_vibration), text(card("Red"), R.id.tv_main_item_bike_latest_alarm));
        click(card("Red"), R.id.rl_span_latest_alarm);
        opened(MsgAssistantActivity.class);
    }
}
