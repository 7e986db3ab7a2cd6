/*
 * Connects the region name text and the tappable row layout of an AdapterRvRegionProvince holder
 * to their ids, and releases them in unbind. The constructor must run before the holder's views
 * are used, and unbind is allowed only once.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AdapterRvRegionProvince$ViewHolder_ViewBinding implements Unbinder {
  private AdapterRvRegionProvince.ViewHolder target;

  @UiThread
  public AdapterRvRegionProvince$ViewHolder_ViewBinding(AdapterRvRegionProvince.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the found view is not of the requested class. The string
    // names the field.
    target.tvRegionName = Utils.findRequiredViewAsType(source, R.id.tv_region_name, "field 'tvRegionName'", TextView.class);
    target.rlSpanRegion = Utils.findRequiredViewAsType(source, R.id.rl_span_region, "field 'rlSpanRegion'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRvRegionProvince.ViewHolder target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegionName = null;
    target.rlSpanRegion = null;
  }
}
