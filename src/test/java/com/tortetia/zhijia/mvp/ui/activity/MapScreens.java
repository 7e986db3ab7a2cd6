/*
 * Shared base for the map, report and track screen tests. bikeWithTodaysRides signs in, adds a
 * bike, seeds fake geocoder addresses and stores a day report with two rides and an alarm span
 * between them. firstRideFromReport opens the report with the bike as listed and taps the first
 * row. It returns the intent that tap starts. The rest open screens and run the main looper, lay
 * out list rows, read texts and maps, build report maps, allow location, simulate GPS fixes and
 * fetch started intents.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.jess.arms.utils.ArmsUtils;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.server.State;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What the map, report and track screens' tests share: the bike as the home page hands it on, the map, the phone's fix. */
public abstract class MapScreens extends AppTest {
    /**
     * Base place for the seeded fixes and addresses; offsets of 0.01 degrees mark the ride's
     * points.
     */
    protected static final double LAT = 39.9087, LNG = 116.3975;
    /**
     * Set by bikeWithTodaysRides.
     */
    protected State.Vehicle bike;

    /** Today's report of the owner's bike: ride 08:00-08:30 (3 fixes, the middle of type 1; an alarm at 08:20), ride 09:00-09:10. */
    protected void bikeWithTodaysRides() {
        signIn();
        bike = server.state.addVehicle("860000000000001", "Bolt", user);
        // Cleared so addresses from earlier tests do not leak in.
        GeocodeSearch.clearAddresses();
        GeocodeSearch.putAddress(new LatLonPoint(LAT, LNG), GeocodeSearch.GPS, "北京", "北京市东城区东长安街", "天安门");
        // The second address sits at the first ride's last fix, LAT + 0.02.
        GeocodeSearch.putAddress(new LatLonPoint(LAT + 0.02, LNG), GeocodeSearch.GPS, "北京", "北京市东城区地安门外大街");
        // Each fix is 0.01 degrees further north, 15 minutes apart.
        List<Object> ride = Arrays.asList(fix(LAT, LNG, at(8, 0), 2), fix(LAT + 0.01, LNG, at(8, 15), 1), fix(LAT + 0.02, LNG, at(8, 30), 2));
        // Two vibration alarms a minute apart, just east of the ride's middle fix.
        List<Object> alarms = Arrays.asList(m("type", "vibration", "serverTime", at(8, 20), "position", fix(LAT + 0.01, LNG + 0.001, at(8, 20), 2)),
                m("type", "vibration", "serverTime", at(8, 21), "position", fix(LAT + 0.01, LNG + 0.001, at(8, 21), 2)));
        List<Object> ride2 = Arrays.asList(fix(LAT + 0.02, LNG + 0.01, at(9, 0), 2), fix(LAT + 0.02, LNG + 0.02, at(9, 10), 2));
        // The segments are listed in time order; the alarm span falls inside the first ride.
        server.state.addDayReport(bike.id, new LocalDate().toString(), 12600, 2, 40, Arrays.asList(
                m("type", "position", "startTime", at(8, 0), "endTime", at(8, 30), "duration", 30, "segmentDistance", 4.4, "averageSpeed", 8.9, "positions", ride),
                m("type", "alarm", "startTime", at(8, 20), "endTime", at(8, 21), "alarms", alarms),
                m("type", "position", "startTime", at(9, 0), "endTime", at(9, 10), "duration", 10, "segmentDistance", 1.7, "averageSpeed", 10.2, "positions", ride2)));
    }

    /** What the report screen hands on when the user taps today's first ride (see EleBikeReportActivityTest). */
    protected Intent firstRideFromReport() {
        EleBikeReportActivity report = open(EleBikeReportActivity.class, new Intent().putExtra("extra_equipment", listed(bike)));
        RecyclerView timeline = report.findViewById(R.id.rv_today_reports);
        waitUntil(() -> timeline.getAdapter().getItemCount() > 0);
        // Tapping the address span of the first row is what opens the ride.
        row(timeline, 0).findViewById(R.id.ll_span_report_type_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(report);
    }

    /** The list's row at position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        // Exact 1080 by 1920 measure and layout make the layout manager create rows;
        // findViewByPosition returns null for a position not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static Date at(int hour, int minute) {
        // Today's date at the given local time, so seeded times match the report of the current
        // day.
        return new LocalDate().toDateTime(new LocalTime(hour, minute)).toDate();
    }

    protected static Object fix(double latitude, double longitude, Date time, int type) {
        // The fix time and server time are the same, and the speed is a fixed 18.5.
        return m("latitude", latitude, "longitude", longitude, "fixTime", time, "serverTime", time, "speed", 18.5, "type", type);
    }

    protected static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments are read as key, value pairs: keys must be Strings, an odd count throws on the
        // last key, and a repeated key keeps its last value; the linked map keeps insertion order.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The bike as the home page gets it from the vehicle list and passes it under "extra_equipment". */
    protected VehicleStateBean listed(State.Vehicle v) {
        // Fetched through the app's own Retrofit service with null filters, so the bean matches
        // what the home page receives.
        for (VehicleStateBean b : ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .obtainRetrofitService(ZhijiaApi.class).getVehicleList(null, null).blockingFirst().getData()) {
            if (b.getId() == v.id) return b;
        }
        // A vehicle the list does not return fails the test here.
        throw new AssertionError("bike not listed");
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass replaces any target in the intent, so intents recorded from other screens can
        // be reused; setup runs the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Idling runs work the screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mv_map)).getMap();
    }

    protected static String text(Activity activity, int id) {
        // Searching from the decor view finds any view in the window, not only in the content
        // layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap on the view; ButterKnife takes the next tap once the main looper has run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs tasks that become due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The user allows the location request the screen made. */
    protected static void allowLocation(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // All requested permissions are granted, but the result array holds one entry, matching a
        // single-permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's GPS reports this place (WGS-84, as a GPS receiver gives it). */
    protected static void placePhone(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        LocationManager service = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(service).simulateLocation(fix);
    }

    protected static String string(int id, Object... args) {
        // Formats the string resource with args, as getString does.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static Intent next(Activity activity) {
        // Takes the next recorded activity start from the queue, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
