/*
 * Tests the custom fence editor against the fake server and a simulated GPS fix. Helpers read the
 * map's single circle, compare places within 30 metres, answer the screen's fine-location request
 * and drive the radius seek bar. The main test starts with a saved fence in slot two. It adds and
 * then updates slot one, moves to the saved fence and clears it, finds the third slot unsaved, and
 * recentres on the phone. The other test shows that a denial with rationale only toasts and sends
 * no request. A denial without rationale instead brings up a dialog whose confirm opens the app's
 * settings page.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SeekBar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Up to three circular fences on the map (opened from the fence overview with extra_equipment). */
public class FenceModifyActivityTest extends AlarmFenceScreens {

    /**
     * Fails unless the map holds exactly one circle, so every read also checks that no stale
     * circle is left beside the current one.
     */
    private static Circle circle(FenceModifyActivity a) {
        assertEquals(1, map(a).getCircles().size());
        return map(a).getCircles().get(0);
    }

    /** Within the map's pixel grid of the expected place. */
    private static void near(LatLng expected, LatLng actual) {
        // The distance is in metres; the message prints both points so a miss shows how far off it
        // was.
        assertTrue(expected + " / " + actual, AMapUtils.calculateLineDistance(expected, actual) < 30);
    }

    /** The user answers the screen's location request (rationale: Android would ask again). */
    private static void answer(FenceModifyActivity a, boolean grant, boolean rationale) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Only the first requested permission is checked, and it must be fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Granting is done app-wide before the callback, as the system would do, so the screen's
        // own permission check also passes.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The rationale flag tells the screen how to read a denial: true means Android may ask
        // again, false is read as the user having chosen never to be asked.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], rationale);
        // The result goes straight to the callback because no system permission dialog runs under
        // Robolectric.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    /**
     * The seek bar's progress is the radius in metres: progress 250 gives a 250 m circle.
     */
    private static void radius(FenceModifyActivity a, int metres) {
        ((SeekBar) a.findViewById(R.id.isb_fence_radius)).setProgress(metres);
    }

