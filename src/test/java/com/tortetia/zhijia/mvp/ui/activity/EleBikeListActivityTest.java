/*
 * Checks the bike list screen. Rows are built from the signed-in user's vehicles, and tapping a
 * row posts the bike on "switch_bike" and closes the list. A deviceless bike the user manages
 * shows "go bind", which opens a dialog. Typing an IMEI there sends a changedevice request and
 * reloads the list, or shows a conflict dialog when another user's vehicle holds that device. The
 * dialog's light switches the back camera's torch. `bindDialog` seeds the deviceless bike and
 * opens the dialog; `bindTyped` fills and submits whichever dialog is open.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;

public class EleBikeListActivityTest extends BikeScreens {
    private EleBikeListActivity list;
    private State.Vehicle bike;

    private void openList(int rows) {
        list = open(EleBikeListActivity.class, new Intent());
        // Waits for the adapter count and for the last row to be laid out, since `row` only finds
        // views after measuring. Callers pass at least 1, so `rows - 1` is never negative.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.urv_bike_list)).getAdapter().getItemCount() == rows && row(rows - 1) != null);
    }

    private View row(int position) {
        return row((RecyclerView) list.findViewById(R.id.urv_bike_list), position);
    }

    /** The bind dialog of a bike of mine without a device, opened from its "go bind". */
    private View bindDialog() {
        // A null IMEI leaves the bike without a device, which is what makes "go bind" show.
        bike = server.state.addVehicle(null, "New bike", user);
        openList(1);
        row(0).findViewById(R.id.go_bind).performClick();
        return dialog(list);
    }

    private void bindTyped(String imei) {
        View dialog = dialog(list);
        ((EditText) dialog.findViewById(R.id.et_input_imei)).setText(imei);
        dialog.findViewById(R.id.btn_add_ele_bike).performClick();
    }

    @Test
    public void listShowsMyBikesWithTheirStatesAndATapSwitchesToOne() {
        signIn();
        // A `motionStatus` of "travel" shows as the travel text in the first status.
        server.state.addVehicle("866000000000001", "Blue", user).state.motionStatus = "travel";
        State.Vehicle red = server.state.addVehicle("866000000000002", null, user);
        // A `serviceStatus` of 2 shows as the owed-money text.
        red.state.serviceStatus = 2;
        openList(2);
        assertEquals("Blue", text(row(0), R.id.tv_nick_name));
        assertEquals(list.getString(R.string.travel), text(row(0), R.id.tv_status01));
        // A bike with a null name shows `no_set` as its name.
        assertEquals(list.getString(R.string.no_set), text(row(1), R.id.tv_nick_name));
        assertEquals(list.getString(R.string.bike_current_state_owed_money), text(row(1), R.id.tv_status01));

        row(1).findViewById(R.id.ll_span_item_bike).performClick();
        // The tapped row's bike reaches the "switch_bike" subscriber.
        assertEquals(red.id, ((VehicleStateBean) posted.get("switch_bike")).getId());
        assertTrue(list.isFinishing());
    }

    @Test
    public void onlyD3DevicesAreListedAndNoneLeavesTheEmptyRow() {
        signIn();
        // A D2 device is left out, so the one row is the empty row, which has no name view.
        server.state.addVehicle("866000000000003", "Old tracker", user).deviceType = "D2";
        openList(1);
        assertNull(row(0).findViewById(R.id.tv_nick_name));
    }

    @Test
    public void goBindShowsOnlyForAManagedBikeWithoutDeviceAndOpensTheBindDialog() {
        signIn();
        // This bike belongs to another user and is only bound to the signed-in one. Its row shows
        // no "go bind" and reads "serviceing" in the second status.
        server.state.bind(server.state.addVehicle(null, "Shared", server.state.addUser("13900000000", "x", "Owner")), user);
        server.state.addVehicle(null, "Mine", user);
        openList(2);
        assertEquals(View.GONE, row(0).findViewById(R.id.go_bind).getVisibility());
        assertEquals(list.getString(R.string.serviceing), text(row(0), R.id.tv_status02));
        row(1).findViewById(R.id.go_bind).performClick();
        assertTrue(dialog(list).findViewById(R.id.et_input_imei) instanceof EditText);
    }

    @Test
    public void typedImeiReplacesTheDeviceAndTheListReloads() {
        signIn();
        // An IMEI held by no one, so binding it to the new bike can succeed.
        server.state.addVehicle("866000000000009", null, null);
        bindDialog();
        // Blank input stops at a toast and never reaches the server.
        bindTyped("  ");
        assertEquals(list.getString(R.string.please_input_imei), toast());
        assertEquals(0, calls("POST /v1/vehicle/changedevice"));

        // Spaces around the IMEI are stripped before sending, as the request field checked below
        // shows.
        bindTyped(" 866000000000009 ");
        // Success closes the dialog and reloads the list, which makes a second list request.
        waitUntil(() -> dialog(list) == null && calls("GET /v1/vehicle/list") == 2);
        assertEquals("866000000000009", lastCall("POST /v1/vehicle/changedevice").fields.get("content"));
        assertEquals("866000000000009", bike.imei);
        waitUntil(() -> row(0).findViewById(R.id.go_bind).getVisibility() == View.GONE);
    }

    @Test
    public void aDeviceBoundElsewhereShowsTheConflictDialog() {
        signIn();
        // The IMEI belongs to another owner's vehicle, so binding it must fail.
        server.state.addVehicle("866000000000008", "Taken", server.state.addUser("13900000000", "x", "Owner"));
        bindDialog();
        bindTyped("866000000000008");
        // The conflict dialog is known by its "has known" button, and the bike keeps no IMEI.
        waitUntil(() -> dialog(list) != null && dialog(list).findViewById(R.id.tv_has_known) != null);
        assertEquals(list.getString(R.string.msg_bind_apply_already), text(dialog(list), R.id.tv_dialog_content));
        assertNull(bike.imei);
    }

    @Test
    public void theDialogsTorchSwitchesTheBackCamerasFlash() {
        signIn();
        // The permissions are granted before the dialog opens.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A back-facing camera with a flash is registered as "0", so the torch has a camera to
        // switch.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", back);
        View light = bindDialog().findViewById(R.id.tv_light);

        // Each tap flips the torch and the label: the first turns it on, the second off.
        light.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(app().getString(R.string.light_on), text(light, R.id.tv_light));
        light.performClick();
        assertEquals(false, shadowOf(cameras).getTorchMode("0"));
        assertEquals(app().getString(R.string.light_off), text(light, R.id.tv_light));
    }
}
