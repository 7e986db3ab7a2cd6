package com.tortetia.zhijia.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tortetia.zhijia.R;
import com.necer.painter.CalendarPainter;
import com.necer.entity.CalendarDate;
import com.necer.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class DyCalendarPainter implements CalendarPainter {

    private Context mContext;
    private List<LocalDate> mPointList;

    protected Paint mTextPaint;
    protected Paint mCirclePaint;
    /**
     * Per-date override of the second-line text; when a date has an entry, drawLunar shows it
     * instead of the computed calendar text.
     */
    private Map<LocalDate, String> mReplaceLunarStrMap;
    /**
     * Only whether a date has an entry matters to drawLunar: it picks white-on-today versus grey,
     * and the stored value is not read.
     */
    private Map<LocalDate, Integer> mReplaceLunarColorMap;
    protected List<LocalDate> mHolidayList;
    protected List<LocalDate> mWorkdayList;

    public DyCalendarPainter(Context context) {
        mContext = context;
        mPointList = new ArrayList<>();
        mTextPaint = getPaint();
        mCirclePaint = getPaint();
        mReplaceLunarStrMap = new HashMap<>();
        mReplaceLunarColorMap = new HashMap<>();
        mHolidayList = new ArrayList<>();
        mWorkdayList = new ArrayList<>();

        // Each string is parsed by Joda's LocalDate(String) constructor, which throws
        // IllegalArgumentException on a string it cannot parse, so one bad entry fails
        // construction.
        List<String> holidays = CalendarUtil.getHolidayList();
        for (int i = 0; i < holidays.size(); i++) {
            LocalDate holiday = new LocalDate(holidays.get(i));
            mHolidayList.add(holiday);
        }

        List<String> workdays = CalendarUtil.getWorkdayList();
        for (int i = 0; i < workdays.size(); i++) {
            LocalDate holiday = new LocalDate(workdays.get(i));
            mWorkdayList.add(holiday);
        }

    }

    private void drawHolidays(Canvas canvas, RectF rectF, boolean isToday, int alpha, LocalDate date) {

        // The position must be computed before the size is set to 10dp, because
        // getSolarTextCenterY leaves mTextPaint at 15dp.
        float[] locations = getHolidayLocation(rectF.centerX(), rectF.centerY());
        mTextPaint.setTextSize(CalendarUtil.dp2px(mContext, 10));

        // The holiday list is checked first, so a date in both lists shows "休"; a date in neither
        // list draws nothing.
        if (mHolidayList.contains(date)) {
            // White is used on today because today's text sits on the green circle from
            // drawSolidCircle.
            mTextPaint.setColor(isToday ?
                    mContext.getResources().getColor(R.color.white) :
                    mContext.getResources().getColor(R.color.text_green01));
            mTextPaint.setAlpha(alpha);
            canvas.drawText("休", locations[0], locations[1], mTextPaint);
        } else if (mWorkdayList.contains(date)) {
            mTextPaint.setColor(isToday ?
                    mContext.getResources().getColor(R.color.white) :
                    mContext.getResources().getColor(R.color.text_green01));
            mTextPaint.setAlpha(alpha);
            canvas.drawText("班", locations[0], locations[1], mTextPaint);
        }
    }

    private void drawLunar(Canvas canvas, RectF rectF, boolean isToday, int alpha, LocalDate date) {
        String lunarStr = mReplaceLunarStrMap.get(date);
        // The calendar data is looked up even when a replacement string exists; it is only used in
        // the branch below.
        CalendarDate calendarDate = CalendarUtil.getCalendarDate(date);
        if (lunarStr == null) {
            //节气 > 节日 > 农历 > 阴历
            if (!TextUtils.isEmpty(calendarDate.solarTerm)) {
                mTextPaint.setColor(isToday ?
                        mContext.getResources().getColor(R.color.white) :
                        mContext.getResources().getColor(R.color.text_grey01));
                lunarStr = calendarDate.solarTerm;
            } else if (!TextUtils.isEmpty(calendarDate.solarHoliday)) {
                mTextPaint.setColor(isToday ?
                        mContext.getResources().getColor(R.color.white) :
                        mContext.getResources().getColor(R.color.text_grey01));
                lunarStr = calendarDate.solarHoliday;
            } else if (!TextUtils.isEmpty(calendarDate.lunarHoliday)) {
                mTextPaint.setColor(isToday ?
                        mContext.getResources().getColor(R.color.white) :
                        mContext.getResources().getColor(R.color.text_grey01));
                lunarStr = calendarDate.lunarHoliday;
            } else {
                mTextPaint.setColor(isToday ?
                        mContext.getResources().getColor(R.color.white) :
                        mContext.getResources().getColor(R.color.text_grey01));
                lunarStr = calendarDate.lunar.lunarDayStr;
            }

        } else {
            // With a replacement string, a date with no colour entry is grey even on today's green
            // circle; with an entry, it follows the white-on-today rule.
            Integer lunarColor = mReplaceLunarColorMap.get(date);
            if (lunarColor == null) {
                mTextPaint.setColor(mContext.getResources().getColor(R.color.text_grey01));
            } else {
                mTextPaint.setColor(isToday ?
                        mContext.getResources().getColor(R.color.white) :
                        mContext.getResources().getColor(R.color.text_grey01));
            }
        }
        mTextPaint.setTextSize(CalendarUtil.dp2px(mContext, 10));
        mTextPaint.setAlpha(alpha);
        // Baseline 15dp below centre puts this line under the day number, whose baseline sits at
        // the centre; the centre-aligned paint centres it horizontally.
        float y = rectF.centerY() + CalendarUtil.dp2px(mContext, 15);
        canvas.drawText(lunarStr, rectF.centerX(), y, mTextPaint);
    }

    private void drawOtherSolar(Canvas canvas, RectF rectF, int alpha, LocalDate date) {
        mTextPaint.setColor(mContext.getResources().getColor(R.color.text_black01));
        mTextPaint.setAlpha(alpha);
        mTextPaint.setTextSize(CalendarUtil.dp2px(mContext, 15));
        float y = rectF.centerY();
        // Baseline at the cell centre means the digits rise above the centre line, leaving the
        // space below for the lunar line.
        canvas.drawText(date.getDayOfMonth() + "", rectF.centerX(), y, mTextPaint);
    }

    /**
     * Grey 24dp-radius filled circle behind a selected date; the same size as today's green
     * circle, so the two look alike apart from colour.
     */
    private void drawSelectedSolidCircle(Canvas canvas, RectF rectF) {
        mCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCirclePaint.setStrokeWidth(CalendarUtil.dp2px(mContext, 1));
        mCirclePaint.setColor(mContext.getResources().getColor(R.color.bg_grey01));
        int alpha = 255;
        mCirclePaint.setAlpha(alpha);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), CalendarUtil.dp2px(mContext, 24), mCirclePaint);
    }

    private void drawSolidCircle(Canvas canvas, RectF rectF) {
        mCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCirclePaint.setStrokeWidth(CalendarUtil.dp2px(mContext, 1));
        mCirclePaint.setColor(mContext.getResources().getColor(R.color.green01));
        int alpha = 255;
        mCirclePaint.setAlpha(alpha);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), CalendarUtil.dp2px(mContext, 24), mCirclePaint);
    }

    private void drawTodaySolar(Canvas canvas, RectF rectF, boolean isToday, LocalDate date) {
        // Always full white at full opacity, since today is only drawn on the green circle.
        mTextPaint.setColor(mContext.getResources().getColor(R.color.white));
        mTextPaint.setAlpha(255);
        mTextPaint.setTextSize(CalendarUtil.dp2px(mContext, 15));
        float y = rectF.centerY();
        canvas.drawText(date.getDayOfMonth() + "", rectF.centerX(), y, mTextPaint);

    }

    //获取日历下标icon的位置
    private float[] getHolidayLocation(float calendarCenterX, float calendarCenterY) {
        // x is 15dp right of the cell centre, to the right of the 15dp day number; y comes from
        // the day number's font metrics.
        float[] locations = new float[2];
        float solarTextY = getSolarTextCenterY(calendarCenterY);
        locations[0] = calendarCenterX + CalendarUtil.dp2px(mContext, 15);
        locations[1] = solarTextY;
        return locations;
    }

    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    //获取solar文字的y值 用于上下居中显示
    private float getSolarTextCenterY(float calendarCenterY) {
        // Side effect: mTextPaint is left at 15dp, so callers must reset the size afterwards.
        mTextPaint.setTextSize(CalendarUtil.dp2px(mContext, 15));
        Paint.FontMetricsInt metrics = mTextPaint.getFontMetricsInt();
        int top = metrics.ascent;
        int bottom = metrics.descent;
        // Ascent is negative and descent positive, and both halves use integer division. For
        // example, ascent -14 and descent 4 give 2 + (-7) = -5, so the mark's baseline is 5px
        // above the cell centre and the mark sits higher than the day number.
        return calendarCenterY + (bottom) / 2 + top / 2;
    }

    @Override
    public void onDrawCalendarBackground(com.necer.view.ICalendarView calendarView, Canvas canvas, RectF rectF, LocalDate localDate, int i, int i2) {

    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        // When the date is in the passed list, the grey circle is drawn first so the text lands on
        // top of it.
        if (list.contains(localDate)) {
            drawSelectedSolidCircle(canvas, rectF);
        }

        drawOtherSolar(canvas, rectF, 255, localDate);
        drawLunar(canvas, rectF, false, 255, localDate);
        drawHolidays(canvas, rectF, false, 255, localDate);

    }

    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
        // Disabled dates get alpha 50 and no circle, whether or not they are selected.
        drawOtherSolar(canvas, rectF, 50, localDate);
        drawLunar(canvas,rectF, false, 50, localDate);
        drawHolidays(canvas,rectF, false, 50, localDate);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        int alpha = 90;
        drawOtherSolar(canvas, rectF, alpha, localDate);
        drawLunar(canvas,rectF, false, alpha, localDate);
        drawHolidays(canvas,rectF, false, alpha, localDate);
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        drawSolidCircle(canvas, rectF);
        drawTodaySolar(canvas, rectF, true, localDate);
        drawLunar(canvas,rectF, true, 255, localDate);
        drawHolidays(canvas,rectF, true, 255, localDate);
    }
}
