/*
 * Exercises the equipment QR screen against the fake server. openQrCode signs in, adds a vehicle
 * with the given QR content, fetches that vehicle's detail through the app's own Retrofit service,
 * opens the screen with it and waits for the single QR-code request. The tests then check the
 * shown name and IMEI tail and decode the drawn bitmap back to the server's content. They also
 * share to Qzone with storage allowed, and check the toast when the server has no content to
 * share.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.tauth.Tencent;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.AppPaths;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Native graphics gives the bitmap real pixels, which the ZXing decode in the first test needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquipmentQrCodeActivityTest extends BikeScreens {
    /**
     * Set by openQrCode; the tests use its id to match request paths.
     */
    private State.Vehicle bike;

    /** The QR screen as the detail screen opens it, with the detail it loaded. */
    private EquipmentQrCodeActivity openQrCode(String content) {
        signIn();
        bike = server.state.addVehicle("866000000000123", "Blue", user);
        bike.qrContent = content;
        // Blocking on the app's own service makes the extra hold the detail bean exactly as the
        // app parses it from the fake server.
        Intent intent = new Intent().putExtra("extra_bike_detail", ArmsUtils.obtainAppComponentFromContext(app()).repositoryManager()
                .obtainRetrofitService(ZhijiaApi.class).getVehicleDetail("" + bike.id).blockingFirst().getData());
        EquipmentQrCodeActivity qr = open(EquipmentQrCodeActivity.class, intent);
        // This only proves the request reached the server; the image is drawn later, so tests that
        // read it wait again for the drawable.
        waitUntil(() -> calls("GET /v1/vehicle/qrcode/" + bike.id) == 1);
        return qr;
    }

    @Test
    public void showsTheBikeAndItsCodeFromTheServer() throws Exception {
        EquipmentQrCodeActivity qr = openQrCode("ZJ866000000000123");
        assertEquals("Blue", text(qr, R.id.tv_equipment_name));
        // The label shows the last five characters of the IMEI: 866000000000123 gives 00123.
        assertEquals("00123", text(qr, R.id.tv_equipment_imei));
        waitUntil(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies ARGB pixels row by row with a stride of the bitmap width, the layout
        // RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // decode throws if no code is found, which fails the test through its throws clause rather
        // than the assertion.
        assertEquals("ZJ866000000000123", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }

    @Test
    public void sharingToQzoneSavesTheCodeAndHandsItToQq() {
        // Storage is granted and the download folder created up front so the screen can write the
        // code image before handing its path to QQ.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(AppPaths.downloadDir).mkdirs();
        EquipmentQrCodeActivity qr = openQrCode("ZJ866000000000123");
        waitUntil(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        tap(qr.findViewById(R.id.toolbar_share));
        // Running the main looper commits the share sheet fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = qr.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp").getView();

        sheet.findViewById(R.id.tv_share_qq_space).performClick();
        // The Tencent test double keeps the last share's parameters; the image must be passed by
        // the same local path the app saves to.
        assertEquals(AppPaths.qrCodePath, Tencent.getLastInstance().getLastShareParams().getString("imageLocalUrl"));
        // A non-empty file shows the bitmap was really written, not just the path passed on.
        assertTrue(new File(AppPaths.qrCodePath).length() > 0);
    }

    @Test
    public void withoutContentThereIsNothingToShare() {
        // With null content the server's QR response carries nothing, so sharing has nothing to
        // hand on.
        EquipmentQrCodeActivity qr = openQrCode(null);
        tap(qr.findViewById(R.id.toolbar_share));
        assertEquals("未获取到分享内容", toast());
    }
}
