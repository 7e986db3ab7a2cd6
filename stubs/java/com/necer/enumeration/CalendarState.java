// Stand-in for the NCalendar library (com.necer), not served: only the members this app calls.
package com.necer.enumeration;

public enum CalendarState {
    MONTH(101), WEEK(102);

    private final int value;

    CalendarState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
