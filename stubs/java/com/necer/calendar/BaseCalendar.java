// Stand-in for the NCalendar library (com.necer), not served: only the members this app calls.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;
import com.necer.view.ICalendarView;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

/**
 * A plain calendar view: a month (6 weeks, Monday first) or, in WEEK state, the week of the page
 * day. Each cell is drawn by the CalendarPainter; a tap selects a day and tells the listener.
 */
public class BaseCalendar extends View implements ICalendarView {
    private LocalDate pageDate = new LocalDate();
    private LocalDate selectedDate;
    private SelectedModel selectedModel = SelectedModel.SINGLE_SELECTED;
    private CalendarState calendarState = CalendarState.MONTH;
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedMode(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    /** Shows the month of date ("yyyy-MM-dd") without selecting it. */
    public void setInitializeDate(String date) {
        pageDate = new LocalDate(date);
        requestLayout();
        invalidate();
    }

    /** Selects date ("yyyy-MM-dd") and shows its month. */
    public void jumpDate(String date) {
        select(new LocalDate(date));
    }

    public void toToday() {
        select(new LocalDate());
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener onCalendarStateChangedListener) {
        this.onCalendarStateChangedListener = onCalendarStateChangedListener;
    }

    /** The stand-in's switch between month and week (the library does it by dragging). */
    public void setCalendarState(CalendarState calendarState) {
        if (this.calendarState == calendarState) return;
        this.calendarState = calendarState;
        requestLayout();
        invalidate();
        if (onCalendarStateChangedListener != null) onCalendarStateChangedListener.onCalendarStateChange(calendarState);
    }

    private void select(LocalDate date) {
        selectedDate = date;
        pageDate = date;
        changed();
    }

    private void changed() {
        invalidate();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(), selectedDate);
        }
    }

    private int rows() {
        return calendarState == CalendarState.MONTH ? 6 : 1;
    }

    private LocalDate firstDay() {
        LocalDate start = calendarState == CalendarState.MONTH ? pageDate.withDayOfMonth(1) : pageDate;
        return start.minusDays(start.getDayOfWeek() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = rows() * CalendarUtil.dp2px(getContext(), 50);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarPainter == null) return;
        calendarPainter.onDrawCalendarBackground(this, canvas, new RectF(0, 0, getWidth(), getHeight()), pageDate, getHeight(), getHeight());
        List<LocalDate> selected = selectedDate == null ? Collections.<LocalDate>emptyList() : Collections.singletonList(selectedDate);
        LocalDate today = new LocalDate();
        float cellWidth = getWidth() / 7f, cellHeight = getHeight() / (float) rows();
        for (int i = 0; i < rows() * 7; i++) {
            LocalDate date = firstDay().plusDays(i);
            RectF rect = new RectF(i % 7 * cellWidth, i / 7 * cellHeight, (i % 7 + 1) * cellWidth, (i / 7 + 1) * cellHeight);
            // This stub never calls onDrawDisableDate: every day goes to one of these three calls.
            // The library uses that method for days outside the calendar's allowed date range.
            if (date.equals(today)) {
                calendarPainter.onDrawToday(canvas, rect, date, selected);
            } else if (calendarState == CalendarState.WEEK || date.getMonthOfYear() == pageDate.getMonthOfYear()) {
                calendarPainter.onDrawCurrentMonthOrWeek(canvas, rect, date, selected);
            } else {
                calendarPainter.onDrawLastOrNextMonth(canvas, rect, date, selected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(rows() - 1, (int) (event.getY() * rows() / getHeight()));
            LocalDate date = firstDay().plusDays(row * 7 + column);
            if (date.equals(selectedDate) && selectedModel == SelectedModel.SINGLE_UNSELECTED) {
                selectedDate = null;
                changed();
            } else {
                select(date);
            }
            performClick();
        }
        return true;
    }
}
