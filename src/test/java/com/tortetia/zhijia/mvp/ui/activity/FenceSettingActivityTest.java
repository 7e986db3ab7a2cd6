/*
 * Tests the fence overview and the three-level region picker against the fake server. The first
 * test checks that the overview shows no region fence and that both fence entries pass the vehicle
 * on under extra_equipment. The second runs the picker twice, choosing province row 2 and city row
 * 0, then a different district each time. It checks that each pass closes every picker level and
 * refreshes the overview. The first pass adds a region fence and the second updates it.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The fence overview, and setting a region fence through province, city and district. */
public class FenceSettingActivityTest extends AlarmFenceScreens {

    private static void tapRegion(Activity a, int list, int i) {
        // Idling first lets the list bind its rows; without a bound row
        // findViewHolderForAdapterPosition returns null and the click throws.
        idle();
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_span_region).performClick();
    }

    @Test
    public void overviewShowsNoRegionFenceAndOpensBothEditors() {
        State.Vehicle v = server.state.addVehicle("860000000000001", "Blue", signIn());
        FenceSettingActivity a = open(FenceSettingActivity.class, withBike(FenceSettingActivity.class, v.id));
        // Waits for the overview's load before tapping its entries.
        waitUntil(() -> text(a, R.id.tv_ad_region_fence).equals(a.getString(R.string.no_set)));
        tap(a, R.id.rl_span_custom_fence_setting);
        assertEquals(v.id, ((VehicleStateBean) next(FenceModifyActivity.class).getParcelableExtra("extra_equipment")).getId());
        tap(a, R.id.rl_span_fence_setting);
        assertEquals(v.id, ((VehicleStateBean) next(AdRegionFenceModifyActivity.class).getParcelableExtra("extra_equipment")).getId());
    }

    @Test
    public void pickingADistrictAddsThenUpdatesTheRegionFence() {
        State.Vehicle v = server.state.addVehicle("860000000000001", "Blue", signIn());
        FenceSettingActivity overview = open(FenceSettingActivity.class, withBike(FenceSettingActivity.class, v.id));
        // Lets the overview's first request finish so it does not mix with the picker's calls.
        waitUntil(() -> server.state.calls.size() == 1);
        // First pass: no region fence exists, so it is added; second pass: one exists, so it is
        // updated.
        for (String district : new String[]{"桥西区", "新华区"}) {
            tap(overview, R.id.rl_span_fence_setting);
            AdRegionFenceModifyActivity provinces = open(AdRegionFenceModifyActivity.class, next(AdRegionFenceModifyActivity.class));
            tapRegion(provinces, R.id.rv_provices, 2);
            Intent cityIntent = next(AdRegionFenceNextActivity.class);
            // The default is the opposite of the expected value, so a missing extra fails the
            // check.
            assertFalse(cityIntent.getBooleanExtra("extra_is_last", true));
            AdRegionFenceNextActivity cities = open(AdRegionFenceNextActivity.class, cityIntent);
            tapRegion(cities, R.id.rv_region, 0);
            Intent districtIntent = next(AdRegionFenceNextActivity.class);
            assertTrue(districtIntent.getBooleanExtra("extra_is_last", false));
            AdRegionFenceNextActivity last = open(AdRegionFenceNextActivity.class, districtIntent);
            // Cleared so the toast read below can only come from this pick.
            ShadowToast.reset();
            // District rows 1 and 2 give the two different districts named in the loop.
            tapRegion(last, R.id.rv_region, district.equals("桥西区") ? 1 : 2);
            waitUntil(last::isFinishing);
            // Choosing the last level closes the province and city screens too, not only the
            // district screen.
            assertTrue(provinces.isFinishing() && cities.isFinishing());
            assertEquals(district, v.region.name);
            assertEquals(overview.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
            assertEquals(district, text(overview, R.id.tv_ad_region_fence));
        }
        // The adcode comes from the second district, the one picked last.
        assertEquals("130105", v.region.adcode);
        assertEquals("PUT /v1/fence/updateRegionFence", lastCall().method + " " + lastCall().path);
        // The earlier add call must have carried the first district's name.
        assertTrue(server.state.calls.stream().anyMatch(c -> c.path.equals("/v1/fence/addRegionFence") && "桥西区".equals(c.fields.get("name"))));
    }
}
