/*
 * Tests the QR scan screen used to add and bind devices. Before each test a user signs in, camera
 * and storage are granted, and the server gets a device with no owner whose QR content is
 * LONG_CODE. The tests feed decode results straight into the screen's CaptureFragment. They check
 * that a long code binds at once, that a short code asks first and replaces a bike's device, that
 * a managed device yields an application, that a gallery picture is decoded the same way, and that
 * the torch, unreadable-code and manual-input controls work.
 */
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
    private ScanAddEquipmentActivity scan;
    private State.Vehicle device;

    @Before
    public void aNewDeviceAndTheCamera() {
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device is created with no nickname and no owner, so scanning it counts as binding a
        // new device.
        device = server.state.addVehicle("866000000000005", null, null);
        device.qrContent = LONG_CODE;
    }

    private CaptureFragment camera() {
        // Pending transactions are run first, so the fragment found is the current one, including
        // a freshly replaced camera.
        scan.getSupportFragmentManager().executePendingTransactions();
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    /** The camera reads a code (null: it saw one it could not read). */
    private void read(String text) {
        // A null text passes a null Result, which is the unreadable-code case.
        camera().handleDecode(text == null ? null : new Result(text, null, null, BarcodeFormat.QR_CODE), null);
    }

    /**
     * Shared check: the screen finishes, the form opens for the scanned device's id, and the
     * server now lists the user as its manager.
     */
    private void assertTheNewBikesFormOpens() {
        waitUntil(scan::isFinishing);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(FillInEquipmentInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(device.id, next.getLongExtra("extra_vid", 0));
        assertEquals(user.id, device.manager);
    }

    @Test
    public void aLongCodeBindsANewDeviceAtOnceAndOpensItsForm() {
        scan = open(ScanAddEquipmentActivity.class, new Intent());
        read(LONG_CODE);
        assertTheNewBikesFormOpens();
        // The bind request sends the whole scanned text as its content field.
        assertEquals(LONG_CODE, lastCall("POST /v1/vehicle/bind/apply").fields.get("content"));
    }

    @Test
    public void aShortCodeAsksFirstAndAddReplacesTheBikesDevice() {
        State.Vehicle bike = server.state.addVehicle("866000000000001", "Blue", user);
        // The bike id is passed as a string extra; the screen then adds the device to that bike
        // instead of creating a new one.
        scan = open(ScanAddEquipmentActivity.class, new Intent().putExtra("extra_vid", "" + bike.id));
        CaptureFragment first = camera();
        read("866000000000005 ");
        // The trailing space of the scanned code is gone from the confirmation dialog.
        assertEquals("866000000000005", text(dialog(scan), R.id.tv_dialog_content));
        dialog(scan).findViewById(R.id.tv_cancel).performClick();
        assertNull(dialog(scan));
        // Cancelling closes the dialog and puts a new CaptureFragment in place, so scanning starts
        // over.
        assertNotSame(first, camera());

        read("866000000000005");
        dialog(scan).findViewById(R.id.tv_confirm).performClick();
        waitUntil(scan::isFinishing);
        assertEquals(app().getString(R.string.bind_success), toast());
        // Confirming posts update_data as true, shows bind_success and gives the existing bike the
        // scanned IMEI.
        assertEquals(true, posted.get("update_data"));
        assertEquals("866000000000005", bike.imei);
    }

    @Test
    public void aDeviceWithAManagerLeavesAnApplicationAndTheNotice() {
        device.manager = server.state.addUser("13900000000", "x", "Owner").id;
        scan = open(ScanAddEquipmentActivity.class, new Intent());
        read(LONG_CODE);
        waitUntil(scan::isFinishing);
        // With a manager already set, the screen posts bind_already_apply with an empty string,
        // shows the waiting-for-approval toast, and leaves a record for the user with bindResult
        // 2.
        assertEquals("", posted.get("bind_already_apply"));
        assertEquals("已申请绑定，请等待管理员同意", toast());
        assertEquals(2, device.record(user.id).bindResult);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheGalleryIsDecodedTheSameWay() throws Exception {
        File picture = new File(app().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            CodeUtils.createImage(LONG_CODE, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scan = open(ScanAddEquipmentActivity.class, new Intent());
        scan.findViewById(R.id.tv_phone_photo).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTheNewBikesFormOpens();
    }

    @Test
    public void torchUnreadableCodeAndManualInput() {
        scan = open(ScanAddEquipmentActivity.class, new Intent());
        // The first tap turns the torch on and relabels the button to turn it off; the second tap
        // turns it off.
        tap(scan.findViewById(R.id.tv_light));
        assertTrue(CodeUtils.isLightOn());
        assertEquals(app().getString(R.string.click_light_off), text(scan, R.id.tv_light));
        tap(scan.findViewById(R.id.tv_light));
        assertFalse(CodeUtils.isLightOn());

        read(null);
        assertEquals(app().getString(R.string.qrcode_recognise_failed), toast());
        scan.findViewById(R.id.tv_manual_input).performClick();
        // Choosing manual input finishes the scan screen straight away.
        assertTrue(scan.isFinishing());
    }
}