    @Test
    public void editsSavesAndClearsTheThreeFences() {
        State.Vehicle v = server.state.addVehicle("860000000000001", "Blue", signIn());
        State.Fence saved = new State.Fence();
        // Seq 2 puts this fence in the second slot, so the first slot starts empty and unsaved.
        saved.id = 77L; saved.vid = v.id; saved.name = "School"; saved.seq = 2; saved.geoType = 1; saved.radius = 300f;
        // The stored point is plain GPS latitude and longitude, later converted for the map.
        saved.points = "[{\"lat\":39.95,\"lng\":116.35}]";
        v.fences.add(saved);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        // Latitude and longitude are set before the fix is simulated, so the screen's location
        // lookup gets this place.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The fix converted to map coordinates is where the marker, the new circle and my-location
        // should land.
        LatLng here = AppUtils.convertLatLng(RuntimeEnvironment.getApplication(), 39.9087, 116.3975);

        FenceModifyActivity a = open(FenceModifyActivity.class, withBike(FenceModifyActivity.class, v.id));
        answer(a, true, false);
        // The first slot is named 围栏一 and only one server call has been made by then.
        waitUntil(() -> text(a, R.id.tv_fence_name).equals("围栏一") && server.state.calls.size() == 1);
        AMap map = map(a);
        assertEquals(1, map.getMapScreenMarkers().size());
        near(here, map.getMapScreenMarkers().get(0).getPosition());
        near(here, circle(a).getCenter());
        // An empty slot starts at 400 m with the green05 fill of an unsaved fence.
        assertEquals(400, circle(a).getRadius(), 0.01);
        assertEquals(a.getResources().getColor(R.color.green05), circle(a).getFillColor());

        radius(a, 250);
        assertEquals(250, circle(a).getRadius(), 0.01);
        // The seek bar describes its value as metres, e.g. 250 becomes "250m".
        assertEquals("250m", a.findViewById(R.id.isb_fence_radius).getContentDescription());
        LatLng picked = new LatLng(39.92, 116.41);
        // Moving the camera moves the circle's centre to the new camera target.
        map.animateCamera(CameraUpdateFactory.newLatLng(picked));
        near(picked, circle(a).getCenter());
        assertEquals(a.getString(R.string.save_success), toastAfter(a, R.id.btn_save));
        // Index 1 because the seeded School fence is index 0.
        State.Fence added = v.fences.get(1);
        // Float radius prints as 250.0; seq 1 is the first slot.
        assertEquals("围栏一 1 250.0", added.name + " " + added.seq + " " + added.radius);
        // The regexes pull the lat and lng numbers out of the stored JSON; they match the picked
        // map point only after the same conversion the phone's fix goes through.
        near(picked, AppUtils.convertLatLng(a, Double.parseDouble(added.points.replaceAll(".*\"lat\":([-0-9.]+).*", "$1")),
                Double.parseDouble(added.points.replaceAll(".*\"lng\":([-0-9.]+).*", "$1"))));
        // Once saved, the fill changes to green03.
        assertEquals(a.getResources().getColor(R.color.green03), circle(a).getFillColor());
        radius(a, 500);
        assertEquals(a.getString(R.string.save_success), toastAfter(a, R.id.btn_save));
        // Saving an already saved slot updates it with a PUT instead of adding, so the count below
        // stays at two.
        assertEquals("PUT /v1/fence/updateCustomFence", lastCall().method + " " + lastCall().path);
        assertEquals(500f, added.radius, 0.01);
        assertEquals(2, v.fences.size());

        // From the first slot, going back only toasts.
        assertEquals(a.getString(R.string.already_first_fences), toastAfter(a, R.id.iv_last_fence));
        tap(a, R.id.iv_next_fence);
        assertEquals("School", text(a, R.id.tv_fence_name));
        // The saved radius of 300f comes back as seek bar progress 300.
        assertEquals(300, ((SeekBar) a.findViewById(R.id.isb_fence_radius)).getProgress());
        near(AppUtils.convertLatLng(a, 39.95, 116.35), circle(a).getCenter());
        assertEquals(a.getString(R.string.clear_success), toastAfter(a, R.id.btn_reset));
        // Clearing a saved fence deletes it by its server id, sent as cfid.
        assertEquals("DELETE /v1/fence/deleteCustomFence 77", lastCall().method + " " + lastCall().path + " " + lastCall().fields.get("cfid"));
        assertEquals(1, v.fences.size());

        tap(a, R.id.iv_next_fence);
        // The third slot has no fence on the server, so it shows its default name.
        assertEquals("围栏三", text(a, R.id.tv_fence_name));
        int calls = server.state.calls.size();
        tap(a, R.id.btn_reset);
        // Reset on an unsaved slot must not send any request.
        assertEquals("an unsaved fence is not cleared", calls, server.state.calls.size());
        // Three is the limit; going past the third slot only toasts.
        assertEquals(a.getString(R.string.only_three_fences), toastAfter(a, R.id.iv_next_fence));
        // The camera is moved away first so my-location has to bring it back to the phone.
        map.animateCamera(CameraUpdateFactory.newLatLng(picked));
        tap(a, R.id.iv_my_loc);
        near(here, map.getCameraPosition().target);
    }

    @Test
    public void deniedLocationToastsAndNeverAskOffersTheSettings() {
        State.Vehicle v = server.state.addVehicle("860000000000001", "Blue", signIn());
        FenceModifyActivity a = open(FenceModifyActivity.class, withBike(FenceModifyActivity.class, v.id));
        answer(a, false, true);
        // With rationale the screen toasts and does nothing else.
        assertEquals(a.getString(R.string.request_permission_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No calls at all: fences are loaded only after location is allowed.
        assertTrue("no fences without location", server.state.calls.isEmpty());

        // A fresh screen, so its permission request is separate from the first one's.
        FenceModifyActivity b = open(FenceModifyActivity.class, withBike(FenceModifyActivity.class, v.id));
        answer(b, false, false);
        View dialog = null;
        // The dialog is found by type among the fragments; if several matched, the last would win.
        for (Fragment f : b.getSupportFragmentManager().getFragments()) if (f instanceof DyDialog) dialog = f.getView();
        assertEquals(b.getString(R.string.permission_already_forbid), ((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_tittle)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming starts an activity whose data is package: plus this app's package name, the
        // form the app settings page takes.
        assertEquals("package:" + b.getPackageName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
