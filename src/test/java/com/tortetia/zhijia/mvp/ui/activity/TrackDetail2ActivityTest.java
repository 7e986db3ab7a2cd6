/*
 * Checks the ride playback screen against the fake server's day of rides that the setup step
 * creates before each test. The checks cover the drawn track, its end and alarm markers, the
 * playback and seek controls, the whole-day and filter toggles, and two rides with too few usable
 * fixes. The helpers turn raw coordinates into map coordinates and read back the single polyline
 * and the marker labels, so each assertion compares against what the screen actually drew.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.model.entity.PositionInTraceBean;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackDetail2ActivityTest extends MapScreens {

    @Before
    public void day() {
        bikeWithTodaysRides();
    }

    /**
     * Expected points go through the same coordinate conversion as the screen's points, so
     * equality is checked in map coordinates and not in the raw latitude and longitude.
     */
    private static LatLng onMap(double latitude, double longitude) {
        return AppUtils.convertLatLng(RuntimeEnvironment.getApplication(), latitude, longitude);
    }

    /**
     * Fails unless exactly one polyline is on the map, so a redraw that leaves the old track
     * behind is caught before the points are compared.
     */
    private static List<LatLng> track(AMap map) {
        assertEquals(1, map.getPolylines().size());
        return map.getPolylines().get(0).getPoints();
    }

    /**
     * Reads the title text from the custom view inside the marker's icon; this only works for
     * markers whose icon view has that title field.
     */
    private static String label(Marker marker) {
        return ((TextView) marker.getOptions().getIcon().getView().findViewById(R.id.tv_info_window_title)).getText().toString();
    }

    @Test
    public void playsTheRideBackWithItsEndsAndAlarmAndSeeksByDistance() {
        TrackDetail2Activity activity = open(TrackDetail2Activity.class, firstRideFromReport());
        AMap map = map(activity);
        assertEquals(Arrays.asList(onMap(LAT, LNG), onMap(LAT + 0.01, LNG), onMap(LAT + 0.01, LNG + 0.001), onMap(LAT + 0.02, LNG)), track(map));
        List<String> labels = new ArrayList<>();
        Marker alarm = null;
        // The marker carrying a PositionInTraceBean is the alarm marker. Other markers count only
        // if their icon has a title view, which skips plain markers such as the moving point. Each
        // counted marker is kept as "position label" so that both place and text are checked.
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof PositionInTraceBean) alarm = m;
            else if (m.getOptions().getIcon().getView().findViewById(R.id.tv_info_window_title) != null) labels.add(m.getPosition() + " " + label(m));
        }
        assertEquals(Arrays.asList(onMap(LAT, LNG) + " 天安门", onMap(LAT + 0.02, LNG) + " 北京市东城区地安门外大街"), labels);
        SeekBar progress = activity.findViewById(R.id.isb_progress);
        // The seek bar's maximum tracks the ride's length. The route climbs 0.02 degrees of
        // latitude, which is roughly 2.2 km, and takes a short sideways detour of 0.001 degrees of
        // longitude out and back, so the window from 2200 to 2400 brackets the total.
        int length = progress.getMax();
        assertTrue(length > 2200 && length < 2400);

        click(activity, R.id.tv_speed);
        assertEquals(string(R.string.btn_speed_up), text(activity, R.id.tv_speed));
        click(activity, R.id.iv_play);
        // After the speed-up tap, 25 seconds of idle time let playback reach the end. The play
        // button's tag going back to the play icon shows that it stopped.
        idle(25_000);
        assertEquals("2", text(activity, R.id.tv_trace_rt_info_mileages));
        assertEquals("30", text(activity, R.id.tv_trace_rt_info_time));
        assertEquals("18", text(activity, R.id.tv_trace_rt_info_speed));
        assertEquals(R.mipmap.icon_playback_play_24_2x, activity.findViewById(R.id.iv_play).getTag());

        shadowOf(progress).getOnSeekBarChangeListener().onStartTrackingTouch(progress);
        // Seeking to 1150, about half of the maximum, halves the readouts from 2 to 1 and from 30
        // to 15, so distance and elapsed time are looked up by distance along the track.
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 1150, true);
        assertEquals("1", text(activity, R.id.tv_trace_rt_info_mileages));
        assertEquals("15", text(activity, R.id.tv_trace_rt_info_time));

        map.performMarkerClick(alarm);
        assertEquals("震动报警", label(alarm));
        assertEquals(1, map.getCircles().size());
    }

    @Test
    public void wholeDayAndFilterRedrawTheTrack() {
        TrackDetail2Activity activity = open(TrackDetail2Activity.class, firstRideFromReport());
        AMap map = map(activity);
        click(activity, R.id.tv_day_track);
        // The whole day draws 6 points and filtering drops one of them. Switching back to the ride
        // keeps the filter, which leaves 3 of the ride's 4 points with the (LAT + 0.01, LNG) fix
        // removed. Filtering again switches the filter off, and the 4 points return.
        assertEquals(6, track(map).size());
        click(activity, R.id.btn_filter);
        assertEquals(5, track(map).size());
        assertEquals(activity.getResources().getColor(R.color.text_green01), ((Button) activity.findViewById(R.id.btn_filter)).getCurrentTextColor());
        click(activity, R.id.tv_day_track);
        assertEquals(string(R.string.day_track), text(activity, R.id.tv_day_track));
        assertEquals(Arrays.asList(onMap(LAT, LNG), onMap(LAT + 0.01, LNG + 0.001), onMap(LAT + 0.02, LNG)), track(map));
        click(activity, R.id.btn_filter);
        assertEquals(4, track(map).size());
    }

    @Test
    public void aRideWithoutUsableFixesSaysTheBikeHasNoPosition() {
        // The ride has a single fix, which is too little to draw, so opening it must end in the
        // no-position toast and not a track.
        server.state.addDayReport(bike.id, new LocalDate().toString(), 0, 0, 5, Arrays.asList(m("type", "position",
                "startTime", at(7, 0), "endTime", at(7, 5), "positions", Arrays.asList(m("latitude", LAT, "longitude", LNG)))));
        Intent ride = firstRideFromReport();
        open(TrackDetail2Activity.class, ride);
        assertEquals(string(R.string.bike_no_position), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRideOfBaseStationFixesFilteredDownToItsAlarmShowsTheAlarm() {
        // Both position fixes carry the flag 1, while the vibration alarm's fix carries 2. After
        // filtering, only the alarm's point is left in the polyline.
        server.state.addDayReport(bike.id, new LocalDate().toString(), 0, 1, 5, Arrays.asList(
                m("type", "position", "startTime", at(7, 0), "endTime", at(7, 5), "positions", Arrays.asList(fix(LAT, LNG, at(7, 0), 1), fix(LAT + 0.01, LNG, at(7, 5), 1))),
                m("type", "alarm", "startTime", at(7, 2), "endTime", at(7, 2), "alarms", Arrays.asList(m("type", "vibration", "serverTime", at(7, 2), "position", fix(LAT, LNG + 0.001, at(7, 2), 2))))));
        TrackDetail2Activity activity = open(TrackDetail2Activity.class, firstRideFromReport());
        click(activity, R.id.btn_filter);
        assertEquals(Arrays.asList(onMap(LAT, LNG + 0.001)), track(map(activity)));
    }
}
