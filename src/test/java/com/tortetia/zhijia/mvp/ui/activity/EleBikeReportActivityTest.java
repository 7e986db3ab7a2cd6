package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;

/**
 * Checks the day-report screen for a bike seeded with today's rides. Today's totals, the date
 * header and the timeline show on opening. A ride row opens its track and an alarm row opens its
 * alarms. Picking another day from the calendar asks the server for that day, and an empty day
 * shows "no content". The today button asks for today again. The calendar arrow follows the week
 * or month state. `reportCalls` counts the server requests for one day's report.
 */
public class EleBikeReportActivityTest extends MapScreens {

    @Before
    public void day() {
        bikeWithTodaysRides();
    }

    private long reportCalls(LocalDate day) {
        // The date in the path has no leading zeros: a day with month 3 and day 5 ends in "-3-5
        // 00:00:00". The count matches on path alone, whatever the method.
        String path = "/v1/vehicle/dayReport/" + bike.id + "/" + day.getYear() + "-" + day.getMonthOfYear() + "-" + day.getDayOfMonth() + " 00:00:00";
        return server.state.calls.stream().filter(c -> c.path.equals(path)).count();
    }

    @Test
    public void todaysTotalsAndTimelineShowAndARowOpensItsTrackOrAlarms() {
        EleBikeReportActivity activity = open(EleBikeReportActivity.class, new Intent().putExtra("extra_equipment", listed(bike)));
        // A total distance of "13" marks today's report as loaded.
        waitUntil(() -> "13".equals(text(activity, R.id.tv_day_report_total_distance)));
        LocalDate today = new LocalDate();
        assertEquals(1, reportCalls(today));
        assertEquals("2", text(activity, R.id.tv_day_report_total_alarm_times));
        assertEquals("40", text(activity, R.id.tv_day_report_total_time));
        String[] weekdays = {"一", "二", "三", "四", "五", "六", "日"};
        // Joda numbers Monday as 1, so `getDayOfWeek() - 1` indexes the weekday names from Monday
        // at 0.
        assertEquals(string(R.string.format_calendar_curent_date, today.getMonthOfYear(), today.getDayOfMonth(), weekdays[today.getDayOfWeek() - 1]),
                text(activity, R.id.tv_current_date));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_content).getVisibility());

        RecyclerView timeline = activity.findViewById(R.id.rv_today_reports);
        // Today's timeline holds three segments, with the ride first and the alarm second.
        assertEquals(3, timeline.getAdapter().getItemCount());
        View ride = row(timeline, 0);
        idle(0);
        assertEquals("08:00", text(ride, R.id.tv_time_start));
        assertEquals("08:30", text(ride, R.id.tv_time_end));
        assertEquals("天安门", text(ride, R.id.tv_address_start));
        assertEquals("北京市东城区地安门外大街", text(ride, R.id.tv_address_end));
        assertEquals("4.4", text(ride, R.id.tv_item_dayreport_distance));
        View alarm = row(timeline, 1);
        assertEquals("震动报警 2次", text(alarm, R.id.tv_report_alarm_name));

        ride.findViewById(R.id.ll_span_report_type_address).performClick();
        // The ride row opens its track at index 0, carrying the whole trace and that segment's
        // three positions.
        Intent track = next(activity);
        assertEquals(TrackDetail2Activity.class.getName(), track.getComponent().getClassName());
        assertEquals(0, track.getIntExtra("extra_index", -1));
        assertEquals(3, track.getParcelableArrayListExtra("extra_trace").size());
        assertEquals(3, ((DayReportPositionOrAlarmSegmentBean) track.getParcelableExtra("extra_positon_or_alarm")).getPositions().size());
        idle(0);
        alarm.findViewById(R.id.ll_span_report_type_alarm).performClick();
        Intent alarms = next(activity);
        assertEquals(AlarmDetail2Activity.class.getName(), alarms.getComponent().getClassName());
        // The alarm row opens the alarm detail with "from where" set to 1 and the alarm segment.
        assertEquals(1, alarms.getIntExtra("extra_from_where", 0));
        assertEquals("alarm", ((DayReportPositionOrAlarmSegmentBean) alarms.getParcelableExtra("extra_positon_or_alarm")).getType());
    }

    @Test
    public void anotherDayIsAskedForAndEmptyShowsNoContentTodayButtonComesBack() {
        EleBikeReportActivity activity = open(EleBikeReportActivity.class, new Intent().putExtra("extra_equipment", listed(bike)));
        waitUntil(() -> "13".equals(text(activity, R.id.tv_day_report_total_distance)));
        Miui10Calendar calendar = activity.findViewById(R.id.miui10_calendar);
        LocalDate before = new LocalDate().minusDays(3);
        // This day has zero totals and a null segment list, so the screen must cope with no list.
        server.state.addDayReport(bike.id, before.toString(), 0, 0, 0, null); // a day without a segment list
        // Jumping the calendar makes exactly one request for that day.
        calendar.jumpDate(before.toString());
        waitUntil(() -> "0".equals(text(activity, R.id.tv_day_report_total_distance)));
        assertEquals(1, reportCalls(before));
        // An empty day shows "no content" and leaves the timeline with no items.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_content).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_today_reports)).getAdapter().getItemCount());

        click(activity, R.id.iv_today);
        waitUntil(() -> "13".equals(text(activity, R.id.tv_day_report_total_distance)));
        // The today button requests today again, so today's request count reaches 2.
        assertEquals(2, reportCalls(new LocalDate()));

        calendar.setCalendarState(CalendarState.WEEK);
        // In week state the arrow points down; in month state it points up.
        assertEquals(R.mipmap.icon_arrow_down_20_2x, shadowOf(((ImageView) activity.findViewById(R.id.iv_calendar_arrow)).getDrawable()).getCreatedFromResId());
        calendar.setCalendarState(CalendarState.MONTH);
        assertEquals(R.mipmap.icon_arrow_up_20_2x, shadowOf(((ImageView) activity.findViewById(R.id.iv_calendar_arrow)).getDrawable()).getCreatedFromResId());
    }
}
