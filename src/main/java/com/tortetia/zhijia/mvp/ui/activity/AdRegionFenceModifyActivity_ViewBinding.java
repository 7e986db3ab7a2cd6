/*
 * Connects the @BindView fields of AdRegionFenceModifyActivity to views in its inflated layout and
 * later releases them. The constructor looks up each id in source and stores the view in the
 * activity. unbind clears the same four fields and can run only once per binding.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AdRegionFenceModifyActivity_ViewBinding implements Unbinder {
  private AdRegionFenceModifyActivity target;

  @UiThread
  public AdRegionFenceModifyActivity_ViewBinding(AdRegionFenceModifyActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.tvCurrentLocArea = Utils.findRequiredViewAsType(source, R.id.tv_current_loc_area, "field 'tvCurrentLocArea'", TextView.class);
    target.llSpanCurentLocArea = Utils.findRequiredViewAsType(source, R.id.ll_span_curent_loc_area, "field 'llSpanCurentLocArea'", LinearLayout.class);
    target.rvProvices = Utils.findRequiredViewAsType(source, R.id.rv_provices, "field 'rvProvices'", RecyclerView.class);
    target.containerArea = Utils.findRequiredViewAsType(source, R.id.container_area, "field 'containerArea'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdRegionFenceModifyActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to views after unbinding.
    target.tvCurrentLocArea = null;
    target.llSpanCurentLocArea = null;
    target.rvProvices = null;
    target.containerArea = null;
  }
}
