/*
 * Connects AlarmSettingActivity to its inflated layout. For each of the five toggle ids, the
 * constructor finds the view, stores it in the matching activity field and routes its taps to the
 * matching click method. Each toggle therefore has a field and a handler bound to the same view.
 * unbind clears all five fields, detaches every listener and refuses to run a second time.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AlarmSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is set to null there, which is how a repeat unbind is
   * detected.
   */
  private AlarmSettingActivity target;

  /**
   * Together with the four fields below, it keeps the clicked views so unbind can detach their
   * listeners.
   */
  private View viewAlarmVibration;

  private View viewAlarmCutOff;

  private View viewAlarmLowBattery;

  private View viewAlarmFenceOut;

  private View viewAlarmFenceIn;

  @UiThread
  public AlarmSettingActivity_ViewBinding(final AlarmSettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is missing. castView then checks that the view
    // really is a ToggleButton.
    view = Utils.findRequiredView(source, R.id.tb_alarm_vibration, "field 'tbAlarmVibration' and method 'onClickAlarmVibration'");
    target.tbAlarmVibration = Utils.castView(view, R.id.tb_alarm_vibration, "field 'tbAlarmVibration'", ToggleButton.class);
    viewAlarmVibration = view;
    // A debouncing listener drops a second quick tap, so one double tap sends a single update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmVibration();
      }
    });
    // The power-cut toggle is bound the same way and calls onClickAlarmPowerCut.
    view = Utils.findRequiredView(source, R.id.tb_alarm_cut_off, "field 'tbAlarmCutOff' and method 'onClickAlarmPowerCut'");
    target.tbAlarmCutOff = Utils.castView(view, R.id.tb_alarm_cut_off, "field 'tbAlarmCutOff'", ToggleButton.class);
    viewAlarmCutOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmPowerCut();
      }
    });
    // The low-battery toggle is bound the same way and calls onClickAlarmLowBattery.
    view = Utils.findRequiredView(source, R.id.tb_alarm_low_battery, "field 'tbAlarmLowBattery' and method 'onClickAlarmLowBattery'");
    target.tbAlarmLowBattery = Utils.castView(view, R.id.tb_alarm_low_battery, "field 'tbAlarmLowBattery'", ToggleButton.class);
    viewAlarmLowBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmLowBattery();
      }
    });
    // The fence-out toggle is bound the same way and calls onClickAlarmFenceOut.
    view = Utils.findRequiredView(source, R.id.tb_alarm_fence_out, "field 'tbAlarmFenceOut' and method 'onClickAlarmFenceOut'");
    target.tbAlarmFenceOut = Utils.castView(view, R.id.tb_alarm_fence_out, "field 'tbAlarmFenceOut'", ToggleButton.class);
    viewAlarmFenceOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmFenceOut();
      }
    });
    // The fence-in toggle is bound the same way and calls onClickAlarmFenceIn.
    view = Utils.findRequiredView(source, R.id.tb_alarm_fence_in, "field 'tbAlarmFenceIn' and method 'onClickAlarmFenceIn'");
    target.tbAlarmFenceIn = Utils.castView(view, R.id.tb_alarm_fence_in, "field 'tbAlarmFenceIn'", ToggleButton.class);
    viewAlarmFenceIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmFenceIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmSettingActivity target = this.target;
    // The target is read into a local and cleared first, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the activity drop its references to the views.
    target.tbAlarmVibration = null;
    target.tbAlarmCutOff = null;
    target.tbAlarmLowBattery = null;
    target.tbAlarmFenceOut = null;
    target.tbAlarmFenceIn = null;

    // Each listener holds the activity, so it is removed before the stored view is released.
    viewAlarmVibration.setOnClickListener(null);
    viewAlarmVibration = null;
    viewAlarmCutOff.setOnClickListener(null);
    viewAlarmCutOff = null;
    viewAlarmLowBattery.setOnClickListener(null);
    viewAlarmLowBattery = null;
    viewAlarmFenceOut.setOnClickListener(null);
    viewAlarmFenceOut = null;
    viewAlarmFenceIn.setOnClickListener(null);
    viewAlarmFenceIn = null;
  }
}
