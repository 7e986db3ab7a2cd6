/*
 * Holds shared static SimpleDateFormat instances and pattern strings, and returns today's date as
 * yyyy-MM-dd. getCurrentDate builds its own formatter on each call, so it reads none of the static
 * state and formats in the default time zone.
 */
package com.tortetia.zhijia.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * The month name follows the default locale at class load, giving an abbreviated month, " - ",
     * then the four-digit year.
     */
    public static SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());

    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String datePattern = "yyyy-MM-dd";
    private static SimpleDateFormat sf = new SimpleDateFormat();
    /**
     * 获取系统当前日期(精确到天)
     * @return String 日期
     */
    public static String getCurrentDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

}
