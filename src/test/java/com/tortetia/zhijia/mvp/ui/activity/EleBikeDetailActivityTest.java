/*
 * Checks the bike detail screen against the test server. `openDetail` seeds a vehicle for the
 * signed-in user, opens the screen with that bike as the app's API lists it, and waits for the
 * name to show. Each test must call it first, because it sets the shared `bike` and `detail`
 * fields. The tests then tap rows, turn pickers and use the text editor. They check both the shown
 * rows and the server-side vehicle fields that each save changed.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.DealerBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleDetailBean;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class EleBikeDetailActivityTest extends BikeScreens {
    /**
     * The server's own record of the bike; tests read its fields after a save to see what the
     * screen sent.
     */
    private State.Vehicle bike;
    private EleBikeDetailActivity detail;

    /** The detail screen as the status screen opens it, once the detail has loaded. */
    private void openDetail() {
        // Signing in comes first, because the new vehicle is bound to the signed-in user.
        signIn();
        bike = server.state.addVehicle("866000000000123", "Blue", user);
        bike.brand = "Brand B";
        bike.batteryVoltage = 48;
        // A dealer is set so the dealer row has something to open; the plate number is left unset
        // so its row shows "no set".
        bike.dealer = new State.Dealer("Green Wheels", "010-1234", "Main St 1");
        // `bike(bike)` reads the bean through the app's API, so the extra carries what the screens
        // hand on rather than the server record.
        detail = open(EleBikeDetailActivity.class, new Intent().putExtra("extra_equipment", bike(bike)));
        // The detail loads asynchronously; the name row filling in marks the load as done.
        waitUntil(() -> text(detail, R.id.tv_bike_name).equals("Blue"));
    }

    @Test
    public void showsTheDetailWithNoSetForWhatIsMissingAndOpensDealerAndQrCode() {
        openDetail();
        assertEquals("Blue", text(detail, R.id.tv_equipment_name_value));
        // Only the IMEI's last five digits show: "866000000000123" becomes "00123".
        assertEquals("00123", text(detail, R.id.tv_bike_imei));
        assertEquals("Brand B", text(detail, R.id.tv_bike_brand_value));
        assertEquals("48V", text(detail, R.id.tv_battery_rated_voltage_value));
        // `vehicleNum` was never set, so this row falls back to `no_set`.
        assertEquals(detail.getString(R.string.no_set), text(detail, R.id.tv_bike_num_value));

        tap(detail.findViewById(R.id.tv_dealer));
        // `getNextStartedActivity` takes the intent off the queue, so the QR check below sees only
        // the intent started after it.
        Intent dealer = shadowOf(app()).getNextStartedActivity();
        assertEquals(DealerInfoActivity.class.getName(), dealer.getComponent().getClassName());
        assertEquals("Green Wheels", ((DealerBean) dealer.getParcelableExtra("extra_dealer")).getName());
        tap(detail.findViewById(R.id.rl_span_equipment_qrcode));
        Intent qr = shadowOf(app()).getNextStartedActivity();
        assertEquals(EquipmentQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(bike.id, ((VehicleDetailBean) qr.getParcelableExtra("extra_bike_detail")).getId());
    }

    @Test
    public void aPickerSavesItsFieldTellsModifiedAndReloads() {
        openDetail();
        detail.findViewById(R.id.rl_span_battery_type).performClick();
        // Index 1 of the battery-type wheel is chosen. The save is followed by a reload, so the
        // detail GET count goes from 1, on opening, to 2.
        pick(1);
        waitUntil(() -> calls("GET /v1/vehicle/detail/" + bike.id) == 2);
        String lithium = detail.getResources().getStringArray(R.array.battery_types)[1];
        assertEquals(lithium, bike.batteryType);
        // Only the picked field changes; the brand set before opening stays as it was.
        assertEquals("Brand B", bike.brand);
        assertEquals(detail.getString(R.string.modify_success), toast());
        assertEquals(lithium, text(detail, R.id.tv_battery_type_value));

        tap(detail.findViewById(R.id.rl_span_battery_rated_volage));
        // Index 3 of the rated-voltage wheel is expected to save 72 V.
        pick(3);
        waitUntil(() -> Integer.valueOf(72).equals(bike.batteryVoltage));
    }

    @Test
    public void aTextRowIsEditedInTheEditorAndItsResultFillsTheRow() {
        openDetail();
        detail.findViewById(R.id.rl_span_bike_num).performClick();
        // The plate row starts the editor for a result; Robolectric does not launch it, so the
        // test opens it with the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        FillInEquipmentInfoDetailActivity editor = open(FillInEquipmentInfoDetailActivity.class, asked.intent);
        ((EditText) editor.findViewById(R.id.et_input_content)).setText("京A12345");
        editor.findViewById(R.id.toolbar_save).performClick();
        // The editor finishes only after its save, so the server field is set by the next line.
        waitUntil(editor::isFinishing);
        assertEquals("京A12345", bike.vehicleNum);
        // Hands the editor's result code and intent back to the detail, which fills the row from
        // them.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("京A12345", text(detail, R.id.tv_bike_num_value));
    }
}
