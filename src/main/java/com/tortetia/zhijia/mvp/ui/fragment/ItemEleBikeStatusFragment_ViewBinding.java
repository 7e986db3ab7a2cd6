/*
 * Binds eleven TextView fields of ItemEleBikeStatusFragment to views in its inflated layout, with
 * no click listeners. unbind nulls the same fields and can run only once.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class ItemEleBikeStatusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ItemEleBikeStatusFragment target;

  @UiThread
  public ItemEleBikeStatusFragment_ViewBinding(ItemEleBikeStatusFragment target, View source) {
    this.target = target;

    target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tv_bike_name, "field 'tvBikeName'", TextView.class);
    // The speed field is bound to the tv_cur_state id.
    target.tvBikeSpeed = Utils.findRequiredViewAsType(source, R.id.tv_cur_state, "field 'tvBikeSpeed'", TextView.class);
    target.tvBikeAcc = Utils.findRequiredViewAsType(source, R.id.tv_bike_acc, "field 'tvBikeAcc'", TextView.class);
    target.tvBikeBatteryLeft = Utils.findRequiredViewAsType(source, R.id.tv_bike_battery_left, "field 'tvBikeBatteryLeft'", TextView.class);
    target.tvEnduranceMileage = Utils.findRequiredViewAsType(source, R.id.tv_endurance_mileage, "field 'tvEnduranceMileage'", TextView.class);
    target.tvUploadTime01 = Utils.findRequiredViewAsType(source, R.id.tv_upload_time_01, "field 'tvUploadTime01'", TextView.class);
    target.tvUploadTime02 = Utils.findRequiredViewAsType(source, R.id.tv_upload_time_02, "field 'tvUploadTime02'", TextView.class);
    target.tvDistanceFormLoc = Utils.findRequiredViewAsType(source, R.id.tv_distance_form_loc, "field 'tvDistanceFormLoc'", TextView.class);
    target.tvBikeAddress = Utils.findRequiredViewAsType(source, R.id.tv_bike_address, "field 'tvBikeAddress'", TextView.class);
    target.tvRssi = Utils.findRequiredViewAsType(source, R.id.tv_rssi, "field 'tvRssi'", TextView.class);
    target.tvSateLite = Utils.findRequiredViewAsType(source, R.id.tv_satelite, "field 'tvSateLite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemEleBikeStatusFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBikeName = null;
    target.tvBikeSpeed = null;
    target.tvBikeAcc = null;
    target.tvBikeBatteryLeft = null;
    target.tvEnduranceMileage = null;
    target.tvUploadTime01 = null;
    target.tvUploadTime02 = null;
    target.tvDistanceFormLoc = null;
    target.tvBikeAddress = null;
    target.tvRssi = null;
    target.tvSateLite = null;
  }
}
