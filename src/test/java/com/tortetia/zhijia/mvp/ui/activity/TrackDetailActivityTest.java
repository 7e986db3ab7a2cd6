package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TrackDetailActivityTest extends MapScreens {

    private static int points(AMap map) {
        assertEquals(1, map.getPolylines().size());
        return map.getPolylines().get(0).getPoints().size();
    }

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
        assertEquals(3, points(map));
        click(activity, R.id.iv_last_segment);
        assertEquals(string(R.string.already_first_segment), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_next_segment);
        assertEquals(2, points(map));
        click(activity, R.id.iv_next_segment);
        assertEquals(string(R.string.already_last_segment), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_day_track);
        assertEquals(6, points(map));
        map.performMarkerClick(tagged(map, "alarm"));
        assertEquals(1, map.getCircles().size());
        map.performMarkerClick(tagged(map, "position"));
        assertEquals(3, points(map));

        click(activity, R.id.btn_filter);
        assertEquals(2, points(map));
    }
}
