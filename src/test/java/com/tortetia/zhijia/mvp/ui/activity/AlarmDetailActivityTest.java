/*
 * Covers two screens that show alarms on a map. The newer detail opens from a day report's segment
 * or from an alarm push; the older one has separate type and time pickers. Each test registers
 * reverse-geocode answers for chosen points and opens a screen with an Intent built from segments
 * or a push message. It then checks the labels, the pop-up list rows, and the map's markers,
 * circle and camera. Alarms, segments, taps and picks come from AlarmFenceScreens, which also
 * clears the registered addresses after each test.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A day report's alarm segment and a pushed alarm on the map (AlarmDetail2Activity), and the older
 * detail with type and time pickers (AlarmDetailActivity: nothing starts it; opened with the day report's extras).
 */
public class AlarmDetailActivityTest extends AlarmFenceScreens {

    /**
     * Two alarms in one segment. Only the second point gets an address here, so a caller that
     * needs an address for the first point registers it itself.
     */
    private static DayReportPositionOrAlarmSegmentBean twoAlarms() {
        GeocodeSearch.putAddress(new LatLonPoint(39.95, 116.30), GeocodeSearch.GPS, "北京市", "海淀区中关村");
        return segment("alarm", alarm("powerCut", "08:30:15", 39.90, 116.39), alarm("vibration", "08:41:02", 39.95, 116.30));
    }

    /**
     * The shown segment is passed apart from the day's segment list. The list may or may not
     * contain it, which the last test relies on.
     */
    private static Intent detail(Class<?> screen, DayReportPositionOrAlarmSegmentBean shown, DayReportPositionOrAlarmSegmentBean... day) {
        VehicleStateBean bike = new VehicleStateBean();
        bike.setId(1);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_from_where", 1).putExtra("extra_equipment", bike)
                .putExtra("extra_positon_or_alarm", shown).putParcelableArrayListExtra("extra_trace", new ArrayList<>(Arrays.asList(day)));
    }

    /** The newest marker, the pulsing circle and the camera are on the alarm at this GPS place. */
    private static void assertShownAt(AMap map, double lat, double lng) {
        // Expected points go through the same AppUtils.convertLatLng step before comparing. They
        // are compared within one metre, not exactly.
        LatLng at = AppUtils.convertLatLng(RuntimeEnvironment.getApplication(), lat, lng);
        // The last marker in the map's list is taken as the one added for the current alarm.
        Marker marker = map.getMapScreenMarkers().get(map.getMapScreenMarkers().size() - 1);
        assertTrue(AMapUtils.calculateLineDistance(at, marker.getPosition()) < 1);
        // 0.9 is the selected marker's anchor; the older screen's test shows unselected markers at
        // 0.5.
        assertEquals(0.9f, marker.getOptions().getAnchorV(), 0);
        // Exactly one circle: moving to another alarm must replace the circle, not add a second
        // one.
        assertEquals(1, map.getCircles().size());
        assertTrue(AMapUtils.calculateLineDistance(at, map.getCircles().get(0).getCenter()) < 1);
        assertEquals(Color.argb(100, 244, 53, 48), map.getCircles().get(0).getFillColor());
        assertTrue(AMapUtils.calculateLineDistance(at, map.getCameraPosition().target) < 1);
        assertEquals(13, map.getCameraPosition().zoom, 0);
    }

    private static String title(Marker marker) {
        return ((TextView) marker.getOptions().getIcon().getView().findViewById(R.id.tv_info_window_title)).getText().toString();
    }

    @Test
    public void daySegmentShowsEachPickedAlarm() {
        GeocodeSearch.putAddress(new LatLonPoint(39.90, 116.39), GeocodeSearch.GPS, "北京市", "东城区东长安街");
        DayReportPositionOrAlarmSegmentBean seg = twoAlarms();
        // The day list holds a position segment before the shown one, so the screen must find it
        // among entries that are not alarms.
        AlarmDetail2Activity a = open(AlarmDetail2Activity.class, detail(AlarmDetail2Activity.class, seg, segment("position"), seg));
        // The first alarm shows on open, with month, day and time taken from its serverTime and
        // the registered address.
        assertEquals("断电报警 05-01 08:30:15 东城区东长安街",
                text(a, R.id.tv_alarm_name) + " " + text(a, R.id.tv_alarm_time) + " " + text(a, R.id.tv_alarm_address));
        assertShownAt(map(a), 39.90, 116.39);

        tap(a, R.id.ll_span_alarm_times);
        // The time picker lists every alarm of the segment, in order, to the second.
        assertEquals(Arrays.asList("05-01 08:30:15", "05-01 08:41:02"), rows());
        // Picking row 1 moves the labels, the marker, the circle and the camera to the second
        // alarm and its address.
        pick(1);
        assertEquals("05-01 08:41:02 海淀区中关村", text(a, R.id.tv_alarm_time) + " " + text(a, R.id.tv_alarm_address));
        assertShownAt(map(a), 39.95, 116.30);
    }

    /** A push as the push receiver stores it: the alarm in its data. */
    private static MsgBean push(long sender, String alarm) {
        // The data field carries senderId next to the alarm JSON. The next test matches later
        // pushes to the open alarm by this sender.
        return new MsgBean(null, 9L, "断电报警", "Blue", "ALARM", sender, "Blue", System.currentTimeMillis(),
                "{\"senderId\":" + sender + ",\"alarm\":" + alarm + "}");
    }

