/*
 * Binds the activity's member list RecyclerView from the layout by id, failing if it is absent,
 * and clears that field again on unbind.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class TransferAdminActivity_ViewBinding implements Unbinder {
  private TransferAdminActivity target;

  @UiThread
  public TransferAdminActivity_ViewBinding(TransferAdminActivity target, View source) {
    this.target = target;

    target.urlMembers = Utils.findRequiredViewAsType(source, R.id.urv_members, "field 'urlMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferAdminActivity target = this.target;
    // A second unbind throws because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlMembers = null;
  }
}
