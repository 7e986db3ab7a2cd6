// Stand-in for the NCalendar library (com.necer), not served: only the members this app calls.
package com.necer.utils;

import android.content.Context;

import com.necer.entity.CalendarDate;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarUtil {

    /** Official holidays as "yyyy-MM-dd"; the stand-in carries no holiday table. */
    public static List<String> getHolidayList() {
        return new ArrayList<>();
    }

    /** Official make-up work days as "yyyy-MM-dd"; the stand-in carries no table. */
    public static List<String> getWorkdayList() {
        return new ArrayList<>();
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static CalendarDate getCalendarDate(LocalDate localDate) {
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.localDate = localDate;
        return calendarDate;
    }
}
