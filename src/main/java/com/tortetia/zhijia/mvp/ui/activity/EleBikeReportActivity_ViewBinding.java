/*
 * Binds an EleBikeReportActivity to its inflated layout. The constructor finds fourteen views
 * under the given source view and stores each one in a field of the target. It then attaches a
 * debounced click on the today icon that calls onClickBackToday. unbind reverses this by clearing
 * every field and the click listener, and it may run only once per binding.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.widget.ColorfulRingProgressView;
import com.necer.calendar.Miui10Calendar;

public class EleBikeReportActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a later unbind call uses that null to detect
   * that the bindings were already cleared.
   */
  private EleBikeReportActivity target;

  /**
   * Kept only so that unbind can detach the click listener it put on the today icon.
   */
  private View ivTodayView;

  @UiThread
  public EleBikeReportActivity_ViewBinding(final EleBikeReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the message names the field. A layout change therefore fails here instead of
    // leaving a null field to fail later.
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.miui10_calendar, "field 'mCalendar'", Miui10Calendar.class);
    target.ivCalendarArrow = Utils.findRequiredViewAsType(source, R.id.iv_calendar_arrow, "field 'ivCalendarArrow'", ImageView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_today_reports, "field 'rvReport'", RecyclerView.class);
    target.tvDayReportTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_day_report_total_distance, "field 'tvDayReportTotalDistance'", TextView.class);
    target.tvDayReportTotalAlarmTimes = Utils.findRequiredViewAsType(source, R.id.tv_day_report_total_alarm_times, "field 'tvDayReportTotalAlarmTimes'", TextView.class);
    target.tvDayReportTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_day_report_total_time, "field 'tvDayReportTotalTime'", TextView.class);
    target.crpvMileage = Utils.findRequiredViewAsType(source, R.id.crpv_mileage, "field 'crpvMileage'", ColorfulRingProgressView.class);
    target.llSpanMileage = Utils.findRequiredViewAsType(source, R.id.ll_span_mileage, "field 'llSpanMileage'", LinearLayout.class);
    target.crpvAlarmCount = Utils.findRequiredViewAsType(source, R.id.crpv_alarm_count, "field 'crpvAlarmCount'", ColorfulRingProgressView.class);
    target.llSpanAlarmCount = Utils.findRequiredViewAsType(source, R.id.ll_span_alarm_count, "field 'llSpanAlarmCount'", LinearLayout.class);
    target.crpvTime = Utils.findRequiredViewAsType(source, R.id.crpv_time, "field 'crpvTime'", ColorfulRingProgressView.class);
    target.llSpanTime = Utils.findRequiredViewAsType(source, R.id.ll_span_time, "field 'llSpanTime'", LinearLayout.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_today, "method 'onClickBackToday'");
    ivTodayView = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable
    // action posted after the first click. A fast double tap therefore calls onClickBackToday only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackToday();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any views are touched. A
    // second call then stops at the IllegalStateException instead of clearing fields again.
    EleBikeReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendar = null;
    target.ivCalendarArrow = null;
    target.tvCurrentDate = null;
    target.rvReport = null;
    target.tvDayReportTotalDistance = null;
    target.tvDayReportTotalAlarmTimes = null;
    target.tvDayReportTotalTime = null;
    target.crpvMileage = null;
    target.llSpanMileage = null;
    target.crpvAlarmCount = null;
    target.llSpanAlarmCount = null;
    target.crpvTime = null;
    target.llSpanTime = null;
    target.tvNoContent = null;

    // The anonymous listener holds the activity. Removing it ensures the today icon no longer
    // keeps the activity reachable after unbind.
    ivTodayView.setOnClickListener(null);
    ivTodayView = null;
  }
}
