/*
 * Connects the four views of an AdapterRVMsgDetail row holder to their layout ids and releases
 * them. The constructor resolves each view in the row root and assigns it to the holder. unbind
 * nulls the same fields and forgets the holder, after which a further call throws.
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

public class AdapterRVMsgDetail$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run.
   */
  private AdapterRVMsgDetail.ViewHolder target;

  @UiThread
  public AdapterRVMsgDetail$ViewHolder_ViewBinding(AdapterRVMsgDetail.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is absent or the view has another class. The string names the field in
    // that message.
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsgDetail = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail, "field 'tvMsgDetail'", TextView.class);
    target.llSpanMore = Utils.findRequiredViewAsType(source, R.id.ll_span_more, "field 'llSpanMore'", LinearLayout.class);
    target.llSpanItemMsg = Utils.findRequiredViewAsType(source, R.id.ll_span_item_msg, "field 'llSpanItemMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRVMsgDetail.ViewHolder target = this.target;
    // Fails on a repeated call because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTime = null;
    target.tvMsgDetail = null;
    target.llSpanMore = null;
    target.llSpanItemMsg = null;
  }
}
