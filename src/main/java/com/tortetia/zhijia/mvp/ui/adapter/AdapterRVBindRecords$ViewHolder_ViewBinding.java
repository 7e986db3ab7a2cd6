/*
 * Wires the nine row views of a bind-record holder to its fields by looking up each view by id
 * under the row's root view. It also nulls those fields again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by its name and calls the constructor, and unbind may be
 * called only once.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AdapterRVBindRecords$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AdapterRVBindRecords.ViewHolder target;

  @UiThread
  public AdapterRVBindRecords$ViewHolder_ViewBinding(AdapterRVBindRecords.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view is
    // not of the given class. The quoted field name goes into that error message.
    target.ivBindRecordAvator = Utils.findRequiredViewAsType(source, R.id.iv_bind_record_avator, "field 'ivBindRecordAvator'", ImageView.class);
    target.tvBindEquipment = Utils.findRequiredViewAsType(source, R.id.tv_bind_equipment, "field 'tvBindEquipment'", TextView.class);
    target.tvBindWay = Utils.findRequiredViewAsType(source, R.id.tv_bind_way, "field 'tvBindWay'", TextView.class);
    target.tvBindTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'tvBindTime'", TextView.class);
    target.tvRecordNickName = Utils.findRequiredViewAsType(source, R.id.tv_record_nickname, "field 'tvRecordNickName'", TextView.class);
    target.tvRecordResult = Utils.findRequiredViewAsType(source, R.id.tv_record_result, "field 'tvRecordResult'", TextView.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    target.btnPermit = Utils.findRequiredViewAsType(source, R.id.btn_permit, "field 'btnPermit'", Button.class);
    target.llSpanOperate = Utils.findRequiredViewAsType(source, R.id.ll_span_operate, "field 'llSpanOperate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so its views can still be
    // nulled through it.
    AdapterRVBindRecords.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBindRecordAvator = null;
    target.tvBindEquipment = null;
    target.tvBindWay = null;
    target.tvBindTime = null;
    target.tvRecordNickName = null;
    target.tvRecordResult = null;
    target.btnRefuse = null;
    target.btnPermit = null;
    target.llSpanOperate = null;
  }
}
