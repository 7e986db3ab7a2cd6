// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** A day on a platform DatePicker within the range; returnData reports it (time of day from the start date). */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final DatePicker wheel;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate, Calendar endDate,
                          int layoutRes, CustomListener customListener, boolean isDialog, boolean outSideCancelable) {
        super(context, layoutRes, customListener, isDialog, outSideCancelable);
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        wheel = new DatePicker(context);
        if (startDate != null) wheel.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) wheel.setMaxDate(endDate.getTimeInMillis());
        wheel.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH), this.date.get(Calendar.DAY_OF_MONTH));
        addWheel(wheel, "timepicker");
    }

    public void returnData() {
        date.set(wheel.getYear(), wheel.getMonth(), wheel.getDayOfMonth());
        if (listener != null) listener.onTimeSelect(date.getTime(), rootView);
    }
}
