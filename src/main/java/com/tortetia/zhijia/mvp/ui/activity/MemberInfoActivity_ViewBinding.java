/*
 * Fills MemberInfoActivity's view fields from the inflated layout and routes clicks on the unlock
 * row to onClickSpanUnlockIdentity, then undoes both on unbind. The constructor runs on the UI
 * thread with the inflated layout as source, and each lookup throws if its id is missing or the
 * view has another type. Fields are assigned in layout-independent order, so a later field is left
 * unset if an earlier lookup throws.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  private MemberInfoActivity target;

  /**
   * Kept so unbind can remove the click listener that the constructor set on the unlock row.
   */
  private View viewUnlockIdentity;

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    // The unlock row is looked up once as a plain View, then cast for the field and reused for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_span_unlock_identity, "field 'rlSpanUnlockIdentity' and method 'onClickSpanUnlockIdentity'");
    target.rlSpanUnlockIdentity = Utils.castView(view, R.id.rl_span_unlock_identity, "field 'rlSpanUnlockIdentity'", RelativeLayout.class);
    viewUnlockIdentity = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap opens the
    // unlock dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpanUnlockIdentity();
      }
    });
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.tvBinderNickName01 = Utils.findRequiredViewAsType(source, R.id.tv_binder_nick_name01, "field 'tvBinderNickName01'", TextView.class);
    target.tvBinderBindTime01 = Utils.findRequiredViewAsType(source, R.id.tv_binder_bind_time01, "field 'tvBinderBindTime01'", TextView.class);
    target.tvBinderNickName02 = Utils.findRequiredViewAsType(source, R.id.tv_binder_nick_name02, "field 'tvBinderNickName02'", TextView.class);
    target.tvBinderPhone = Utils.findRequiredViewAsType(source, R.id.tv_binder_phone, "field 'tvBinderPhone'", TextView.class);
    target.tvBinderBindTime02 = Utils.findRequiredViewAsType(source, R.id.tv_binder_bind_time02, "field 'tvBinderBindTime02'", TextView.class);
    target.tvBinderIdentity = Utils.findRequiredViewAsType(source, R.id.tv_binder_identity, "field 'tvBinderIdentity'", TextView.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvTips1 = null;
    target.rlSpanUnlockIdentity = null;
    target.tvTips2 = null;
    target.tvBinderNickName01 = null;
    target.tvBinderBindTime01 = null;
    target.tvBinderNickName02 = null;
    target.tvBinderPhone = null;
    target.tvBinderBindTime02 = null;
    target.tvBinderIdentity = null;
    target.ivAvator = null;

    // Removing the listener drops the reference the row held to the activity through the anonymous
    // listener.
    viewUnlockIdentity.setOnClickListener(null);
    viewUnlockIdentity = null;
  }
}
