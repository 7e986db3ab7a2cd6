/*
 * Exercises the BLE service the home page starts while the test plays the bike through
 * BleManager's hooks. showDevice and hideDevice bring a bike into or out of range, getWritten
 * reads what the app wrote, and notifyFromDevice sends the bike's ack. Each test signs in and adds
 * a bike named Bolt; most then open the home page, start the service from the intent the page
 * asked for and link once the bike appears. Writes and acks pair up in order, because answer
 * always acks the oldest unanswered write. Results come from threads and the wall clock, so checks
 * wait with waitUntil or runFor rather than asserting at once.
 */
package com.tortetia.zhijia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.orhanobut.hawk.Hawk;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.tortetia.zhijia.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The BLE link that the home page starts; the test plays the bike's BLE module through the FastBle stand-in. */
public class BleServiceTest extends AppTest {
    /**
     * MAC is the bike under test and the only address whose writes are read; OTHER_MAC serves as a
     * second bike in range.
     */
    private static final String MAC = "C0:FF:EE:00:00:01", OTHER_MAC = "C0:FF:EE:00:00:02";
    private final Application app = RuntimeEnvironment.getApplication();
    private State.Vehicle bike;
    private String name;
    /**
     * The writes already recorded for MAC before this test; written() skips them, so indexes start
     * at this test's first write.
     */
    private int writtenBefore;
    private ActivityController<MainActivity> main;
    private View home;
    private ServiceController<BleService> service;
    private Intent started;
    /**
     * statesPushed counts bike-state events from the event bus; answered is the index of the next
     * write to ack.
     */
    private int statesPushed, answered;

    @Before
    public void bike() {
        signIn();
        bike = server.state.addVehicle("860000000000001", "Bolt", user);
        // The advertised name a bike gets here: DY, then the device type, then the IMEI.
        name = "DY" + bike.deviceType + bike.imei;
        writtenBefore = BleManager.getWritten(MAC).size();
        // Registered so statePushed counts state events; release unregisters it.
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "update_msg_socket_bike_state")
    private void statePushed(Object state) {
        statesPushed++;
    }

    @After
    public void release() {
        EventBus.getDefault().unregister(this);
        if (service != null) service.destroy();
        BleManager.hideDevice(MAC);
        BleManager.hideDevice(OTHER_MAC);
        // Hides both addresses so the next test starts with no bike in range.
        if (main != null) main.pause().stop().destroy();
    }

    /** The home page with Bluetooth on: returns the service start it asked the system for. */
    private Intent openHome() {
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // The page starts the service asynchronously; peeking leaves the intent queued so it can
        // be taken after the fragment's view is found.
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        // The fragment in fl_main_container holds the bike card that text() and tap() work on.
        home = main.get().getSupportFragmentManager().findFragmentById(R.id.fl_main_container).getView();
        return shadowOf(app).getNextStartedService();
    }

    /** The system starts the service as asked. */
    private void startService() {
        started = openHome();
        // startCommand passes no flags and start id 1.
        service = Robolectric.buildService(BleService.class, started).create().startCommand(0, 1);
    }

    /** The bike comes in range with this signal and the card shows the link. */
    private void link(int rssi) {
        startService();
        BleManager.showDevice(name, MAC, rssi);
        // The first write after the bike appears is auth; the card shows connected only after it
        // is taken.
        answer("1");
        waitUntil(() -> string(R.string.already_connected).equals(text(R.id.tv_main_item_bike_ble_state)));
    }

