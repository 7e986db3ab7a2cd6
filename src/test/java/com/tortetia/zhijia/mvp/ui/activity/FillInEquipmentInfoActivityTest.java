/*
 * Tests the form opened right after a new bind, keyed by the vehicle id under extra_vid. The first
 * test opens each of four pickers and chooses the third option. It checks that each choice sends
 * one PUT with only the id and its own field, then that complete posts a home-page refresh and
 * closes the form. The second test covers the free-text editor: empty input is refused with a
 * toast, trimmed input is saved to one field, and the result fills the form's row.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

public class FillInEquipmentInfoActivityTest extends BikeScreens {
    /**
     * Set by openForm; the tests read saved values back from it.
     */
    private State.Vehicle bike;

    /** The form as the scan screen opens it after a new bind. */
    private FillInEquipmentInfoActivity openForm() {
        signIn();
        bike = server.state.addVehicle("866000000000001", null, user);
        return open(FillInEquipmentInfoActivity.class, new Intent().putExtra("extra_vid", bike.id));
    }

    @Test
    public void eachPickerSavesItsOwnFieldAndCompleteClosesTheForm() {
        FillInEquipmentInfoActivity form = openForm();
        // Each row holds the row to tap, the array of shown labels, the array of sent values and
        // the view that shows the choice; only the voltage row uses different label and value
        // arrays.
        int[][] pickers = {
                {R.id.rl_span_equipment_brand, R.array.bike_brand, R.array.bike_brand, R.id.tv_equipment_brand_value},
                {R.id.rl_span_equipment_type, R.array.bike_types, R.array.bike_types, R.id.tv_equipment_type_value},
                {R.id.rl_span_battery_type, R.array.battery_types, R.array.battery_types, R.id.tv_battery_type_value},
                {R.id.rl_span_battery_rated_volage, R.array.battery_volages, R.array.battery_volages_value, R.id.tv_battery_rated_voltage_value}};
        String[] fields = {"brand", "vehicleType", "batteryType", "batteryVoltage"};
        for (int i = 0; i < pickers.length; i++) {
            // Counting before each pick lets the wait expect exactly one more update per picker.
            long before = calls("PUT /v1/vehicle/update");
            form.findViewById(pickers[i][0]).performClick();
            pick(2);
            waitUntil(() -> calls("PUT /v1/vehicle/update") == before + 1);
            State.Call saved = lastCall("PUT /v1/vehicle/update");
            // The key set must be exactly id plus this picker's field, so a save that sends other
            // fields fails.
            assertEquals(new HashSet<>(Arrays.asList("id", fields[i])), saved.fields.keySet());
            // Index 2 of the value array is what the server receives, while index 2 of the label
            // array is what the row shows.
            assertEquals(form.getResources().getStringArray(pickers[i][2])[2], saved.fields.get(fields[i]));
            assertEquals(form.getResources().getStringArray(pickers[i][1])[2], text(form, pickers[i][3]));
        }
        // Waits for the last picker's value to reach the fake server.
        waitUntil(() -> bike.batteryVoltage != null);
        // After a field is saved the toolbar's jump button reads complete.
        assertEquals(form.getString(R.string.complete), text(form, R.id.toolbar_jump));

        form.findViewById(R.id.toolbar_jump).performClick();
        // The home-page refresh is posted with an empty string.
        assertEquals("", posted.get("update_home_page_all_bikes"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void theEditorRejectsEmptyTextAndSavesOneFieldBackIntoTheFormsRow() {
        FillInEquipmentInfoActivity form = openForm();
        form.findViewById(R.id.rl_span_engine_num).performClick();
        // The engine-number row starts the editor for a result; its intent is reused to open the
        // editor.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        FillInEquipmentInfoDetailActivity editor = open(FillInEquipmentInfoDetailActivity.class, asked.intent);
        assertEquals(form.getString(R.string.engine_num), text(editor, R.id.toolbar_title));
        tap(editor.findViewById(R.id.toolbar_save));
        // The toast joins the please-input text and the field's name.
        assertEquals(form.getString(R.string.please_input) + form.getString(R.string.engine_num), toast());
        // Nothing is sent while the input is empty.
        assertEquals(0, calls("PUT /v1/vehicle/update"));

        ((EditText) editor.findViewById(R.id.et_input_content)).setText(" EN-2231 ");
        // Surrounding spaces are trimmed before saving: " EN-2231 " is stored as EN-2231.
        tap(editor.findViewById(R.id.toolbar_save));
        waitUntil(editor::isFinishing);
        assertEquals("EN-2231", bike.engineNum);
        // Only the edited field changes on the server.
        assertNull(bike.nickname);
        assertEquals(true, posted.get("update_data"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not pass results between activities, so the editor's result is given to
        // the form by hand.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("EN-2231", text(form, R.id.tv_engineer_num_value));
        assertEquals(form.getString(R.string.complete), text(form, R.id.toolbar_jump));
    }
}
