/*
 * Robolectric tests of the bike status screen, run against the map fakes and in-memory server from
 * MapScreens. Each test starts signed in with one bike named Bolt at 66 percent battery, plus a
 * reverse-geocoding entry for the coordinates it is shown at, so the address line has a known
 * answer. Tests open the screen with the bike as an intent extra, then drive it by clicks, event
 * bus posts and phone positions, and check views, map state, server commands and started
 * activities. Toggle taps go through tap, which sleeps past the screen's wall-clock throttle,
 * while other controls are clicked directly.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.tauth.Tencent;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.AppPaths;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.model.entity.MsgVehicleStateBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.server.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class EleBikeStatusActivityTest extends MapScreens {
    @Before
    public void bike() {
        signIn();
        bike = server.state.addVehicle("860000000000001", "Bolt", user);
        bike.state.remainElectricity = 66;
        // The geocoder fake keeps its addresses statically, so they are cleared before the one
        // entry for the bike's position is added.
        GeocodeSearch.clearAddresses();
        GeocodeSearch.putAddress(new LatLonPoint(LAT, LNG), GeocodeSearch.GPS, "北京", "北京市东城区东长安街");
    }

    private EleBikeStatusActivity open() {
        // Uses the current bike field, so tests reassign bike before calling open for another
        // vehicle.
        return open(EleBikeStatusActivity.class, new Intent().putExtra("extra_equipment", listed(bike)));
    }

    /**
     * Used for toggles only; every call pays the real sleep, since the looper's fake clock does
     * not move wall-clock time.
     */
    private static void tap(Activity activity, int toggle) throws InterruptedException {
        Thread.sleep(1100); // past the screen's tap throttle (wall clock)
        click(activity, toggle);
    }

    private static boolean checked(Activity activity, int toggle) {
        return ((ToggleButton) activity.findViewById(toggle)).isChecked();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheBikeWithItsStatusAddressAndDistanceAndFollowsUpdates() {
        // A 40 by 40 blue PNG is served at the avatar path and its URL stored as the user's
        // avatar, so the marker can load and round it.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.state.files.put("/avatar/rider.png", png.toByteArray());
        Hawk.put("key_user_avator", "http://images.example:80/avatar/rider.png");
        EleBikeStatusActivity activity = open();
        Marker marker = map(activity).getMapScreenMarkers().get(0);
        // The marker sits at the converted coordinates, not the raw ones, and the camera centres
        // on it at zoom 13.
        assertEquals(AppUtils.convertLatLng(activity, LAT, LNG), marker.getPosition());
        assertEquals(marker.getPosition(), map(activity).getCameraPosition().target);
        assertEquals(13f, map(activity).getCameraPosition().zoom, 0f);
        assertEquals("Bolt", text(activity, R.id.tv_bike_name));
        assertEquals("66", text(activity, R.id.tv_bike_battery_left));
        assertEquals(string(R.string.locked_true), text(activity, R.id.tv_lock_state));
        assertEquals("北京市东城区东长安街", text(activity, R.id.tv_bike_address));
        waitUntil(() -> marker.getOptions().getIcon().getView() != null); // the avatar frame, once the picture is loaded
        ImageView avatar = marker.getOptions().getIcon().getView().findViewById(R.id.iv_ele_avator);
        assertEquals(0, Color.alpha(((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0))); // cut round

        // 0.009 degrees of latitude is about 0.009 × 111 km, or 1 km, so the distance text reads
        // 1.0.
        placePhone(LAT + 0.009, LNG);
        allowLocation(activity);
        // Once the phone position is known, a second marker for the user joins the bike's.
        assertEquals(2, map(activity).getMapScreenMarkers().size());
        assertEquals(string(R.string.distance_to_you, 1.0f), text(activity, R.id.tv_distance_form_loc));

        bike.state.remainElectricity = 40;
        // update_data makes the screen reload the bike from the server, so the new battery value
        // appears only after a wait.
        EventBus.getDefault().post(true, "update_data");
        waitUntil(() -> "40".equals(text(activity, R.id.tv_bike_battery_left)));
        // A VEHICLESTATE socket message for this bike's id updates the current state text at once,
        // without a wait.
        EventBus.getDefault().post(new Gson().fromJson("{\"type\":\"VEHICLESTATE\",\"data\":{\"id\":" + bike.id
                + ",\"state\":{\"motionStatus\":\"travel\",\"serviceStatus\":1}}}", MsgVehicleStateBean.class), "update_msg_socket_bike_state");
        assertEquals(string(R.string.travel), text(activity, R.id.tv_cur_state));
        // switch_bike replaces the shown bike with the posted one.
        EventBus.getDefault().post(listed(server.state.addVehicle("860000000000002", "Spark", user)), "switch_bike");
        assertEquals("Spark", text(activity, R.id.tv_bike_name));
    }

    @Test
    public void locksAndSwitchesAccOverTheNetworkAndARefusalPutsTheToggleBack() throws Exception {
        EleBikeStatusActivity activity = open();
        // The bike starts locked, so the first tap unlocks and LOCKOFF is the first command the
        // server records.
        tap(activity, R.id.tb_bike_locked);
        waitUntil(() -> string(R.string.order_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LOCKOFF", server.state.commands.get(0).fields.get("commandName"));
        assertFalse(bike.state.locked);
        // Both the state label and the toggle's own text follow the new lock state.
        assertEquals(string(R.string.locked_false), text(activity, R.id.tv_lock_state));
        assertEquals(string(R.string.locked_false), text(activity, R.id.tb_bike_locked));

        tap(activity, R.id.tb_bike_ele_door);
        waitUntil(() -> string(R.string.acc_open).equals(text(activity, R.id.tv_door_state)));
        // The door command is the second one recorded.
        assertEquals("ACCON", server.state.commands.get(1).fields.get("commandName"));
        assertTrue(bike.state.acc);
        assertEquals(string(R.string.acc_open), text(activity, R.id.tb_bike_ele_door));

        bike.state.motionStatus = "offline"; // the server refuses: the toggle goes back and the reason shows
        tap(activity, R.id.tb_bike_locked);
        waitUntil(() -> "设备离线，指令发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // The toggle goes back to unlocked, matching a server state that did not change.
        assertFalse(checked(activity, R.id.tb_bike_locked));
        assertFalse(bike.state.locked);
    }

    @Test
    public void commandsAreRefusedBeforeSendingForMembersAndUnpaidBikes() throws Exception {
        // A bike managed by another user and only bound to the signed-in one.
        bike = server.state.addVehicle("860000000000009", "Shared", server.state.addUser("13900000000", "pw", "Owner"));
        server.state.bind(bike, user);
        EleBikeStatusActivity activity = open();
        tap(activity, R.id.tb_bike_locked);
        assertEquals(string(R.string.cannot_operate_notmain), ShadowToast.getTextOfLatestToast());
        // The toggle keeps its locked state because the refusal comes before anything is sent.
        assertTrue(checked(activity, R.id.tb_bike_locked));

        bike = server.state.addVehicle("860000000000003", "Owed", user);
        // With service status 2 the door toggle is refused with the owed-money toast and stays
        // off.
        bike.state.serviceStatus = 2;
        activity = open();
        tap(activity, R.id.tb_bike_ele_door);
        assertEquals(string(R.string.bike_current_state_owed_money), ShadowToast.getTextOfLatestToast());
        assertFalse(checked(activity, R.id.tb_bike_ele_door));
        // Neither refusal reached the server's command list.
        assertTrue(server.state.commands.isEmpty());
    }

    @Test
    public void mapControlsSwitchLayersRecenterAndHideThePanel() {
        EleBikeStatusActivity activity = open();
        AMap map = map(activity);
        click(activity, R.id.iv_statelite);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(activity, R.id.iv_traffic);
        assertTrue(map.isTrafficEnabled());

        // Clicking the panel hides it; clicking the bike's marker brings it back.
        click(activity, R.id.ll_span_item_bike_status);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_span_item_bike_status).getVisibility());
        map.performMarkerClick(map.getMapScreenMarkers().get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_span_item_bike_status).getVisibility());

        // With location mode off, the my-location button shows a toast instead of moving the
        // camera.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        click(activity, R.id.iv_my_loc);
        assertEquals("请开启定位服务", ShadowToast.getTextOfLatestToast());
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Once location is on and the phone is 0.05 degrees north, the camera centres on the
        // phone's converted position.
        placePhone(LAT + 0.05, LNG);
        allowLocation(activity);
        click(activity, R.id.iv_my_loc);
        assertEquals(AppUtils.convertLatLng(activity, LAT + 0.05, LNG), map.getCameraPosition().target);
    }

    @Test
    public void navigationIsAskedFromMyPositionToTheBikeOnceBothAreKnown() {
        EleBikeStatusActivity activity = open();
        click(activity, R.id.iv_track);
        // Before any phone position is known, the track button only shows a toast and asks for no
        // route.
        assertEquals("未获取当前位置", ShadowToast.getTextOfLatestToast());
        assertNull(AmapNaviPage.getInstance().getLastParams());

        placePhone(LAT + 0.02, LNG + 0.02);
        allowLocation(activity);
        click(activity, R.id.iv_track);
        // The route starts at the phone's converted position and ends at the bike's, under the
        // bike's name.
        AmapNaviParams asked = AmapNaviPage.getInstance().getLastParams();
        assertEquals("我的位置", asked.getStart().getName());
        assertEquals(AppUtils.convertLatLng(activity, LAT + 0.02, LNG + 0.02), asked.getStart().getCoordinate());
        assertEquals("Bolt", asked.getEnd().getName());
        assertEquals(AppUtils.convertLatLng(activity, LAT, LNG), asked.getEnd().getCoordinate());
    }

    @Test
    public void sharesTheBikesQrImageToQzone() {
        new File(AppPaths.downloadDir).mkdirs();
        EleBikeStatusActivity activity = open();
        click(activity, R.id.iv_share);
        // The sheet shows only after a wait; by then the QR code endpoint for this bike has been
        // called.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp") != null);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp");
        assertTrue(server.state.calls.stream().anyMatch(c -> c.path.equals("/v1/vehicle/qrcode/" + bike.id)));

        sheet.getView().findViewById(R.id.tv_share_qq_space).performClick();
        // The Qzone share passes the QR file path as its local image and sets cflag to 1.
        assertEquals(AppPaths.qrCodePath, Tencent.getLastInstance().getLastShareParams().getString("imageLocalUrl"));
        assertEquals(1, Tencent.getLastInstance().getLastShareParams().getInt("cflag"));
        // A successful result for the share request closes the sheet once the looper runs.
        activity.onActivityResult(Tencent.REQUEST_QZONE_SHARE, Activity.RESULT_OK, null);
        idle(0);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp"));
    }

    @Test
    public void opensTheBikesPagesAndTheFenceOnlyForItsManager() {
        // An end time one day ahead, 24 × 3600 × 1000 = 86,400,000 ms; with it the go-to-charge
        // span is visible.
        bike.endTime = new java.util.Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
        EleBikeStatusActivity activity = open();
        next(activity); // the system's location permission page
        int[] tabs = {R.id.tv_tab_detail, R.id.tv_tab_report, R.id.tv_tab_seting, R.id.iv_fence, R.id.ll_span_go_to_charge};
        Class<?>[] pages = {EleBikeDetailActivity.class, EleBikeReportActivity.class, EleBikeSettingActivity.class, FenceModifyActivity.class,
                OwnerInfoSecondFlutterPageActivity.class};
        Intent started = null;
        // Controls and pages are paired by index; each page must receive this same bike as its
        // extra.
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            started = next(activity);
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            assertEquals(bike.id, ((VehicleStateBean) started.getParcelableExtra("extra_equipment")).getId());
        }
        // Only the last start, the charge page, is checked for its route.
        assertEquals("route_Recharge_info", started.getStringExtra("extra_route_page"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_span_go_to_charge).getVisibility());
        click(activity, R.id.toolbar_list);
        assertEquals(EleBikeListActivity.class.getName(), next(activity).getComponent().getClassName());

        // For a bike managed by someone else, the fence button only shows a toast and starts
        // nothing.
        bike = server.state.addVehicle("860000000000004", "NotMine", server.state.addUser("13900000001", "pw", "Owner"));
        server.state.bind(bike, user);
        activity = open();
        next(activity);
        click(activity, R.id.iv_fence);
        assertEquals(string(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }
}
