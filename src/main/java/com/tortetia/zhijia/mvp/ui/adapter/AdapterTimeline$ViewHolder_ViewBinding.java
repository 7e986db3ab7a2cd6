/*
 * Binds the child views of one timeline row to the fields of an AdapterTimeline.ViewHolder, and
 * later releases them. The constructor looks up each view by resource id under the source view and
 * stores it in the matching holder field. unbind clears every one of those fields and drops the
 * holder reference. A binding can be unbound only once, because a second call finds target null
 * and throws.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.github.vipulasri.timelineview.TimelineView;

public class AdapterTimeline$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AdapterTimeline.ViewHolder target;

  @UiThread
  public AdapterTimeline$ViewHolder_ViewBinding(AdapterTimeline.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the inflated layout or the view has a
    // different type. The quoted text names the field in that error. Each lookup writes a separate
    // field, so their order does not matter.
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", TimelineView.class);
    target.tvAddressStart = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tvAddressStart'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tvAddressEnd'", TextView.class);
    target.llSpanReportTypeAddress = Utils.findRequiredViewAsType(source, R.id.ll_span_report_type_address, "field 'llSpanReportTypeAddress'", LinearLayout.class);
    target.tvReportAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_report_alarm_name, "field 'tvReportAlarmName'", TextView.class);
    target.llSpanReportAlarmCount = Utils.findRequiredViewAsType(source, R.id.ll_span_report_alarm_count, "field 'llSpanReportAlarmCount'", LinearLayout.class);
    target.llSpanReportTypeAlarm = Utils.findRequiredViewAsType(source, R.id.ll_span_report_type_alarm, "field 'llSpanReportTypeAlarm'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_dayreport_distance, "field 'tvDistance'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_item_dayreport_duration, "field 'tvDuration'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_item_dayreport_speed, "field 'tvSpeed'", TextView.class);
    target.tvAlarmAddress = Utils.findRequiredViewAsType(source, R.id.tv_alarm_address, "field 'tvAlarmAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the field can be cleared before the views are
    // released. Any later unbind then hits the check below.
    AdapterTimeline.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the holder from keeping the inflated views reachable after
    // unbind.
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.timeline = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.llSpanReportTypeAddress = null;
    target.tvReportAlarmName = null;
    target.llSpanReportAlarmCount = null;
    target.llSpanReportTypeAlarm = null;
    target.tvDistance = null;
    target.tvDuration = null;
    target.tvSpeed = null;
    target.tvAlarmAddress = null;
  }
}
