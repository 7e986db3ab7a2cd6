// Stand-in for the NCalendar library (com.necer), not served: only the members this app calls.
package com.necer.view;

/** The calendar view handed to CalendarPainter.onDrawCalendarBackground. */
public interface ICalendarView {
}
