/*
 * Checks the home page against the fake server. Pinned bikes appear as cards and every bike
 * appears in the list, with an add panel and an empty row when there are none. It also covers
 * long-press pinning, adding and rebinding bikes by IMEI, city and weather from the location, the
 * torch and its camera permission, message banners, socket pushes and being signed out, and
 * starting or stopping the Bluetooth service. Events posted on the EventBus with a tag stand in
 * for the app's own triggers, and each test then waits for the server round trip before asserting.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.weather.WeatherSearch;
import com.orhanobut.hawk.Hawk;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.BleService;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeStatusActivity;
import com.tortetia.zhijia.mvp.ui.activity.FillInEquipmentInfoActivity;
import com.tortetia.zhijia.mvp.ui.activity.LoginActivity;
import com.tortetia.zhijia.mvp.ui.activity.MsgAssistantActivity;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.List;

public class HomePageFragmentTest extends HomeTest {

    @Test
    public void cardsShowPinnedBikesAndTheListShowsAllOfThem() {
        State.User u = signIn();
        server.state.addVehicle("860000000000001", "Blue", u);
        // Red is unpinned for this user, so it shows only in the list: one card for Blue, with Red
        // as the second row.
        server.state.addVehicle("860000000000002", "Red", u).binder(u.id).onMainpage = false;
        openHome();

        assertEquals(1, pages());
        assertEquals("Blue", text(home, R.id.tv_main_item_bike_nickname));
        assertEquals(View.GONE, home.findViewById(R.id.ll_span_add_new_equipment).getVisibility());
        assertEquals("Red", text(row(1), R.id.tv_nick_name));
        click(row(1), R.id.ll_span_item_bike);
        Intent next = opened(EleBikeStatusActivity.class);
        assertEquals("Red", next.<VehicleStateBean>getParcelableExtra("extra_equipment").getNickname());
    }

    @Test
    public void withoutBikesTheAddPanelAndTheEmptyRowShow() {
        signIn();
        openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_span_add_new_equipment).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_span_view_page).getVisibility());
        // With no bikes, the list holds a single row without a nickname field, which is the empty
        // placeholder and not a bike row.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.urv_equipments)).getAdapter().getItemCount());
        assertNull(row(0).findViewById(R.id.tv_nick_name));
    }

    @Test
    public void aReloadThatFindsNoBikesTakesTheLastCardAway() {
        State.User u = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", u);
        openHome();
        assertEquals(1, pages());
        // Clearing the server's binders and posting true on "update_data" forces a reload, and the
        // last card is removed once the reload returns no bikes.
        blue.binders.clear();
        EventBus.getDefault().post(true, "update_data");
        waitUntil(() -> pages() == 0);
    }

    @Test
    public void longPressPinsAndUnpinsABikeAndShowsTheServersRefusal() {
        State.User u = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", u);
        State.Vehicle red = server.state.addVehicle("860000000000002", "Red", u);
        red.binder(u.id).onMainpage = false;
        openHome();

        // Long-pressing the unpinned Red row and confirming pins it on the server, which raises
        // the card count to 2.
        row(1).findViewById(R.id.ll_span_item_bike).performLongClick();
        settle();
        click(dialogWith(R.id.tv_stick_confirm), R.id.tv_stick_confirm);
        waitUntil(() -> pages() == 2);
        assertTrue(red.binder(u.id).onMainpage);

        // With bindResult set to 3 on Blue's binding, the server refuses to unpin it. The toast
        // shows the server's message and both cards stay.
        blue.binder(u.id).bindResult = 3;
        row(0).findViewById(R.id.ll_span_item_bike).performLongClick();
        settle();
        click(dialogWith(R.id.tv_stick_confirm), R.id.tv_stick_confirm);
        waitUntil(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, pages());
    }

    @Test
    public void addingABikeByImei() {
        State.User u = signIn();
        State.Vehicle fresh = server.state.addVehicle("860000000000007", "Fresh", null);
        server.state.addVehicle("860000000000008", "Taken", server.state.addUser("13900000000", "x", "Other"));
        openHome();

        click(home, R.id.btn_add_ele_bike);
        // An empty IMEI field is rejected locally with a toast before any request is made.
        assertEquals(string(R.string.please_input_imei), ShadowToast.getTextOfLatestToast());
        settle();

        ((EditText) home.findViewById(R.id.et_input_imei)).setText(" 860000000000007 ");
        click(home, R.id.btn_add_ele_bike);
        waitUntil(() -> fresh.manager == u.id);
        Intent next = opened(FillInEquipmentInfoActivity.class);
        assertEquals(fresh.id, next.getLongExtra("extra_vid", 0));

        click(home, R.id.iv_toolbar_add_ele_bike);
        settle();
        View bind = dialogWith(R.id.et_input_imei);
        ((EditText) bind.findViewById(R.id.et_input_imei)).setText("860000000000008");
        click(bind, R.id.btn_add_ele_bike);
        // A bike already managed by another user answers with a dialog saying an application was
        // already sent, and the bind dialog is closed.
        waitUntil(() -> dialogWith(R.id.tv_has_known) != null);
        assertEquals(string(R.string.msg_bind_apply_already), text(dialogWith(R.id.tv_has_known), R.id.tv_dialog_content));
        assertNull(dialogWith(R.id.btn_add_ele_bike));
    }

    @Test
    public void rebindingMovesTheBikeToAnotherDevice() {
        State.User u = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", u);
        server.state.addVehicle("860000000000009", "Spare", null);
        openHome();

        // The bike id is posted as a String on "re_bind_equipment", which opens the bind dialog.
        // Binding the spare IMEI moves Blue's record on the server to that IMEI.
        EventBus.getDefault().post("" + blue.id, "re_bind_equipment");
        settle();
        View bind = dialogWith(R.id.et_input_imei);
        ((EditText) bind.findViewById(R.id.et_input_imei)).setText("860000000000009");
        click(bind, R.id.btn_add_ele_bike);
        waitUntil(() -> dialogWith(R.id.btn_add_ele_bike) == null);
        assertEquals("860000000000009", blue.imei);
    }

    @Test
    public void cityAndWeatherComeFromTheLocation() {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The geocoder and weather stubs are keyed on the same coordinates as the simulated fix
        // and on the returned city, so the city text and the "Sunny 25°" weather text can appear
        // only if the screen passes the location along the whole chain.
        GeocodeSearch.putAddress(new LatLonPoint(39.9087, 116.3975), GeocodeSearch.GPS, "Beijing", "Tiananmen");
        WeatherSearch.putWeather("Beijing", "Sunny", "25");
        openHome();
        assertEquals("Beijing", text(home, R.id.tv_city));
        assertEquals("Sunny 25\u00B0", text(home, R.id.tv_weather));
    }

    @Test
    public void flashlightTurnsTheTorchOnAndOff() {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" is set up with a flash and a back-facing lens, and this is the camera whose
        // torch mode the taps switch.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", back);
        openHome();

        click(home, R.id.tv_light);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(string(R.string.light_on), text(home, R.id.tv_light));
        settle();
        click(home, R.id.tv_light);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(string(R.string.light_off), text(home, R.id.tv_light));

        settle();
        click(home, R.id.iv_toolbar_add_ele_bike);
        settle();
        // The light button in the add-bike dialog also switches on the same torch and shows the on
        // label.
        click(dialogWith(R.id.tv_light), R.id.tv_light);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(string(R.string.light_on), text(dialogWith(R.id.tv_light), R.id.tv_light));
    }

    @Test
    public void deniedCameraShowsAToastThenTheSettingsDialog() {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openHome();
        HomePageFragment fragment = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);

        // With the rationale flag true, a denial shows only a toast. With it false, a denial is
        // treated as permanent and brings up the dialog pointing to settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(home, R.id.tv_light);
        answerPermission(fragment);
        assertEquals(string(R.string.request_permission_failed), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        click(home, R.id.tv_light);
        answerPermission(fragment);
        settle();
        assertEquals(string(R.string.camera_permission_forbid), text(dialogWith(R.id.tv_dialog_tittle), R.id.tv_dialog_tittle));
    }

    private void answerPermission(HomePageFragment fragment) {
        // Delivers the denial by calling the result method on the RxPermissions child fragment,
        // since no real permission prompt answers in this environment.
        fragment.getChildFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        settle();
    }

    @Test
    public void aPostedMessageSlidesInAndOpensTheAssistant() {
        State.User u = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", u);
        openHome();
        assertEquals(View.GONE, home.findViewById(R.id.ll_span_msg).getVisibility());

        // The message's JSON names Blue's id and a vibration alarm, so besides the banner text the
        // card's latest-alarm label changes too.
        EventBus.getDefault().post(new MsgBean(1L, 1L, "Alarm", "Blue is shaking", "ALARM", blue.id, "Blue",
                System.currentTimeMillis(), "{\"alarm\":{\"vid\":" + blue.id + ",\"type\":\"vibration\"}}"), "update_msg_home_page");
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_span_msg).getVisibility());
        assertEquals("Blue is shaking", text(home, R.id.tv_msg_content));
        assertEquals(string(R.string.latest_alarm_status_vibration), text(home, R.id.tv_main_item_bike_latest_alarm));

        click(home, R.id.tv_msg_content);
        opened(MsgAssistantActivity.class);
        settle();
        click(home, R.id.iv_close_msg);
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.ll_span_msg).getVisibility());
    }

    @Test
    public void theSocketUpdatesListAndCardAndKicksOut() {
        State.User u = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", u);
        openHome();
        // Waits for the app's socket to connect before pushing, since a push sent earlier would
        // reach no socket.
        waitUntil(() -> server.state.openSockets() == 1);

        blue.state.motionStatus = "travel";
        blue.state.locked = false;
        server.state.pushState(blue);
        // One state push updates both the list row's status and the card's state and lock labels.
        waitUntil(() -> text(row(0), R.id.tv_status01).equals(string(R.string.travel)));
        assertEquals(string(R.string.travel), text(home, R.id.tv_main_item_bike_current_state));
        assertEquals(string(R.string.locked_false), text(home, R.id.tv_main_item_bike_lock_state));

        // Kicking this token clears it from Hawk storage and opens the login screen with the
        // server's message passed along.
        server.state.kick(token, "Signed in on another phone");
        waitUntil(() -> Hawk.get("key_token") == null);
        Intent next = opened(LoginActivity.class);
        assertEquals("Signed in on another phone", next.getStringExtra("extra_pop_login_msg"));
    }

    @Test
    public void bleServiceStartsWithManagedBikesWhenBluetoothIsOn() {
        State.User u = signIn();
        server.state.addVehicle("860000000000001", "Blue", u);
        bluetooth().enable();
        openHome();
        // The started BleService receives the user's bikes in "extra_all_cars", and here the first
        // of them is Blue.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BleService.class.getName(), started.getComponent().getClassName());
        List<VehicleStateBean> cars = started.getParcelableArrayListExtra("extra_all_cars");
        assertEquals("Blue", cars.get(0).getNickname());
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndTellsWhenRefused() {
        State.User u = signIn();
        server.state.addVehicle("860000000000001", "Blue", u);
        bluetooth().disable();
        openHome();
        Intent ask = nextActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // Cancelling the enable request shows the disabled toast and starts no service. The later
        // ON broadcasts start it without reopening the home page.
        shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals(string(R.string.ble_disabled), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        bluetooth().enable();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        settle();
        assertEquals(BleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutManagedBikesTheBleServiceStops() {
        State.User u = signIn();
        // The only bike is managed by another user and merely bound to this one, so the service is
        // stopped and not started.
        server.state.bind(server.state.addVehicle("860000000000001", "Blue", server.state.addUser("13900000000", "x", "Other")), u);
        openHome();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(BleService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
