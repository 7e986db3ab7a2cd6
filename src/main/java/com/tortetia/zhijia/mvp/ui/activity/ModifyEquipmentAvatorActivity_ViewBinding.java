/*
 * Fills the avatar RecyclerView field from the inflated layout, throwing if rv_avators is missing
 * or is not a RecyclerView, and sets it to null on unbind.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class ModifyEquipmentAvatorActivity_ViewBinding implements Unbinder {
  private ModifyEquipmentAvatorActivity target;

  @UiThread
  public ModifyEquipmentAvatorActivity_ViewBinding(ModifyEquipmentAvatorActivity target,
      View source) {
    this.target = target;

    target.rvAvators = Utils.findRequiredViewAsType(source, R.id.rv_avators, "field 'rvAvators'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEquipmentAvatorActivity target = this.target;
    // Unbinding twice throws IllegalStateException, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAvators = null;
  }
}
