/*
 * Binds the track-detail screen's text views, progress seek bar, filter button and play image into
 * the activity's fields, and routes clicks on four of them to the activity's handlers. The
 * constructor lets the base map binding bind its own views first, then looks up each view by id in
 * the source view and casts it to the field's type. The four clickable views are also kept here so
 * that unbind can detach their listeners. Unbind clears the activity's fields, then the listeners,
 * then hands over to the base unbind, and it may run only once.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.warkiz.widget.IndicatorSeekBar;

public class TrackDetail2Activity_ViewBinding extends BaseMapActivity_ViewBinding {
  private TrackDetail2Activity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View dayTrackView;
  private View filterView;
  private View playView;
  private View speedView;

  @UiThread
  public TrackDetail2Activity_ViewBinding(final TrackDetail2Activity target, View source) {
    // The base binding fills the inherited map views before this class touches the source view.
    super(target, source);

    this.target = target;

    View view;
    target.tvTraceRtInfoMileages = Utils.findRequiredViewAsType(source, R.id.tv_trace_rt_info_mileages, "field 'tvTraceRtInfoMileages'", TextView.class);
    target.tvTraceRtInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_trace_rt_info_time, "field 'tvTraceRtInfoTime'", TextView.class);
    target.tvTraceRtInfoSpeed = Utils.findRequiredViewAsType(source, R.id.tv_trace_rt_info_speed, "field 'tvTraceRtInfoSpeed'", TextView.class);
    // If the id is missing from the layout, the lookup throws, and its message uses the
    // description string to name both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_day_track, "field 'tvDayTrack' and method 'onClickWholeDayTrace'");
    target.tvDayTrack = Utils.castView(view, R.id.tv_day_track, "field 'tvDayTrack'", TextView.class);
    dayTrackView = view;
    // Butterknife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWholeDayTrace();
      }
    });
    target.isbProgress = Utils.findRequiredViewAsType(source, R.id.isb_progress, "field 'isbProgress'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClickFilter'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", Button.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClickPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClickSpeed'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeed();
      }
    });
  }

  @Override
  public void unbind() {
    TrackDetail2Activity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTraceRtInfoMileages = null;
    target.tvTraceRtInfoTime = null;
    target.tvTraceRtInfoSpeed = null;
    target.tvDayTrack = null;
    target.isbProgress = null;
    target.btnFilter = null;
    target.ivPlay = null;
    target.tvSpeed = null;

    dayTrackView.setOnClickListener(null);
    dayTrackView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    playView.setOnClickListener(null);
    playView = null;
    speedView.setOnClickListener(null);
    speedView = null;

    // Called last so that the base binding clears its own views after this subclass's views.
    super.unbind();
  }
}
