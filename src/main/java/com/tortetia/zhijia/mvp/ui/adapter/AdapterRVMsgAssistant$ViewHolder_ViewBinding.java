/*
 * Wires the views of an AdapterRVMsgAssistant row holder to their layout ids and then releases
 * them. The constructor looks up each view in the row's root view and assigns it to the holder's
 * fields. unbind nulls those same fields and drops the holder reference, so it can run only once
 * per binding.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AdapterRVMsgAssistant$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which marks this binding as
   * cleared.
   */
  private AdapterRVMsgAssistant.ViewHolder target;

  @UiThread
  public AdapterRVMsgAssistant$ViewHolder_ViewBinding(AdapterRVMsgAssistant.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view has
    // another class. The quoted string names the field in that error.
    target.tvMsgSendName = Utils.findRequiredViewAsType(source, R.id.tv_msg_sendName, "field 'tvMsgSendName'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsgLatestData = Utils.findRequiredViewAsType(source, R.id.tv_msg_latest_data, "field 'tvMsgLatestData'", TextView.class);
    target.llSpanMsgItem = Utils.findRequiredViewAsType(source, R.id.ll_span_msg_item, "field 'llSpanMsgItem'", LinearLayout.class);
    // Only a plain View is needed for this field, so no class check is made.
    target.viewIsRead = Utils.findRequiredView(source, R.id.view_is_read, "field 'viewIsRead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRVMsgAssistant.ViewHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgSendName = null;
    target.tvMsgTime = null;
    target.tvMsgLatestData = null;
    target.llSpanMsgItem = null;
    target.viewIsRead = null;
  }
}
