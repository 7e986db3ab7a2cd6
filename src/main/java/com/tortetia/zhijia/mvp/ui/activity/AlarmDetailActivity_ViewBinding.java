/*
 * Connects AlarmDetailActivity's view fields and two click handlers to the inflated layout, after
 * the base class binds its own views. The constructor looks up each view by id, failing if it is
 * absent or of the wrong type, and gives the two span layouts debounced click listeners. unbind
 * undoes this once: it clears the fields, detaches the listeners and then lets the base class
 * release its bindings; a second call throws.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AlarmDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private AlarmDetailActivity target;

  /**
   * Kept, like viewAlarmTimes, so unbind can detach the click listener.
   */
  private View viewAlarmTypes;

  private View viewAlarmTimes;

  @UiThread
  public AlarmDetailActivity_ViewBinding(final AlarmDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivAlarmType = Utils.findRequiredViewAsType(source, R.id.iv_alarm_type, "field 'ivAlarmType'", ImageView.class);
    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tvAlarmName'", TextView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_span_alarm_types, "field 'llSpanAlarmTypes' and method 'onClickAlarmTypes'");
    target.llSpanAlarmTypes = Utils.castView(view, R.id.ll_span_alarm_types, "field 'llSpanAlarmTypes'", LinearLayout.class);
    viewAlarmTypes = view;
    // Debouncing drops rapid repeat taps before they reach onClickAlarmTypes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmTypes();
      }
    });
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_span_alarm_times, "field 'llSpanAlarmTimes' and method 'onClickAlarmTimes'");
    target.llSpanAlarmTimes = Utils.castView(view, R.id.ll_span_alarm_times, "field 'llSpanAlarmTimes'", LinearLayout.class);
    viewAlarmTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmTimes();
      }
    });
    target.tvAlarmAddress = Utils.findRequiredViewAsType(source, R.id.tv_alarm_address, "field 'tvAlarmAddress'", TextView.class);
    target.ivAlarmTime = Utils.findRequiredViewAsType(source, R.id.iv_alarm_time, "field 'ivAlarmTime'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlarmDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlarmType = null;
    target.tvAlarmName = null;
    target.llSpanAlarmTypes = null;
    target.tvAlarmTime = null;
    target.llSpanAlarmTimes = null;
    target.tvAlarmAddress = null;
    target.ivAlarmTime = null;

    viewAlarmTypes.setOnClickListener(null);
    viewAlarmTypes = null;
    viewAlarmTimes.setOnClickListener(null);
    viewAlarmTimes = null;

    // The base class releases its bindings last, after this class's own.
    super.unbind();
  }
}