    @Test
    public void pushedAlarmIsShownAndLaterAlarmsOfTheSameBikeJoinTheTimes() {
        GeocodeSearch.putAddress(new LatLonPoint(39.90, 116.39), GeocodeSearch.GPS, "北京市", "东城区东长安街");
        // extra_from_where 2, with the message under extra_msg, selects the push path instead of a
        // day's segments (which use 1).
        AlarmDetail2Activity a = open(AlarmDetail2Activity.class, new Intent(RuntimeEnvironment.getApplication(), AlarmDetail2Activity.class)
                .putExtra("extra_from_where", 2).putExtra("extra_msg", push(5, alarm("outFence", "09:00:00", 39.90, 116.39))));
        assertEquals("出围栏报警 05-01 09:00:00 东城区东长安街",
                text(a, R.id.tv_alarm_name) + " " + text(a, R.id.tv_alarm_time) + " " + text(a, R.id.tv_alarm_address));
        assertShownAt(map(a), 39.90, 116.39);

        // Two more pushes on the update tag. Sender 5 matches the open alarm and sender 6 does
        // not, so only the first joins the time list.
        EventBus.getDefault().post(push(5, alarm("vibration", "09:05:00", 39.91, 116.40)), "update_msg_alarm_detail");
        EventBus.getDefault().post(push(6, alarm("vibration", "09:06:00", 39.91, 116.40)), "update_msg_alarm_detail");
        tap(a, R.id.ll_span_alarm_times);
        assertEquals(Arrays.asList("05-01 09:00:00", "05-01 09:05:00"), rows());
        pick(1);
        assertEquals("05-01 09:05:00", text(a, R.id.tv_alarm_time));
        assertShownAt(map(a), 39.91, 116.40);
    }

    @Test
    public void olderDetailPicksTypesTimesAndTappedMarkers() {
        DayReportPositionOrAlarmSegmentBean first = twoAlarms();
        // The day has a position segment, the shown two-alarm segment and a low-battery segment.
        // That gives two rows in the type picker.
        AlarmDetailActivity a = open(AlarmDetailActivity.class, detail(AlarmDetailActivity.class, first, segment("position"), first,
                segment("alarm", alarm("lowBattery", "20:10:00", 39.80, 116.50))));
        AMap map = map(a);
        // The older screen shows times to the minute only.
        assertEquals("断电报警 05-01 08:30", text(a, R.id.tv_alarm_name) + " " + text(a, R.id.tv_alarm_time));
        // One marker for each alarm of the shown segment. The first marker's title is the first
        // alarm's type.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals("断电报警", title(map.getMapScreenMarkers().get(0)));

        // One type row for each alarm segment of the day; the position segment adds none. Picking
        // the second leaves its single alarm and a single marker.
        tap(a, R.id.ll_span_alarm_types);
        assertEquals(Arrays.asList("断电报警", "低电量报警"), rows());
        pick(1);
        assertEquals("低电量报警 05-01 20:10", text(a, R.id.tv_alarm_name) + " " + text(a, R.id.tv_alarm_time));
        assertEquals(1, map.getMapScreenMarkers().size());

        // Going back to the first type restores its two alarms before the time picker is used.
        tap(a, R.id.ll_span_alarm_types);
        pick(0);
        tap(a, R.id.ll_span_alarm_times);
        assertEquals(Arrays.asList("05-01 08:30", "05-01 08:41"), rows());
        pick(1);
        assertEquals("05-01 08:41 海淀区中关村", text(a, R.id.tv_alarm_time) + " " + text(a, R.id.tv_alarm_address));
        // After the second time is picked, marker 0 belongs to the first alarm and sits at the
        // unselected anchor 0.5.
        Marker other = map.getMapScreenMarkers().get(0);
        assertEquals(0.5f, other.getOptions().getAnchorV(), 0);

        // Tapping a marker selects its alarm, and the labels, anchor, title and circle follow it.
        // No address was registered for this point in this test, so the unknown-address string is
        // shown.
        map.performMarkerClick(other);
        idle();
        assertEquals("断电报警 05-01 08:30 " + a.getString(R.string.unknown),
                text(a, R.id.tv_alarm_name) + " " + text(a, R.id.tv_alarm_time) + " " + text(a, R.id.tv_alarm_address));
        assertEquals(0.9f, other.getOptions().getAnchorV(), 0);
        assertEquals("断电报警", title(other));
        assertEquals(other.getPosition(), map.getCircles().get(0).getCenter());
        // Tapping the other marker moves the selection back, which returns marker 0 to 0.5.
        map.performMarkerClick(map.getMapScreenMarkers().get(1));
        idle();
        assertEquals("海淀区中关村", text(a, R.id.tv_alarm_address));
        assertEquals(0.5f, other.getOptions().getAnchorV(), 0);
    }

    @Test
    public void olderDetailOfASegmentOutsideTheDaysAlarmsStillPicksTimes() {
        // The day's list has only a position segment, so the shown segment is not among the type
        // rows. The time picker must still list its alarms.
        AlarmDetailActivity a = open(AlarmDetailActivity.class, detail(AlarmDetailActivity.class, twoAlarms(), segment("position")));
        assertEquals("断电报警", text(a, R.id.tv_alarm_name));
        tap(a, R.id.ll_span_alarm_types);
        tap(a, R.id.ll_span_alarm_times);
        pick(1);
        assertEquals("05-01 08:41", text(a, R.id.tv_alarm_time));
    }
}
