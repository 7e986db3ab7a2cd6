/*
 * Finds the map view in BaseMapActivity's layout and clears it again on unbind.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tortetia.zhijia.R;

public class BaseMapActivity_ViewBinding implements Unbinder {
  private BaseMapActivity target;

  @UiThread
  public BaseMapActivity_ViewBinding(BaseMapActivity target, View source) {
    this.target = target;

    // Because the lookup is optional, a missing id leaves the field null rather than throwing.
    target.mvMap = Utils.findOptionalViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMapActivity target = this.target;
    // A second unbind throws, since the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMap = null;
  }
}
