/*
 * Checks two fragments on their own, each added to a bare FragmentActivity with its views then
 * read back. The bike card test puts a bike on the fake server and registers an address for the
 * bike's place. It passes the bike and a phone position as arguments, then posts a new phone
 * position on the EventBus and expects the distance text to follow.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.ui.activity.MapScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

public class ItemEleBikeStatusFragmentTest extends MapScreens {

    /**
     * Adds the fragment to the host's content view with commitNow, so its view exists on return,
     * then lets pending main-thread work run before handing the view back.
     */
    private static View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(0);
        return fragment.getView();
    }

    /**
     * Passes the GPS point through AppUtils.convertLatLng and stores the converted point on a
     * "gps" AMapLocation, the form the card takes for the phone's position.
     */
    private static AMapLocation phoneAt(double latitude, double longitude) {
        LatLng onMap = AppUtils.convertLatLng(RuntimeEnvironment.getApplication(), latitude, longitude);
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(onMap.latitude);
        location.setLongitude(onMap.longitude);
        return location;
    }

    @Test
    public void theBikeCardShowsItsArgumentsAndFollowsMyPosition() {
        signIn();
        bike = server.state.addVehicle("860000000000001", "Bolt", user);
        bike.state.remainElectricity = 66;
        bike.state.rssi = 85;
        bike.state.acc = true;
        // Clearing first drops addresses left by other tests, so the card's reverse lookup of the
        // bike's position finds only this one.
        GeocodeSearch.clearAddresses();
        GeocodeSearch.putAddress(new LatLonPoint(LAT, LNG), GeocodeSearch.GPS, "北京", "北京市东城区东长安街");
        Bundle arguments = new Bundle();
        arguments.putParcelable("bike", listed(bike));
        // 0.009 degrees of latitude is about 1.0 km (0.009 × 111 km), which is why the first
        // distance reads 1.0.
        arguments.putParcelable("myLoc", phoneAt(LAT + 0.009, LNG));
        ItemEleBikeStatusFragment card = new ItemEleBikeStatusFragment();
        card.setArguments(arguments);
        View view = show(card);

        assertEquals("Bolt", text(view, R.id.tv_bike_name));
        assertEquals("66", text(view, R.id.tv_bike_battery_left));
        assertEquals(string(R.string.acc_open01), text(view, R.id.tv_bike_acc));
        assertEquals(string(R.string.signal_high), text(view, R.id.tv_rssi));
        assertEquals(string(R.string.signal_middle), text(view, R.id.tv_satelite));
        assertEquals("北京市东城区东长安街", text(view, R.id.tv_bike_address));
        assertEquals(string(R.string.distance_to_you, 1.0f), text(view, R.id.tv_distance_form_loc));

        // The card listens on the "location_change" tag; moving the phone 0.018 degrees north,
        // about 2.0 km, must update the same view's distance.
        EventBus.getDefault().post(phoneAt(LAT + 0.018, LNG), "location_change");
        assertEquals(string(R.string.distance_to_you, 2.0f), text(view, R.id.tv_distance_form_loc));
    }

    @Test
    public void theLocationChannelPageShowsItsLayout() {
        assertNotNull(show(LocationChannelFragment.newInstance()));
    }
}
