/*
 * Looks up MsgDetailActivity's four annotated view fields in the inflated layout and assigns them.
 * unbind clears them, so the activity stops holding those views, and it refuses to run twice.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view has the wrong type, so a layout
    // without any one of these views fails during binding instead of failing later.
    target.rvMsgDetail = Utils.findRequiredViewAsType(source, R.id.rv_msg_detail, "field 'rvMsgDetail'", RecyclerView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.srlMsgDetail = Utils.findRequiredViewAsType(source, R.id.srl_msg_detail, "field 'srlMsgDetail'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled. After this, any callback that reaches srlMsgDetail, rvMsgDetail
    // or toolbarTitle would hit a null.
    target.rvMsgDetail = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.srlMsgDetail = null;
  }
}
