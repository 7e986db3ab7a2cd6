/*
 * A view binding that fills OwnerInfoFragment's llSpan from its inflated view and clears that
 * field again on unbind.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class OwnerInfoFragment_ViewBinding implements Unbinder {
  private OwnerInfoFragment target;

  @UiThread
  public OwnerInfoFragment_ViewBinding(OwnerInfoFragment target, View source) {
    this.target = target;

    // Throws if the view has no ll_span or if that view is not a LinearLayout.
    target.llSpan = Utils.findRequiredViewAsType(source, R.id.ll_span, "field 'llSpan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerInfoFragment target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSpan = null;
  }
}
