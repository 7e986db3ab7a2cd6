/*
 * Wires the views of a card home page fragment's layout into that fragment's fields, and hooks
 * click handlers onto two buttons. The constructor looks up each view by resource id under the
 * given source view, casts it to the declared widget type and stores it on the target. unbind
 * later clears those fields and listeners. The constructor runs first; unbind may then run only
 * once, since a second call throws.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

/**
 * Implements Unbinder so the owner can release every bound view reference and both click listeners
 * with a single call.
 */
public class CardHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets this to null and checks it to tell whether bindings
   * are still live.
   */
  private CardHomePageFragment target;

  /**
   * Held so unbind can detach the click listener, because the fragment's own field for this button
   * is nulled before the listeners are removed.
   */
  private View enterEleBikeChargeView;

  private View goToChargeView;

  @UiThread
  public CardHomePageFragment_ViewBinding(final CardHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_nickname, "field 'tvNickname'", TextView.class);
    target.tvCurLockState = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_lock_state, "field 'tvCurLockState'", TextView.class);
    target.tvCurServiceState = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_service_state, "field 'tvCurServiceState'", TextView.class);
    target.tvCurStateValue = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_current_state_value, "field 'tvCurStateValue'", TextView.class);
    target.tvCurStateUnit = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_current_state_unit, "field 'tvCurStateUnit'", TextView.class);
    target.tvCurState = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_current_state, "field 'tvCurState'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_battery, "field 'tvBattery'", TextView.class);
    target.tvAcc = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_acc, "field 'tvAcc'", TextView.class);
    target.tbLocked = Utils.findRequiredViewAsType(source, R.id.tb_main_item_bike_locked, "field 'tbLocked'", ToggleButton.class);
    target.tbEleDoor = Utils.findRequiredViewAsType(source, R.id.tb_main_item_bike_ele_door, "field 'tbEleDoor'", ToggleButton.class);
    target.tvLatestAlarm = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_latest_alarm, "field 'tvLatestAlarm'", TextView.class);
    target.btnEntereleBike = Utils.findRequiredViewAsType(source, R.id.btn_enter_ele_bike, "field 'btnEntereleBike'", Button.class);
    target.rlSpanLatestAlarm = Utils.findRequiredViewAsType(source, R.id.rl_span_latest_alarm, "field 'rlSpanLatestAlarm'", RelativeLayout.class);
    target.ivAutoScan = Utils.findRequiredViewAsType(source, R.id.iv_auto_scan, "field 'ivAutoScan'", ImageView.class);
    target.tvMainItemBikeIsonline = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_isonline, "field 'tvMainItemBikeIsonline'", TextView.class);
    target.llSpanGotoCharge = Utils.findRequiredViewAsType(source, R.id.ll_span_go_to_charge, "field 'llSpanGotoCharge'", LinearLayout.class);
    // For a view that needs both a field and a click method, the plain View is found once, so the
    // same instance is cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_enter_ele_bike_charge, "field 'btnEnterEleBikeCharge' and method 'onClickEnterBikeCharge'");
    target.btnEnterEleBikeCharge = Utils.castView(view, R.id.btn_enter_ele_bike_charge, "field 'btnEnterEleBikeCharge'", Button.class);
    enterEleBikeChargeView = view;
    // The debouncing base class ignores a repeat click that arrives in quick succession, so a
    // double tap does not run onClickEnterBikeCharge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnterBikeCharge();
      }
    });
    // Same pattern for the go-to-charge button, whose click calls goToCharge on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_go_to_charge, "field 'btnGotoCharge' and method 'goToCharge'");
    target.btnGotoCharge = Utils.castView(view, R.id.btn_go_to_charge, "field 'btnGotoCharge'", Button.class);
    goToChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToCharge();
      }
    });
    target.tvBleState = Utils.findRequiredViewAsType(source, R.id.tv_main_item_bike_ble_state, "field 'tvBleState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardHomePageFragment target = this.target;
    // Copying to a local and checking for null makes a second unbind throw rather than quietly
    // doing nothing. Clearing the field right after keeps that check true for later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object itself stays alive.
    target.tvBrand = null;
    target.tvNickname = null;
    target.tvCurLockState = null;
    target.tvCurServiceState = null;
    target.tvCurStateValue = null;
    target.tvCurStateUnit = null;
    target.tvCurState = null;
    target.tvBattery = null;
    target.tvAcc = null;
    target.tbLocked = null;
    target.tbEleDoor = null;
    target.tvLatestAlarm = null;
    target.btnEntereleBike = null;
    target.rlSpanLatestAlarm = null;
    target.ivAutoScan = null;
    target.tvMainItemBikeIsonline = null;
    target.llSpanGotoCharge = null;
    target.btnEnterEleBikeCharge = null;
    target.btnGotoCharge = null;
    target.tvBleState = null;

    // Both anonymous listeners capture target, so they are detached here; otherwise these views
    // would still reference the fragment after unbinding.
    enterEleBikeChargeView.setOnClickListener(null);
    enterEleBikeChargeView = null;
    goToChargeView.setOnClickListener(null);
    goToChargeView = null;
  }
}
