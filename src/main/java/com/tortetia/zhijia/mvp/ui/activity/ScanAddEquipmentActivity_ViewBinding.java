/*
 * Links the scanner activity's views to its code: tv_light is stored in tvLight, and tv_light,
 * tv_phone_photo and tv_manual_input each get a click listener that calls the matching activity
 * method. The constructor sets all of this up; unbind undoes it once and throws if called again.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class ScanAddEquipmentActivity_ViewBinding implements Unbinder {
  private ScanAddEquipmentActivity target;

  /**
   * Kept so unbind can detach the listeners from the same views.
   */
  private View lightView;
  private View phonePhotoView;
  private View manualInputView;

  @UiThread
  public ScanAddEquipmentActivity_ViewBinding(final ScanAddEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // or method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'onClickLight'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    lightView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap calls onClickLight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_photo, "method 'onClickPhonePhoto'");
    phonePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhonePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_input, "method 'onClickManualInput'");
    manualInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManualInput();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanAddEquipmentActivity target = this.target;
    // A second unbind hits this check because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLight = null;

    // Listeners are removed so these views no longer reach the activity through the anonymous
    // listener classes.
    lightView.setOnClickListener(null);
    lightView = null;
    phonePhotoView.setOnClickListener(null);
    phonePhotoView = null;
    manualInputView.setOnClickListener(null);
    manualInputView = null;
  }
}
