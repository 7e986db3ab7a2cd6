/*
 * Looks up the activity's views by id and assigns them to its bound fields. It also wires the QR
 * image and the toolbar share button to onClickQrCode and onClickShare through debounced click
 * listeners. unbind reverses this exactly once, and a second call throws IllegalStateException.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class EquipmentQrCodeActivity_ViewBinding implements Unbinder {
  private EquipmentQrCodeActivity target;

  /**
   * Kept so unbind can detach the click listener; the same view object is also stored in
   * target.ivQrcode.
   */
  private View qrCodeView;

  /**
   * Holds the toolbar share view, which has no field on the activity, only the click handler.
   */
  private View shareButtonView;

  @UiThread
  public EquipmentQrCodeActivity_ViewBinding(final EquipmentQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout, and the quoted field
    // name goes into the error message.
    target.tvEquipmentName = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name, "field 'tvEquipmentName'", TextView.class);
    target.tvEquipmentImei = Utils.findRequiredViewAsType(source, R.id.tv_equipment_imei, "field 'tvEquipmentImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onClickQrCode'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    qrCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap asks the
    // presenter for a QR code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'onClickShare'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentQrCodeActivity target = this.target;
    // target doubles as the bound-state flag: clearing it here makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEquipmentName = null;
    target.tvEquipmentImei = null;
    target.ivQrcode = null;

    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
