/*
 * Binds the RecyclerView with id urv_bike_list to the urlBikeList field of an EleBikeListActivity,
 * and clears that field again in unbind.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class EleBikeListActivity_ViewBinding implements Unbinder {
  private EleBikeListActivity target;

  @UiThread
  public EleBikeListActivity_ViewBinding(EleBikeListActivity target, View source) {
    this.target = target;

    target.urlBikeList = Utils.findRequiredViewAsType(source, R.id.urv_bike_list, "field 'urlBikeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleBikeListActivity target = this.target;
    // A second unbind throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlBikeList = null;
  }
}
