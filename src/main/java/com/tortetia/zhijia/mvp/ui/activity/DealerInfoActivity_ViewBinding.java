/*
 * Finds DealerInfoActivity's four text views in the layout and clears them on unbind. Each text
 * view is required, so the layout must contain all four ids.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class DealerInfoActivity_ViewBinding implements Unbinder {
  private DealerInfoActivity target;

  @UiThread
  public DealerInfoActivity_ViewBinding(DealerInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so the screen fails
    // at bind time and not later when text is set.
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealerInfoActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.tvDealerName = null;
    target.tvContract = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
