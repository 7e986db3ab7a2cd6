/*
 * Binds the alarm bubble holder's text view by id, failing if the layout lacks it, and nulls it
 * again on unbind, which may run only once.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AdapterAlarmPop$ViewHolder_ViewBinding implements Unbinder {
  private AdapterAlarmPop.ViewHolder target;

  @UiThread
  public AdapterAlarmPop$ViewHolder_ViewBinding(AdapterAlarmPop.ViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAlarmPop.ViewHolder target = this.target;
    // The null target marks bindings that are already cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
