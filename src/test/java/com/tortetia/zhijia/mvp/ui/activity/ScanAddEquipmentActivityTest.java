package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.server.State;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

public class ScanAddEquipmentActivityTest extends BikeScreens {
    private static final String LONG_CODE = "https://zhijia.example/device/866000000000005";

    @Before
    public void cameraAllowed() {
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private CaptureFragment camera(ScanAddEquipmentActivity scan) {
        scan.getSupportFragmentManager().executePendingTransactions();
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    /** The camera reads text (what the device does when a code is in front of it). */
    private void read(ScanAddEquipmentActivity scan, String text) {
        camera(scan).handleDecode(text == null ? null : new Result(text, null, null, BarcodeFormat.QR_CODE), null);
    }

    private State.Vehicle newDevice() {
        State.Vehicle device = server.state.addVehicle("866000000000005", null, null);
        device.qrContent = LONG_CODE;
        return device;
    }

    private void assertOpensTheNewBikesForm(ScanAddEquipmentActivity scan, State.Vehicle device) {
        waitUntil(scan::isFinishing);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(FillInEquipmentInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(device.id, next.getLongExtra("extra_vid", 0));
        assertEquals(user.id, device.manager);
    }

    @Test
    public void aLongCodeBindsANewDeviceAtOnceAndOpensItsForm() {
        State.Vehicle device = newDevice();
        ScanAddEquipmentActivity scan = open(ScanAddEquipmentActivity.class, new Intent());
        read(scan, LONG_CODE);
        assertOpensTheNewBikesForm(scan, device);
        assertEquals(LONG_CODE, lastCall("POST /v1/vehicle/bind/apply").fields.get("content"));
    }

    @Test
    public void aShortCodeAsksFirstAndAddReplacesTheBikesDevice() {
        State.Vehicle bike = server.state.addVehicle("866000000000001", "Blue", user);
        server.state.addVehicle("866000000000006", null, null);
        ScanAddEquipmentActivity scan = open(ScanAddEquipmentActivity.class, new Intent().putExtra("extra_vid", "" + bike.id));
        CaptureFragment first = camera(scan);
        read(scan, "866000000000006 ");
        assertEquals("866000000000006", text(dialog(scan), R.id.tv_dialog_content));

        dialog(scan).findViewById(R.id.tv_cancel).performClick();
        assertNull(dialog(scan));
        assertNotSame(first, camera(scan));
        assertEquals(0, calls("POST /v1/vehicle/changedevice"));

        read(scan, "866000000000006");
        dialog(scan).findViewById(R.id.tv_confirm).performClick();
        waitUntil(scan::isFinishing);
        assertEquals(app().getString(R.string.bind_success), toast());
        assertEquals(true, posted.get("update_data"));
        assertEquals("866000000000006", bike.imei);
    }

    @Test
    public void aDeviceWithAManagerLeavesAnApplicationAndTheNotice() {
        State.Vehicle device = newDevice();
        device.manager = server.state.addUser("13900000000", "x", "Owner").id;
        ScanAddEquipmentActivity scan = open(ScanAddEquipmentActivity.class, new Intent());
        read(scan, LONG_CODE);
        waitUntil(scan::isFinishing);
        assertEquals("", posted.get("bind_already_apply"));
        assertEquals("已申请绑定，请等待管理员同意", toast());
        assertEquals(2, device.record(user.id).bindResult);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheGalleryIsDecodedTheSameWay() throws Exception {
        State.Vehicle device = newDevice();
        File picture = new File(app().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            CodeUtils.createImage(LONG_CODE, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanAddEquipmentActivity scan = open(ScanAddEquipmentActivity.class, new Intent());
        scan.findViewById(R.id.tv_phone_photo).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertOpensTheNewBikesForm(scan, device);
    }

    @Test
    public void torchUnreadableCodeAndManualInput() {
        ScanAddEquipmentActivity scan = open(ScanAddEquipmentActivity.class, new Intent());
        View light = scan.findViewById(R.id.tv_light);
        light.performClick();
        assertTrue(CodeUtils.isLightOn());
        assertEquals(app().getString(R.string.click_light_off), text(scan.getWindow().getDecorView(), R.id.tv_light));
        light.performClick();
        assertFalse(CodeUtils.isLightOn());

        read(scan, null);
        assertEquals(app().getString(R.string.qrcode_recognise_failed), toast());

        scan.findViewById(R.id.tv_manual_input).performClick();
        assertTrue(scan.isFinishing());
    }
}
