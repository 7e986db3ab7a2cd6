/*
 * Connects AdminSettingActivity's bound views and click handlers to its inflated layout and
 * removes them again. The constructor looks up each view, stores it in the activity's field, and
 * attaches a debouncing listener that calls the matching @OnClick method for the four clickable
 * views. Those four views are also kept in this object so that unbind can remove their listeners
 * after clearing the fields. unbind may run only once.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class AdminSettingActivity_ViewBinding implements Unbinder {
  private AdminSettingActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View adminInfoView;

  private View transferAdminView;

  private View recordView;

  private View unbindView;

  @UiThread
  public AdminSettingActivity_ViewBinding(final AdminSettingActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.urlMembers = Utils.findRequiredViewAsType(source, R.id.urv_members, "field 'urlMembers'", RecyclerView.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvBindTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'tvBindTime'", TextView.class);
    // The view is found first and then cast, so that the same instance receives the click
    // listener; a wrong class fails in castView with the field named in the message.
    view = Utils.findRequiredView(source, R.id.rl_span_item_members, "field 'rlSpanItemMembers' and method 'onClickSpanAdminInfo'");
    target.rlSpanItemMembers = Utils.castView(view, R.id.rl_span_item_members, "field 'rlSpanItemMembers'", RelativeLayout.class);
    adminInfoView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls onClickSpanAdminInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpanAdminInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_span_transfer_admin, "field 'rlSpanTransferAdmin' and method 'onClickSpanTransferAdmin'");
    target.rlSpanTransferAdmin = Utils.castView(view, R.id.rl_span_transfer_admin, "field 'rlSpanTransferAdmin'", RelativeLayout.class);
    transferAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpanTransferAdmin();
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_record, "field 'toolbarNewMember' and method 'onClickRecord'");
    target.toolbarNewMember = Utils.castView(view, R.id.toolbar_record, "field 'toolbarNewMember'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    // btn_unbind has no field, only a click handler, so it is looked up untyped and kept solely in
    // unbindView.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onClickUnbind'");
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnbind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminSettingActivity target = this.target;
    // Since target is cleared on the first unbind, a second call throws here before touching the
    // already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlMembers = null;
    target.ivAvator = null;
    target.tvNickName = null;
    target.tvBindTime = null;
    target.rlSpanItemMembers = null;
    target.rlSpanTransferAdmin = null;
    target.tvMember = null;
    target.toolbarNewMember = null;

    // Removing the listeners breaks their link to the activity, whose fields were cleared above,
    // before the view references are dropped.
    adminInfoView.setOnClickListener(null);
    adminInfoView = null;
    transferAdminView.setOnClickListener(null);
    transferAdminView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
  }
}
