/*
 * Finds BindRecordActivity's record list in the layout and clears it on unbind.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class BindRecordActivity_ViewBinding implements Unbinder {
  private BindRecordActivity target;

  @UiThread
  public BindRecordActivity_ViewBinding(BindRecordActivity target, View source) {
    this.target = target;

    // The list is required, so a layout without this id or with another view type throws while
    // binding.
    target.urvBindRecords = Utils.findRequiredViewAsType(source, R.id.urv_bind_record, "field 'urvBindRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding counts as used, and calling unbind again throws.
    this.target = null;

    target.urvBindRecords = null;
  }
}
