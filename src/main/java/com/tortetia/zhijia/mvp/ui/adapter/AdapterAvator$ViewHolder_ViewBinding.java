/*
 * Binds the avatar holder's image view by id, failing if the item layout lacks it, and nulls it on
 * unbind, which throws if called a second time.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AdapterAvator$ViewHolder_ViewBinding implements Unbinder {
  private AdapterAvator.ViewHolder target;

  @UiThread
  public AdapterAvator$ViewHolder_ViewBinding(AdapterAvator.ViewHolder target, View source) {
    this.target = target;

    target.headImage = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'headImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAvator.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
  }
}
