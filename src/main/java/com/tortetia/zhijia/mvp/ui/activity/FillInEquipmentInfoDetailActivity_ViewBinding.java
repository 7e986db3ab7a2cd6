/*
 * Binds FillInEquipmentInfoDetailActivity's toolbar, tip text and input field, and routes taps on
 * the save button to onClickSave through a debounced listener. Only the save button gets a click
 * handler, so it is the only view kept in a field of its own for unbind to detach.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class FillInEquipmentInfoDetailActivity_ViewBinding implements Unbinder {
  private FillInEquipmentInfoDetailActivity target;

  /**
   * Save button kept apart from the target so unbind can remove its listener.
   */
  private View saveView;

  /**
   * Runs on the main thread; a missing id throws IllegalStateException naming the field.
   */
  @UiThread
  public FillInEquipmentInfoDetailActivity_ViewBinding(FillInEquipmentInfoDetailActivity target,
                                                       View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolbarSave' and method 'onClickSave'");
    target.toolbarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolbarSave'", TextView.class);
    saveView = view;
    // Debounced so a double tap on save sends a single updateVehicle request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInEquipmentInfoDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarSave = null;
    target.toolbar = null;
    target.tvTips = null;
    target.etInputContent = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
