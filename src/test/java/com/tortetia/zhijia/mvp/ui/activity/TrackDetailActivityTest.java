/*
 * Checks the older track detail screen. It steps between the day's two rides, switches to the
 * whole day, taps markers to jump to a ride or show an alarm circle, and toggles the filter; it
 * also covers a ride with an empty position list. The two helpers read the single polyline's point
 * count and find a marker by the type of the segment bean attached to it.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class TrackDetailActivityTest extends MapScreens {

    /**
     * Fails unless exactly one polyline is drawn, then returns how many points it has.
     */
    private static int points(AMap map) {
        assertEquals(1, map.getPolylines().size());
        return map.getPolylines().get(0).getPoints().size();
    }

    /**
     * Returns null when no marker carries a segment bean of that type, and the later marker click
     * then gets null.
     */
    private static Marker tagged(AMap map, String type) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof DayReportPositionOrAlarmSegmentBean && type.equals(((DayReportPositionOrAlarmSegmentBean) m.getObject()).getType())) return m;
        }
        return null;
    }

    @Test
    public void stepsThroughTheDaysRidesAndShowsTheWholeDayWithTappableMarkers() {
        bikeWithTodaysRides();
        TrackDetailActivity activity = open(TrackDetailActivity.class, firstRideFromReport());
        AMap map = map(activity);
        // The first ride draws 3 points and the second draws 2. The toasts at each end show that
        // the day has exactly two rides.
        assertEquals(3, points(map));
        activity.onClickNextSegment(); // and back before the second ride's addresses come back
        activity.onClickLastSegment();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, map.getMapScreenMarkers().size()); // the first ride's two labels and the moving point
        click(activity, R.id.iv_last_segment);
        assertEquals(string(R.string.already_first_segment), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_next_segment);
        assertEquals(2, points(map));
        click(activity, R.id.iv_next_segment);
        assertEquals(string(R.string.already_last_segment), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_day_track);
        assertEquals(6, points(map));
        // In the whole-day view, tapping the alarm segment's marker adds a circle, and tapping a
        // position segment's marker goes back to a single ride of 3 points.
        map.performMarkerClick(tagged(map, "alarm"));
        assertEquals(1, map.getCircles().size());
        map.performMarkerClick(tagged(map, "position"));
        assertEquals(3, points(map));

        click(activity, R.id.btn_filter);
        assertEquals(2, points(map));
        click(activity, R.id.btn_filter); // off again: the ride and the day are whole
        assertEquals(3, points(map));
        // The filter is toggled on and off while in the whole-day view, and all 6 points come
        // back.
        click(activity, R.id.tv_day_track);
        click(activity, R.id.btn_filter);
        click(activity, R.id.btn_filter);
        assertEquals(6, points(map));
    }

    @Test
    public void aRideWithoutFixesSaysNoTraceAndTheSpeedButtonStillCycles() {
        bikeWithTodaysRides();
        server.state.addDayReport(bike.id, new LocalDate().toString(), 0, 0, 5, Arrays.asList(
                m("type", "position", "startTime", at(7, 0), "endTime", at(7, 5), "positions", Arrays.asList())));
        TrackDetailActivity activity = open(TrackDetailActivity.class, firstRideFromReport());
        assertEquals(string(R.string.no_trace), ShadowToast.getTextOfLatestToast());
        // Tapping three times brings the speed label back to normal, even though the ride had no
        // fixes to play.
        for (int i = 0; i < 3; i++) click(activity, R.id.tv_speed);
        assertEquals(string(R.string.btn_speed_normal), text(activity, R.id.tv_speed));
    }
}
