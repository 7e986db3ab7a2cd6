/*
 * Connects MsgAssistantActivity's annotated list field to its view in the inflated layout, and
 * releases it again on unbind.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class MsgAssistantActivity_ViewBinding implements Unbinder {
  private MsgAssistantActivity target;

  @UiThread
  public MsgAssistantActivity_ViewBinding(MsgAssistantActivity target, View source) {
    this.target = target;

    // Throws if rv_latest_msg is missing from source or is not a RecyclerView.
    target.rvLatestMsg = Utils.findRequiredViewAsType(source, R.id.rv_latest_msg, "field 'rvLatestMsg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAssistantActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLatestMsg = null;
  }
}
