/*
 * Binds the track playback screen's play button, trip info text views, progress seek bar, speed
 * text and filter button into the activity, and routes clicks on six views to its handlers. The
 * constructor first runs the base map binding, then finds each view by id, failing if one is
 * absent from the layout. The six clickable views are kept in private fields so that unbind can
 * remove their listeners. Unbind nulls the activity fields, detaches every listener and then calls
 * the base unbind, and a second call throws.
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

public class TrackDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private TrackDetailActivity target;

  /**
   * Six clickable views kept here only for detaching their listeners in unbind.
   */
  private View playView;
  private View speedView;
  private View filterView;
  private View dayTrackView;
  private View nextSegmentView;
  private View lastSegmentView;

  @UiThread
  public TrackDetailActivity_ViewBinding(final TrackDetailActivity target, View source) {
    // The base binding binds the inherited map views before the views below are looked up.
    super(target, source);

    this.target = target;

    View view;
    // The play view is both assigned to the activity's field and given a click listener, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClickPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    target.tvTraceRtInfoMileages = Utils.findRequiredViewAsType(source, R.id.tv_trace_rt_info_mileages, "field 'tvTraceRtInfoMileages'", TextView.class);
    target.tvTraceRtInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_trace_rt_info_time, "field 'tvTraceRtInfoTime'", TextView.class);
    target.tvTraceRtInfoSpeed = Utils.findRequiredViewAsType(source, R.id.tv_trace_rt_info_speed, "field 'tvTraceRtInfoSpeed'", TextView.class);
    target.isbProgress = Utils.findRequiredViewAsType(source, R.id.isb_progress, "field 'isbProgress'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClickSpeed'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClickFilter'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", Button.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    // The whole-day view, like the two segment views after it, is bound only for its click and has
    // no activity field, so unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.tv_day_track, "method 'onClickWholeDayTrace'");
    dayTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWholeDayTrace();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_segment, "method 'onClickNextSegment'");
    nextSegmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextSegment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last_segment, "method 'onClickLastSegment'");
    lastSegmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLastSegment();
      }
    });
  }

  @Override
  public void unbind() {
    TrackDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlay = null;
    target.tvTraceRtInfoMileages = null;
    target.tvTraceRtInfoTime = null;
    target.tvTraceRtInfoSpeed = null;
    target.isbProgress = null;
    target.tvSpeed = null;
    target.btnFilter = null;

    playView.setOnClickListener(null);
    playView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    dayTrackView.setOnClickListener(null);
    dayTrackView = null;
    nextSegmentView.setOnClickListener(null);
    nextSegmentView = null;
    lastSegmentView.setOnClickListener(null);
    lastSegmentView = null;

    // The base unbind runs after this class's views are cleared and releases the inherited map
    // views.
    super.unbind();
  }
}
