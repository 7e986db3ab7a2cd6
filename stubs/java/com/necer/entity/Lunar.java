// Stand-in for the NCalendar library (com.necer), not served: only the members this app calls.
package com.necer.entity;

public class Lunar {
    public String lunarDayStr = "";
}
