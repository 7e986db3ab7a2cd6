/*
 * Checks sharing a bike's QR code image from the QR screen. Native graphics mode lets the QR
 * bitmap actually render and be written to disk. For each QQ target, the image file is deleted
 * first so every share has to save it again; then the share sheet is opened, the target tapped,
 * and the parameters given to the Tencent SDK checked. Last, with WeChat installed, the timeline
 * target must start a WeChat activity whose extras carry the timeline scene, the image bytes and a
 * thumbnail.
 */
package com.tortetia.zhijia.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.AppPaths;
import com.tortetia.zhijia.mvp.model.entity.VehicleDetailBean;
import com.tortetia.zhijia.mvp.ui.activity.EquipmentQrCodeActivity;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivityTest;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ShareManager3Test extends AppTest {

    @Test
    public void theQrImageIsSavedAndHandedToQqQzoneAndWeChat() throws Exception {
        signIn();
        State.Vehicle bike = server.state.addVehicle("860000000000001", "Blue", user);
        // Saving the image needs the storage permission and the download folder, so both are in
        // place before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(AppPaths.downloadDir).mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentQrCodeActivity.class)
                .putExtra("extra_bike_detail", new Gson().fromJson("{\"id\":" + bike.id + "}", VehicleDetailBean.class));
        EquipmentQrCodeActivity screen = Robolectric.buildActivity(EquipmentQrCodeActivity.class, intent).setup().get();
        // The QR code is drawn only after the server answers. The test waits for it, since sharing
        // earlier would leave no image to save.
        waitUntil(() -> ((ImageView) screen.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        int[] qqTargets = {R.id.tv_share_qq, R.id.tv_share_qq_space};
        for (int target : qqTargets) {
            // Deleting the file before each target makes the later size check prove that this
            // share wrote it, not the previous one.
            new File(AppPaths.qrCodePath).delete();
            screen.findViewById(R.id.toolbar_share).performClick();
            // The bottom sheet is a fragment added by a committed transaction that runs on the
            // main looper. It can be found by its tag only after the looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            screen.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp").getView().findViewById(target).performClick();
            Bundle params = Tencent.getLastInstance().getLastShareParams();
            assertEquals(AppPaths.qrCodePath, params.getString("imageLocalUrl"));
            assertTrue(new File(AppPaths.qrCodePath).length() > 0);
            // The expected req_type is the same for both QQ rows; only cflag differs, 0 for the QQ
            // row and 1 for the Qzone row.
            assertEquals(5, params.getInt("req_type"));
            assertEquals(target == R.id.tv_share_qq ? 0 : 1, params.getInt("cflag"));
        }

        // Makes WeChat appear installed, using the helper from the Flutter settings page's test,
        // so the WeChat SDK starts its activity.
        OwnerInfoSecondFlutterPageActivityTest.installWeChat();
        screen.findViewById(R.id.toolbar_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp").getView()
                .findViewById(R.id.tv_share_wechat_space).performClick();
        Intent toWeChat;
        // Started intents are drained until one targets the com.tencent.mm package, skipping any
        // others the screen started. If none matches, getNextStartedActivity returns null and the
        // loop throws, failing the test.
        do {
            toWeChat = shadowOf(screen).getNextStartedActivity();
        } while (toWeChat.getComponent() == null || !toWeChat.getComponent().getPackageName().equals("com.tencent.mm"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // Both byte arrays must be non-empty: one holds the full image, the other its thumbnail.
        assertTrue(toWeChat.getByteArrayExtra("_wximageobject_imageData").length > 0);
        assertTrue(toWeChat.getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }
}
