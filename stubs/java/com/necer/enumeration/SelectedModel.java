// Stand-in for the NCalendar library (com.necer), not served: only the members this app calls.
package com.necer.enumeration;

public enum SelectedModel {
    /** A tap on the selected day keeps it selected. */
    SINGLE_SELECTED,
    /** A tap on the selected day unselects it. */
    SINGLE_UNSELECTED
}
