/*
 * Looks up the views of AlarmDetail2Activity by id after the base map bindings, and routes
 * debounced clicks on the alarm-times row to onClickAlarmTimes. unbind later clears those fields
 * and the listener and then calls the base unbind.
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

public class AlarmDetail2Activity_ViewBinding extends BaseMapActivity_ViewBinding {
  private AlarmDetail2Activity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View spanAlarmTimesView;

  @UiThread
  public AlarmDetail2Activity_ViewBinding(final AlarmDetail2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the requested type; the quoted field text
    // goes into the error message.
    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tvAlarmName'", TextView.class);
    target.llSpanAlarmTypes = Utils.findRequiredViewAsType(source, R.id.ll_span_alarm_types, "field 'llSpanAlarmTypes'", LinearLayout.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.ivAlarmTime = Utils.findRequiredViewAsType(source, R.id.iv_alarm_time, "field 'ivAlarmTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_span_alarm_times, "field 'llSpanAlarmTimes' and method 'onClickAlarmTimes'");
    target.llSpanAlarmTimes = Utils.castView(view, R.id.ll_span_alarm_times, "field 'llSpanAlarmTimes'", LinearLayout.class);
    spanAlarmTimesView = view;
    // A DebouncingOnClickListener ignores a click that arrives right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAlarmTimes();
      }
    });
    target.tvAlarmAddress = Utils.findRequiredViewAsType(source, R.id.tv_alarm_address, "field 'tvAlarmAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmDetail2Activity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlarmName = null;
    target.llSpanAlarmTypes = null;
    target.tvAlarmTime = null;
    target.ivAlarmTime = null;
    target.llSpanAlarmTimes = null;
    target.tvAlarmAddress = null;

    // Removing the listener drops the view's reference to the activity.
    spanAlarmTimesView.setOnClickListener(null);
    spanAlarmTimesView = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
