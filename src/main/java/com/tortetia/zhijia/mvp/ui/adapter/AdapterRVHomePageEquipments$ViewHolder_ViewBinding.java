/*
 * Wires the eight views of a home-page equipment row to the holder's fields by id under the row's
 * root, and nulls them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by its name.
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

public class AdapterRVHomePageEquipments$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It is null after unbind, so a second unbind throws
   * IllegalStateException.
   */
  private AdapterRVHomePageEquipments.ViewHolder target;

  @UiThread
  public AdapterRVHomePageEquipments$ViewHolder_ViewBinding(
      AdapterRVHomePageEquipments.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given class. The
    // quoted field name goes into that message.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.llSpanItemBike = Utils.findRequiredViewAsType(source, R.id.ll_span_item_bike, "field 'llSpanItemBike'", LinearLayout.class);
    target.tvStatus01 = Utils.findRequiredViewAsType(source, R.id.tv_status01, "field 'tvStatus01'", TextView.class);
    target.tvStatus02 = Utils.findRequiredViewAsType(source, R.id.tv_status02, "field 'tvStatus02'", TextView.class);
    target.tvMainPage = Utils.findRequiredViewAsType(source, R.id.tv_main_page, "field 'tvMainPage'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.goBind = Utils.findRequiredViewAsType(source, R.id.go_bind, "field 'goBind'", TextView.class);
    target.llSpanRight = Utils.findRequiredViewAsType(source, R.id.ll_span_right, "field 'llSpanRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is kept in a local so its fields can still be cleared after the reference is
    // dropped.
    AdapterRVHomePageEquipments.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.llSpanItemBike = null;
    target.tvStatus01 = null;
    target.tvStatus02 = null;
    target.tvMainPage = null;
    target.tvBrand = null;
    target.goBind = null;
    target.llSpanRight = null;
  }
}
