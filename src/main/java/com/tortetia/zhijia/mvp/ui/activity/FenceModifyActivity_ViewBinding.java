/*
 * Binds FenceModifyActivity's buttons, fence name text and radius seek bar by id, in addition to
 * whatever BaseMapActivity_ViewBinding binds, and routes five debounced clicks to the activity's
 * handlers. The parent constructor runs first and the parent unbind runs last. Base-class bindings
 * are therefore in place before this class binds its own views, and they are cleared only after
 * those views are released.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.warkiz.widget.IndicatorSeekBar;

public class FenceModifyActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Kept separately from the parent's reference so this class can clear its own fields on unbind.
   */
  private FenceModifyActivity target;

  /**
   * Each of the five View fields keeps a clickable view so unbind can remove its listener; the
   * same objects also sit in the activity's fields.
   */
  private View myLocView;

  private View resetView;

  private View lastFenceView;

  private View nextFenceView;

  private View saveView;

  @UiThread
  public FenceModifyActivity_ViewBinding(final FenceModifyActivity target, View source) {
    // The parent binds first, so its views are already set when this class starts binding its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_my_loc, "field 'ivMyLoc' and method 'onClickMyLoc'");
    target.ivMyLoc = Utils.castView(view, R.id.iv_my_loc, "field 'ivMyLoc'", ImageView.class);
    myLocView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on locate reaches the
    // presenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyLoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClickReset'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last_fence, "field 'ivLastFence' and method 'onClickLastFence'");
    target.ivLastFence = Utils.castView(view, R.id.iv_last_fence, "field 'ivLastFence'", ImageView.class);
    lastFenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLastFence();
      }
    });
    // The name text and, further down, the seek bar are plain lookups with no click handler.
    target.tvFenceName = Utils.findRequiredViewAsType(source, R.id.tv_fence_name, "field 'tvFenceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next_fence, "field 'ivNextFence' and method 'onClickNextFence'");
    target.ivNextFence = Utils.castView(view, R.id.iv_next_fence, "field 'ivNextFence'", ImageView.class);
    nextFenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextFence();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    // The save control is bound as a TextView, matching the field type on the activity.
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.isbFenceRadius = Utils.findRequiredViewAsType(source, R.id.isb_fence_radius, "field 'isbFenceRadius'", IndicatorSeekBar.class);
  }

  @Override
  public void unbind() {
    FenceModifyActivity target = this.target;
    // Clearing target below makes a second unbind throw here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyLoc = null;
    target.btnReset = null;
    target.ivLastFence = null;
    target.tvFenceName = null;
    target.ivNextFence = null;
    target.btnSave = null;
    target.isbFenceRadius = null;

    // Listeners are detached before the view references are dropped, so a released view no longer
    // calls into the activity.
    myLocView.setOnClickListener(null);
    myLocView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    lastFenceView.setOnClickListener(null);
    lastFenceView = null;
    nextFenceView.setOnClickListener(null);
    nextFenceView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Runs last, so the parent clears its bindings only after this class has released its own.
    super.unbind();
  }
}
