// Stand-in for the NCalendar library (com.necer), not served: only the members this app calls.
package com.necer.entity;

import org.joda.time.LocalDate;

/** A day with its lunar texts; the stand-in has no lunar or holiday tables, so these texts stay empty. */
public class CalendarDate {
    public LocalDate localDate;
    public Lunar lunar = new Lunar();
    public String lunarHoliday = "";
    public String solarHoliday = "";
    public String solarTerm = "";
}
