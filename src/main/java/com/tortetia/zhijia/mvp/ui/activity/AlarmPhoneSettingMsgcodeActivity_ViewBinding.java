/*
 * Connects AlarmPhoneSettingMsgcodeActivity to its inflated layout. The constructor looks up each
 * view by id, fills the activity's view fields and routes taps on the verify-code text and the
 * toolbar save button to the matching activity methods. unbind reverses this by clearing the
 * fields and detaching both listeners, and a second unbind throws.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.xw.repo.XEditText;

public class AlarmPhoneSettingMsgcodeActivity_ViewBinding implements Unbinder {
  private AlarmPhoneSettingMsgcodeActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewVerifyCode;

  private View viewSave;

  @UiThread
  public AlarmPhoneSettingMsgcodeActivity_ViewBinding(final AlarmPhoneSettingMsgcodeActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout change fails at bind time.
    target.tvMsgTips = Utils.findRequiredViewAsType(source, R.id.tv_msg_tips, "field 'tvMsgTips'", TextView.class);
    target.xetMsgCode = Utils.findRequiredViewAsType(source, R.id.xet_msg_code, "field 'xetMsgCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onClickVerifyCode'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    viewVerifyCode = view;
    // A debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so one quick double tap requests only one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_save, "method 'onClickSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmPhoneSettingMsgcodeActivity target = this.target;
    // The cleared target marks this binding as used up, so calling unbind twice is an error and
    // not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTips = null;
    target.xetMsgCode = null;
    target.tvVerifyCode = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
