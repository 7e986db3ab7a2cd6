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
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;

public class EleBikeListActivityTest extends BikeScreens {

    private EleBikeListActivity openList(int rows) {
        EleBikeListActivity list = open(EleBikeListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.urv_bike_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == rows && row(rv, rows - 1) != null);
        return list;
    }

    private View row(EleBikeListActivity list, int position) {
        return row((RecyclerView) list.findViewById(R.id.urv_bike_list), position);
    }

    /** A bike of mine that has no device yet, opened in its bind dialog from "go bind". */
    private View bindDialogOfBikeWithoutDevice(State.Vehicle[] bike, EleBikeListActivity[] list) {
        bike[0] = server.state.addVehicle(null, "New bike", user);
        list[0] = openList(1);
        row(list[0], 0).findViewById(R.id.go_bind).performClick();
        return dialog(list[0]);
    }

    @Test
    public void listShowsMyBikesWithTheirStatesAndATapSwitchesToOne() {
        signIn();
        State.Vehicle blue = server.state.addVehicle("866000000000001", "Blue", user);
        blue.state.motionStatus = "travel";
        State.Vehicle red = server.state.addVehicle("866000000000002", null, user);
        red.state.serviceStatus = 2;
        EleBikeListActivity list = openList(2);

        assertEquals("Blue", text(row(list, 0), R.id.tv_nick_name));
        assertEquals(list.getString(R.string.travel), text(row(list, 0), R.id.tv_status01));
        assertEquals(list.getString(R.string.no_set), text(row(list, 1), R.id.tv_nick_name));
        assertEquals(list.getString(R.string.bike_current_state_owed_money), text(row(list, 1), R.id.tv_status01));

        row(list, 1).findViewById(R.id.ll_span_item_bike).performClick();
        assertEquals(red.id, ((com.tortetia.zhijia.mvp.model.entity.VehicleStateBean) posted.get("switch_bike")).getId());
        assertTrue(list.isFinishing());
    }

    @Test
    public void onlyD3DevicesAreListedAndNoneLeavesTheEmptyRow() {
        signIn();
        server.state.addVehicle("866000000000003", "Old tracker", user).deviceType = "D2";
        EleBikeListActivity list = openList(1);
        assertNull(row(list, 0).findViewById(R.id.tv_nick_name));
    }

    @Test
    public void goBindShowsOnlyForAManagedBikeWithoutDeviceAndOpensTheBindDialog() {
        signIn();
        State.User owner = server.state.addUser("13900000000", "x", "Owner");
        server.state.bind(server.state.addVehicle(null, "Shared", owner), user);
        server.state.addVehicle(null, "Mine", user);
        EleBikeListActivity list = openList(2);

        assertEquals(View.GONE, row(list, 0).findViewById(R.id.go_bind).getVisibility());
        assertEquals(list.getString(R.string.serviceing), text(row(list, 0), R.id.tv_status02));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.go_bind).getVisibility());
        row(list, 1).findViewById(R.id.go_bind).performClick();
        assertTrue(dialog(list).findViewById(R.id.et_input_imei) instanceof EditText);
    }

    @Test
    public void typedImeiReplacesTheDeviceAndTheListReloads() {
        signIn();
        server.state.addVehicle("866000000000009", null, null);
        State.Vehicle[] bike = new State.Vehicle[1];
        EleBikeListActivity[] list = new EleBikeListActivity[1];
        View dialog = bindDialogOfBikeWithoutDevice(bike, list);

        dialog.findViewById(R.id.btn_add_ele_bike).performClick();
        assertEquals(list[0].getString(R.string.please_input_imei), toast());
        assertEquals(0, calls("POST /v1/vehicle/changedevice"));

        ((EditText) dialog.findViewById(R.id.et_input_imei)).setText(" 866000000000009 ");
        dialog.findViewById(R.id.btn_add_ele_bike).performClick();
        waitUntil(() -> dialog(list[0]) == null && calls("GET /v1/vehicle/list") == 2);
        assertEquals("866000000000009", lastCall("POST /v1/vehicle/changedevice").fields.get("content"));
        assertEquals("866000000000009", bike[0].imei);
        waitUntil(() -> row(list[0], 0).findViewById(R.id.go_bind).getVisibility() == View.GONE);
    }

    @Test
    public void aDeviceBoundElsewhereShowsTheConflictDialog() {
        signIn();
        server.state.addVehicle("866000000000008", "Taken", server.state.addUser("13900000000", "x", "Owner"));
        State.Vehicle[] bike = new State.Vehicle[1];
        EleBikeListActivity[] list = new EleBikeListActivity[1];
        View dialog = bindDialogOfBikeWithoutDevice(bike, list);

        ((EditText) dialog.findViewById(R.id.et_input_imei)).setText("866000000000008");
        dialog.findViewById(R.id.btn_add_ele_bike).performClick();
        waitUntil(() -> dialog(list[0]) != null && dialog(list[0]).findViewById(R.id.tv_has_known) != null);
        assertEquals(list[0].getString(R.string.msg_bind_apply_already), text(dialog(list[0]), R.id.tv_dialog_content));
        assertNull(bike[0].imei);
    }

    @Test
    public void theTorchButtonOfTheDialogSwitchesTheBackCameraFlash() throws Exception {
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", back);
        State.Vehicle[] bike = new State.Vehicle[1];
        EleBikeListActivity[] list = new EleBikeListActivity[1];
        View light = bindDialogOfBikeWithoutDevice(bike, list).findViewById(R.id.tv_light);

        light.performClick();
        waitUntil(() -> text(light.getRootView(), R.id.tv_light).equals(app().getString(R.string.light_on)));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        light.performClick();
        waitUntil(() -> !shadowOf(cameras).getTorchMode("0"));
        assertEquals(app().getString(R.string.light_off), text(light.getRootView(), R.id.tv_light));
    }
}