    /** The bike answers the next command written to it: "1" takes it, "0" refuses it. */
    private void answer(String taken) {
        waitUntil(() -> written().size() > answered);
        // Only the command word before the first comma is echoed, so a write of "lock,0" taken by
        // the bike gets the ack "ack,lock,1".
        String command = written().get(answered++).split(",")[0];
        BleManager.notifyFromDevice(MAC, ("ack," + command + "," + taken).getBytes());
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private String string(int id) {
        return app.getString(id);
    }

    /** What the app wrote to the bike in this test. */
    private List<String> written() {
        List<String> out = new ArrayList<>();
        // Example: with writtenBefore 2 and four writes recorded, only the last two are returned,
        // decoded with the platform charset.
        for (byte[] b : BleManager.getWritten(MAC).subList(writtenBefore, BleManager.getWritten(MAC).size())) out.add(new String(b));
        return out;
    }

    /** A tap on a card's switch, past the card's one-second tap throttle. */
    private void tap(int id) throws InterruptedException {
        // 1.1 s of real sleep leaves 100 ms of margin over the throttle.
        Thread.sleep(1100);
        home.findViewById(id).performClick();
    }

    /** Runs the main looper for this long (the service's timing runs on threads and wall clock). */
    private void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition turns true only once the wall clock passes end, so the wait lasts millis
        // of real time.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private void toast(int id) {
        waitUntil(() -> string(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    private void placePhone(double latitude, double longitude) {
        // Fine location is granted first, then a GPS fix stamped with the current time is fed to
        // the location manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private void bluetooth(int state) {
        // Sends the adapter state change as the system would; idle delivers it to main-thread
        // receivers before returning.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linksToTheBikeItMayLinkToAuthenticatesAndShowsConnected() {
        State.Vehicle braked = server.state.addVehicle("860000000000002", "Held", user);
        braked.state.emergencyBrake = true;
        braked.binder(user.id).onMainpage = false;
        startService();
        BleManager.showDevice("DY" + braked.deviceType + braked.imei, OTHER_MAC, -60);
        BleManager.showDevice(name, MAC, -75);
        // The first auth is refused, so after half a second the card still shows not connected;
        // hiding and showing the bike again makes the service write a second auth.
        answer("0");
        runFor(500);
        assertEquals(string(R.string.not_connected), text(R.id.tv_main_item_bike_ble_state));
        BleManager.hideDevice(MAC);
        BleManager.showDevice(name, MAC, -75);
        answer("1");
        waitUntil(() -> string(R.string.already_connected).equals(text(R.id.tv_main_item_bike_ble_state)));
        // Both attempts wrote the same auth with the signed-in username, and nothing reached
        // OTHER_MAC's bike through MAC.
        assertEquals("[auth," + user.username + ", auth," + user.username + "]", written().toString());
        assertEquals(1, BleManager.getInstance().getAllConnectedDevice().size());
        // The service runs in the foreground; its notification title is checked.
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("之加服务运行中", n.extras.getString(Notification.EXTRA_TITLE));

        BleManager.hideDevice(MAC);
        waitUntil(() -> string(R.string.not_connected).equals(text(R.id.tv_main_item_bike_ble_state)));
    }

    @Test
    public void autoAccOnceTurnedOnSwitchesOnNearAndOffAwayButNotWhileRiding() throws Exception {
        link(-60);
        runFor(1000);
        // A second in range with auto ACC still off writes nothing beyond auth.
        assertEquals(1, written().size());
        // The settings screen is opened with the first vehicle of the list the home page passed to
        // the service.
        VehicleStateBean listed = started.<VehicleStateBean>getParcelableArrayListExtra("extra_all_cars").get(0);
        EleBikeSettingActivity settings = Robolectric.buildActivity(EleBikeSettingActivity.class,
                new Intent(app, EleBikeSettingActivity.class).putExtra("extra_equipment", listed)).setup().get();
        // Turning auto ACC on writes one command; once the bike takes it, the card must show ACC
        // on.
        settings.findViewById(R.id.tb_auto_recation).performClick();
        answer("1");
        settings.finish();
        waitUntil(() -> string(R.string.acc_open).equals(text(R.id.tv_main_item_bike_acc)));

        // The server reports the bike as riding with ACC on and unlocked, pushed over the socket
        // once one is open; statesPushed confirms the app received it.
        bike.state.acc = true;
        bike.state.locked = false;
        bike.state.motionStatus = "travel";
        waitUntil(() -> server.state.openSockets() > 0);
        server.state.pushState(bike);
        waitUntil(() -> statesPushed == 1);
        // The signal drops to -90 while riding; for 1.5 s no acc,0 may be written.
        BleManager.showDevice(name, MAC, -90);
        runFor(1500);
        assertFalse(written().contains("acc,0"));

        // Once the bike reports stop, the weak signal leads to acc,0, which the bike takes; the
        // card must then show ACC off.
        bike.state.motionStatus = "stop";
        server.state.pushState(bike);
        answer("1");
        assertTrue(written().contains("acc,0"));
        waitUntil(() -> string(R.string.acc_close).equals(text(R.id.tv_main_item_bike_acc)));
        // All of it went over BLE, so the server got no remote command.
        assertTrue(server.state.commands.isEmpty());
    }

    @Test
    public void cardSwitchesGoOverBleAndSwitchingOffSendsThePhonesPosition() throws Exception {
        link(-75);
        // The lock tap shows a waiting dialog that closes once the bike's ack brings the success
        // toast.
        tap(R.id.tb_main_item_bike_locked);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answer("1");
        toast(R.string.order_success);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        tap(R.id.tb_main_item_bike_locked); // no fix of the phone yet: no position follows
        answer("1");
        toast(R.string.order_success);
        // After auth at index 0, the two lock taps wrote lock,0 then lock,1.
        assertEquals("[lock,0, lock,1]", written().subList(1, 3).toString());

        placePhone(39.9087, 116.3975);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the service's next fix
        ShadowToast.reset();
        tap(R.id.tb_main_item_bike_ele_door);
        answer("1");
        toast(R.string.order_success);
        ShadowToast.reset();
        tap(R.id.tb_main_item_bike_ele_door);
        answer("1");
        answer("1"); // the phone's longitude
        answer("1"); // and latitude
        toast(R.string.order_success);
        List<String> w = written();
        // Seven writes: auth, two lock, two acc, then longitude and latitude; the position follows
        // only the acc,0 tap, once the phone has a fix.
        assertEquals(7, w.size());
        assertEquals("[acc,1, acc,0]", w.subList(3, 5).toString());
        // The pattern wants 12 decimals, e.g. 116.3975 written as 116.397500000000.
        assertTrue(w.get(5), w.get(5).matches("lon,116\\.397\\d{9}"));
        assertTrue(w.get(6), w.get(6).matches("lat,39\\.908\\d{9}"));
        // The card ends locked with ACC off.
        assertEquals(string(R.string.locked_true), text(R.id.tv_main_item_bike_lock_state));
        assertEquals(string(R.string.acc_close), text(R.id.tv_main_item_bike_acc));
        assertTrue(server.state.commands.isEmpty());
    }

    @Test
    public void aCommandTheBikeRefusesOrNeverAnswersFails() throws Exception {
        link(-75);
        tap(R.id.tb_main_item_bike_locked);
        // A refusal brings the error toast and leaves the card showing locked.
        answer("0");
        toast(R.string.order_error01);
        assertEquals(string(R.string.locked_true), text(R.id.tv_main_item_bike_lock_state));
        ShadowToast.reset();
        tap(R.id.tb_main_item_bike_locked);
        // The second tap is never answered: for nine seconds no toast may appear, then the error
        // toast must follow, so the timeout lies past nine seconds.
        runFor(9000);
        assertNull(ShadowToast.getTextOfLatestToast());
        toast(R.string.order_error01);
        // Auth plus the two lock writes; no retry was written.
        assertEquals(3, written().size());
    }

    @Test
    public void withoutAuthenticationATapWritesAndSendsNothing() throws Exception {
        // With the stored username deleted the bike still connects, but a tap may write nothing,
        // send no server command and show no toast.
        Hawk.delete("key_username");
        startService();
        BleManager.showDevice(name, MAC, -75);
        waitUntil(() -> BleManager.getInstance().getAllConnectedDevice().size() == 1);
        runFor(1000);
        tap(R.id.tb_main_item_bike_locked);
        runFor(1000);
        assertTrue(written().isEmpty());
        assertTrue(server.state.commands.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothSwitchedBackOnRestartsTheService() {
        openHome();
        bluetooth(BluetoothAdapter.STATE_ON);
        // openHome already took the first start, and an ON broadcast alone starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
        bluetooth(BluetoothAdapter.STATE_TURNING_ON);
        // Only TURNING_ON followed by ON starts the service again, with the same vehicle list.
        bluetooth(BluetoothAdapter.STATE_ON);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BleService.class.getName(), started.getComponent().getClassName());
        assertEquals(bike.id, started.<VehicleStateBean>getParcelableArrayListExtra("extra_all_cars").get(0).getId());
    }

    @Test
    public void loggingOutStopsTheServiceAndTheLink() {
        link(-75);
        waitUntil(() -> server.state.openSockets() > 0);
        // The server kicks this session's token over the socket; once the app clears the token it
        // must have asked to stop the service.
        server.state.kick(token, "Signed in on another phone");
        waitUntil(() -> Hawk.get("key_token") == null);
        assertEquals(BleService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The stop request is only recorded, so the test destroys the service itself and clears
        // the field so release doesn't destroy it twice; afterwards no device may remain
        // connected.
        service.destroy();
        service = null;
        assertTrue(BleManager.getInstance().getAllConnectedDevice().isEmpty());
    }
}
