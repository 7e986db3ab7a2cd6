/*
 * Pins down DateTimeUtil's text for the span between two timestamps (later one first), its
 * parser's null on another layout, and ISO conversion returning unrecognised input unchanged.
 */
package com.tortetia.zhijia.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateTimeUtilTest {

    @Test
    public void timeSpanKeepsTheTwoLargestNonZeroUnits() {
        // 1 day 0 h 5 min 9 s keeps the day and the minutes, skipping the zero hour and dropping
        // the seconds. A negative span, as two lines below, gives an empty string.
        assertEquals("1天5分钟", DateTimeUtil.formatTimeSpan("2020-05-02 12:05:09", "2020-05-01 12:00:00"));
        assertEquals("1小时1分钟", DateTimeUtil.formatTimeSpan("2020-05-01 13:01:01", "2020-05-01 12:00:00"));
        assertEquals("", DateTimeUtil.formatTimeSpan("2020-05-01 12:00:00", "2020-05-01 13:00:00"));
    }

    @Test
    public void largestUnitAlone() {
        assertEquals("1天", DateTimeUtil.formatLargestUnit("2020-05-02 13:01:01", "2020-05-01 12:00:00"));
    }

    @Test
    public void parseDateTimeReturnsNullOnAnotherFormat() {
        assertEquals(null, DateTimeUtil.parseDateTime("2020/05/01"));
    }

    @Test
    public void isoTimeInAnotherFormatIsShownAsItCame() {
        // Input with milliseconds and a Z suffix is not the expected ISO layout, so it comes back
        // as given.
        assertEquals("2020-05-01T08:00:00.000Z", DateTimeUtil.convertIsoToDateTime("2020-05-01T08:00:00.000Z"));
    }
}
