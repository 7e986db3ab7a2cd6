/*
 * Binds the setting screen's views from the inflated layout onto the activity's fields and routes
 * their clicks to the activity's handler methods, while unbind() undoes both. The constructor runs
 * on the UI thread once the layout exists. It looks up each required id under source and throws
 * IllegalStateException when an id is missing or the view has the wrong type. Every view that gets
 * a listener is also kept in a private field so unbind() can detach it later. unbind() works once;
 * a second call throws because the target reference is already cleared.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class EleBikeSettingActivity_ViewBinding implements Unbinder {
  private EleBikeSettingActivity target;

  /**
   * Each view that received a click listener is held here, apart from the activity's fields, so
   * unbind() can still remove the listener, including from the fence and alarm rows, which have no
   * field on the activity.
   */
  private View viewRlSpanFenceSetting;

  private View viewRlSpanAlarmSetting;

  private View viewTbAcceptAlarmMsgNotify;

  private View viewRlSpanAlarmPhoneSetting;

  private View viewTbAutoLock;

  private View viewTbAutoEleDoor;

  private View viewRlSpanAdminSetting;

  private View viewTbAutoRecation;

  private View viewTbEmergencyBrake;

  /**
   * The description string in each lookup names the field and method it serves and ends up in the
   * exception message, so a layout without tb_auto_lock, say, fails here rather than at the first
   * click.
   */
  @UiThread
  public EleBikeSettingActivity_ViewBinding(final EleBikeSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_accept_alarm_msg_notify, "field 'tbAcceptAlarmMsgNotify' and method 'onClickTbAlarm'");
    target.tbAcceptAlarmMsgNotify = Utils.castView(view, R.id.tb_accept_alarm_msg_notify, "field 'tbAcceptAlarmMsgNotify'", ToggleButton.class);
    viewTbAcceptAlarmMsgNotify = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // re-enable step, so a quick double tap calls onClickTbAlarm once. The anonymous listener
    // captures the final target parameter, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTbAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_auto_lock, "field 'tbAutoLock' and method 'onClickOrderLocked'");
    target.tbAutoLock = Utils.castView(view, R.id.tb_auto_lock, "field 'tbAutoLock'", ToggleButton.class);
    viewTbAutoLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderLocked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_auto_ele_door, "field 'tbAutoEleDoor' and method 'onClickOrderDoor'");
    target.tbAutoEleDoor = Utils.castView(view, R.id.tb_auto_ele_door, "field 'tbAutoEleDoor'", ToggleButton.class);
    viewTbAutoEleDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderDoor();
      }
    });
    // The remote lock and remote door toggles are bound as fields only, with no click handler, so
    // no view reference is kept and unbind() only nulls the activity fields.
    target.tbRemoteLock = Utils.findRequiredViewAsType(source, R.id.tb_remote_lock, "field 'tbRemoteLock'", ToggleButton.class);
    target.tbRemoteEleDoor = Utils.findRequiredViewAsType(source, R.id.tb_remote_ele_door, "field 'tbRemoteEleDoor'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rl_span_alarm_phone_setting, "field 'rlSpanAlarmPhoneSetting' and method 'onClickAlarmPhoneSetting'");
    target.rlSpanAlarmPhoneSetting = Utils.castView(view, R.id.rl_span_alarm_phone_setting, "field 'rlSpanAlarmPhoneSetting'", RelativeLayout.class);
    viewRlSpanAlarmPhoneSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmPhoneSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_span_admin_setting, "field 'rlSpanAdminSetting' and method 'onClickAdminSetting'");
    target.rlSpanAdminSetting = Utils.castView(view, R.id.rl_span_admin_setting, "field 'rlSpanAdminSetting'", RelativeLayout.class);
    viewRlSpanAdminSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdminSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_auto_recation, "field 'tbAutoRecation' and method 'onClickOrderRecation'");
    target.tbAutoRecation = Utils.castView(view, R.id.tb_auto_recation, "field 'tbAutoRecation'", ToggleButton.class);
    viewTbAutoRecation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderRecation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_emergency_brake, "field 'tbEmergencyBrake' and method 'onClickTbEmergencyBrake'");
    target.tbEmergencyBrake = Utils.castView(view, R.id.tb_emergency_brake, "field 'tbEmergencyBrake'", ToggleButton.class);
    viewTbEmergencyBrake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTbEmergencyBrake();
      }
    });
    // The fence and alarm rows serve only their clicks: the description names just the method,
    // castView is skipped, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_span_fence_setting, "method 'onClickFenceSetting'");
    viewRlSpanFenceSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFenceSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_span_alarm_setting, "method 'onClickAlarmSetting'");
    viewRlSpanAlarmSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlarmSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field cleared before anything else, so a second call
    // sees null and throws instead of touching an activity already released.
    EleBikeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to the views, so activity code that reads these fields
    // after unbind() gets null.
    target.tbAcceptAlarmMsgNotify = null;
    target.tbAutoLock = null;
    target.tbAutoEleDoor = null;
    target.tbRemoteLock = null;
    target.tbRemoteEleDoor = null;
    target.rlSpanAlarmPhoneSetting = null;
    target.rlSpanAdminSetting = null;
    target.tbAutoRecation = null;
    target.tbEmergencyBrake = null;

    // Removing each listener breaks the chain from view to listener to the captured activity, so a
    // view that outlives this binding does not keep the activity reachable; only then is the
    // stored view field nulled.
    viewTbAcceptAlarmMsgNotify.setOnClickListener(null);
    viewTbAcceptAlarmMsgNotify = null;
    viewTbAutoLock.setOnClickListener(null);
    viewTbAutoLock = null;
    viewTbAutoEleDoor.setOnClickListener(null);
    viewTbAutoEleDoor = null;
    viewRlSpanAlarmPhoneSetting.setOnClickListener(null);
    viewRlSpanAlarmPhoneSetting = null;
    viewRlSpanAdminSetting.setOnClickListener(null);
    viewRlSpanAdminSetting = null;
    viewTbAutoRecation.setOnClickListener(null);
    viewTbAutoRecation = null;
    viewTbEmergencyBrake.setOnClickListener(null);
    viewTbEmergencyBrake = null;
    viewRlSpanFenceSetting.setOnClickListener(null);
    viewRlSpanFenceSetting = null;
    viewRlSpanAlarmSetting.setOnClickListener(null);
    viewRlSpanAlarmSetting = null;
  }
}
