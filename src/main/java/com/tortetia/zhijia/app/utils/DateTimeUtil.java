/*
 * Formats and parses date-time values, mostly with the yyyy-MM-dd HH:mm:ss pattern, and renders
 * the gap between two times as Chinese unit strings. The formatMillis-based helpers share one
 * private SimpleDateFormat whose pattern is reapplied on each call, while the public static
 * formatters are shared by every caller and by the span methods. convertIsoToDateTime and
 * parseIsoDate set the shared dateTimeFormat to GMT, and that zone stays in effect for later span
 * parsing through it. The three span methods split a millisecond difference into days, hours,
 * minutes and seconds the same way and differ only in how many units they keep and how they return
 * them.
 */
package com.tortetia.zhijia.app.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {

    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String datePattern = "yyyy-MM-dd";
    /**
     * Shared by every formatMillis caller; its pattern is whatever the latest call applied, so it
     * is only used right after applyPattern.
     */
    private static SimpleDateFormat sf = new SimpleDateFormat();
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    public static SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String formatHourMinute(long ms) {
        return formatMillis(ms, "HH:mm");
    }

    /**
     * Reapplies the pattern before each format because sf is shared; the zone is the default one,
     * since nothing here changes sf's zone.
     */
    private static String formatMillis(long ms, String pattern) {
        sf.applyPattern(pattern);
        Date date = new Date(ms);
        return sf.format(date);
    }

    /**
     * 给定起始时间和截至时间，计算时间跨度
     */
    public static String formatTimeSpan(String beginDate, String endDate) {
        // 如果输入参数为空
        if (beginDate == null || endDate == null || beginDate == "" || endDate == "") {
            return "";
        }
        Date d1 = null;
        Date d2 = null;
        // If either parse fails the exception is only printed and d1 or d2 stays null; the
        // NullPointerException at the subtraction is then caught below and whatever span was
        // built, here empty, is returned.
        try {
            d1 = dateTimeFormat.parse(beginDate);
            d2 = dateTimeFormat.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String timeSpan = "";
        try {
            // 毫秒ms
            long diff = d1.getTime() - d2.getTime();
            // Each unit is the remainder left by the larger ones: a diff of 90,061,000 ms gives
            // day 1, hour 1, minute 1, second 1.
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long minute = (diff / (60 * 1000) - day * 24 * 60 - hour * 60);
            long second = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);

            // 优先保存最大单位
            int temp = 0; // 最多保存两个单位

            // Units are chosen by count, not by adjacency: the example gives "1天1小时", 61 seconds
            // gives "1分钟1秒", and 1 day 0 hours 5 minutes gives "1天5分钟"; zero units are skipped.
            if (day > 0) {
                timeSpan += day + "天";
                temp++;
            }
            if (hour > 0) {
                timeSpan += hour + "小时";
                temp++;
            }
            if (temp < 2) {
                if (minute > 0) {
                    timeSpan += minute + "分钟";
                    temp++;
                }
                if (temp < 2) {
                    if (second > 0)
                        timeSpan += second + "秒";
                }
            }

        } catch (Exception ex) {
            // 日期解析失败时返回已得到的结果
        }
        return timeSpan;
    }

    public static String formatSlashDateTime(Date date) {
        return formatMillis(date.getTime(),"yyyy/MM/dd HH:mm:ss");
    }

    /**
     * Builds a new formatter per call, so unlike formatMillis it touches no shared formatter.
     */
    public static String format2(Date date, String datetimepattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(datetimepattern);
        return sdf.format(date);
    }
    /**
     * 功能描述：日期格式化日期格式为：yyyy-MM-dd HH:mm:ss
     *
     * @param dateString 日期字符串
     * @return Date
     */
    public static Date parseDateTime(String dateString) {

        // The ParsePosition overload returns null instead of throwing when the text does not
        // match, and text after a matching prefix is ignored.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                dateString, new ParsePosition(0));
    }

    public static String formatTimeAgo(long ms) {
        Date date = new Date(ms);
        String dateString=format2(date,"yyyy-MM-dd HH:mm:ss");

        // Fields are cut from fixed positions of the yyyy-MM-dd HH:mm:ss layout: year 0–4, month
        // 5–7, day 8–10, hour 11–13, minute 14–16.
        Long startyear = Long.parseLong(dateString.substring(0, 4));
        int startmonth = Integer.parseInt(dateString.substring(5, 7));
        int startday = Integer.parseInt(dateString.substring(8, 10));
        String h1 = dateString.substring(11, 13);
        String m1 = dateString.substring(14, 16);
        long startTimeMillis = date.getTime();
        long currentTimeMillis = System.currentTimeMillis();
        dateString=format2(new Date(currentTimeMillis),"yyyy-MM-dd HH:mm:ss");
        // Only today's day of month is kept, for the same-day test below.
        int nowday = Integer.parseInt(dateString.substring(8, 10));
        // 毫秒
       long diff = currentTimeMillis - startTimeMillis;
        long day = diff / (1000 * 60 * 60 * 24);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long minute = (diff / (60 * 1000) - day * 24 * 60 - hour * 60);
        long second = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60
                - minute * 60);

        if (day > 0) {
            // One full day up to just under two gives "前天" plus HH:mm; two days or more gives
            // year-month-day HH:mm with month and day unpadded, so month 3 day 7 appears as "-3-7
            // ".
            if (day > 0 & day < 2) {
                return "前天" + h1 + ":"
                        + m1 + "";
            }
            return startyear + "-" + startmonth + "-"
                    + (startday) + " " + h1 + ":" + ""
                    + m1 + "";
        } else {
            if (hour > 0) {
                // Under a day but at least an hour: if the day of month matches now, 3 hours
                // earlier gives "3小时前 " then HH:mm; otherwise the time was on an earlier calendar
                // day and "昨天" plus HH:mm is returned.
                if (startday == nowday) {
                    return hour + "小时前 " + h1 + ":"
                            + m1 + "";
                } else {
                    return "昨天" + h1 + ":"
                            + m1 + "";
                }
            }
            if (minute > 0) {
                return minute + "分" + "前 " + h1 + ":"
                        + m1 + "";
            } else {
                // Under a minute returns the seconds; a negative second, which only a time later
                // than now produces, gives "1秒 前".
                return second < 0 ? "1秒 前" : (second + "秒 前" );
            }
        }
    }

    //获取最大单位
    public static String formatLargestUnit(String beginDate, String endDate) {
        // 如果输入参数为空
        if (beginDate == null || endDate == null || beginDate == "" || endDate == "") {
            return "";
        }
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = dateTimeFormat.parse(beginDate);
            d2 = dateTimeFormat.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String timeSpan = "";
        try {
            // 毫秒ms
            long diff = d1.getTime() - d2.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long minute = (diff / (60 * 1000) - day * 24 * 60 - hour * 60);
            long second = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);

            // 优先保存最大单位
            if (day > 0) {
                timeSpan = day + "天";
            } else if (hour > 0) {
                timeSpan = hour + "小时";
            } else if (minute > 0) {
                timeSpan = minute + "分钟";
            } else if (second > 0) {
                timeSpan = second + "秒";
            }

        } catch (Exception ex) {
            // 日期解析失败时返回空字符串
        }
        return timeSpan;
    }

    public static String formatTimeOfDay(Date date) {
        return formatMillis(date.getTime(),"HH:mm");
    }

    /**
     * 此函数判断输入是否为日期时间格式
     */
    public static boolean isValidDateTime(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Non-lenient parsing rejects out-of-range fields such as month 13 or hour 25 instead
            // of rolling them over; parse(String) still accepts text trailing a full match.
            dateFormat.setLenient(false);
            dateFormat.parse(dateString);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /*
     * 将iso格式日期转换为yyyy-MM-dd HH:mm:ss格式
     */
    public static String convertIsoToDateTime(String isoDateString) {
        Date date = null;
        // Puts the shared dateTimeFormat in GMT, so the output shows the instant in GMT and every
        // later use of dateTimeFormat in this class, including the span methods' parsing, also
        // runs in GMT.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // The pattern expects milliseconds followed by a numeric offset such as +0800; on a
            // mismatch the input string is returned unchanged.
            date = isoDateTimeFormat.parse(isoDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A string in another format is shown as it came.
        return date == null ? isoDateString : dateTimeFormat.format(date);
    }


    public static String formatDate(Date date) {
        return formatMillis(date.getTime(),"yyyy-MM-dd");
    }

    /**
     * 给定起始时间和截至时间，计算时间跨度
     */
    public static String[] timeSpanParts(String beginDate, String endDate) {
        // 如果输入参数为空
        if (beginDate == null || endDate == null || beginDate == "" || endDate == "") {
            // Returns null only for missing inputs; otherwise an array whose two slots stay null
            // when no unit is positive or a parse failed.
            return null;
        }
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = dateTimeFormat.parse(beginDate);
            d2 = dateTimeFormat.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String[] timeSpans = new String[2];
        try {
            // 毫秒ms
            long diff = d1.getTime() - d2.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long minute = (diff / (60 * 1000) - day * 24 * 60 - hour * 60);
            long second = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);

            // 优先保存最大单位
            if (day > 0) {
                // Slot 0 holds the number and slot 1 the unit, e.g. {"1", "天"} for the 90,061,000
                // ms example.
                timeSpans[0] = day + "";
                timeSpans[1] = "天";
            } else if (hour > 0) {
                timeSpans[0] = hour + "";
                timeSpans[1] = "小时";
            } else if (minute > 0) {
                timeSpans[0] = minute + "";
                timeSpans[1] = "分钟";
            } else if (second > 0) {
                timeSpans[0] = second + "";
                timeSpans[1] = "秒";
            }
        } catch (Exception ex) {
            // 日期解析失败时返回空数组
        }
        return timeSpans;
    }

    public static String formatDateHourMinute(Date date) {
        return formatMillis(date.getTime(),"yyyy-MM-dd HH:mm");
    }

    /*
     * 解析iso格式日期
     */
    public static Date parseIsoDate(String isoDateString) {
        Date date = null;
        // Changes the shared dateTimeFormat's zone to GMT although only isoDateTimeFormat parses
        // here; returns null after printing the error if the text does not match.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            date = isoDateTimeFormat.parse(isoDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatShortDateTime(Date date) {
        return formatMillis(date.getTime(),"MM-dd HH:mm");
    }

    public static String formatMonthDaySeconds(Date date) {
        return formatMillis(date.getTime(),"MM-dd HH:mm:ss");
    }

    /**
     * 根据生日计算年龄
     */
    public static int calculateAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();

        // Compares with the current instant, so a birthday later than now throws; the same
        // Calendar is then reused to read the birthday fields.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Age starts as the year difference and drops by one while this year's birthday is still
        // ahead: birth June 15 with now June 10 lowers it, now June 15 keeps it.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }
}
