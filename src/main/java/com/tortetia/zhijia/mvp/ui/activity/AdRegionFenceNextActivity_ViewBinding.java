/*
 * Connects the @BindView fields of AdRegionFenceNextActivity to views in its inflated layout and
 * releases them again. The constructor looks up the five ids in source and assigns the views to
 * the activity. unbind nulls the same fields and may be called only once.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AdRegionFenceNextActivity_ViewBinding implements Unbinder {
  private AdRegionFenceNextActivity target;

  @UiThread
  public AdRegionFenceNextActivity_ViewBinding(AdRegionFenceNextActivity target,
      View source) {
    this.target = target;

    // Throws if toolbar_title is missing or is not a TextView; the quoted field name is used in
    // the error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rvRegion = Utils.findRequiredViewAsType(source, R.id.rv_region, "field 'rvRegion'", RecyclerView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containerArea = Utils.findRequiredViewAsType(source, R.id.container_area, "field 'containerArea'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdRegionFenceNextActivity target = this.target;
    // The first unbind clears target, so a repeated call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer refers to any of the bound views.
    target.toolbarTitle = null;
    target.rvRegion = null;
    target.toolbarBack = null;
    target.toolbar = null;
    target.containerArea = null;
  }
}
