// Stand-in for the NCalendar library (com.necer), not served: only the members this app calls.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class Miui10Calendar extends BaseCalendar {

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
