/*
 * Binds AlarmPhoneSettingActivity's phone field and toolbar action, sending every text change of
 * the field to onTextChangedPhone and debounced taps on the action to onClickNext. unbind undoes
 * this once: it clears both fields, removes the same TextWatcher it added and clears the click
 * listener; a second call throws.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.xw.repo.XEditText;

public class AlarmPhoneSettingActivity_ViewBinding implements Unbinder {
  private AlarmPhoneSettingActivity target;

  private View viewPhone;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher phoneTextWatcher;

  private View viewNext;

  @UiThread
  public AlarmPhoneSettingActivity_ViewBinding(final AlarmPhoneSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.xet_phone, "field 'xetPhone' and method 'onTextChangedPhone'");
    target.xetPhone = Utils.castView(view, R.id.xet_phone, "field 'xetPhone'", XEditText.class);
    viewPhone = view;
    // Only onTextChanged forwards; the before and after callbacks are empty.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPhone(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_next, "field 'tvToolBarNext' and method 'onClickNext'");
    target.tvToolBarNext = Utils.castView(view, R.id.toolbar_next, "field 'tvToolBarNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmPhoneSettingActivity target = this.target;
    // Null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xetPhone = null;
    target.tvToolBarNext = null;

    ((TextView) viewPhone).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    viewPhone = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
