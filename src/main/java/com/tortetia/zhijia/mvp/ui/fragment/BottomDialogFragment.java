/*
 * A base dialog that shows a subclass's layout as a full-width panel pinned to the bottom of the
 * screen. onCreateView inflates the layout from getLayoutId and passes it to initDialogView so the
 * subclass can wire its views. onStart then sizes and positions the window, reading the
 * overridable height and dim values. Subclasses may also override outside-touch cancelling and the
 * tag show2 uses.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tortetia.zhijia.R;

public abstract class BottomDialogFragment extends DialogFragment {
  public abstract void initDialogView(View view);

  @LayoutRes
  public abstract int getLayoutId();

  public int getHeight() {
    // Any value of zero or less means no fixed height, so onStart falls back to WRAP_CONTENT.
    return -1;
  }

  public float getDimAmount() {
    return 0.2f;
  }

  public boolean isCanceledOnTouchOutside() {
    return true;
  }

  public String getDialogTag() {
    return "base_bottom_dialog";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The no-title feature must be requested before the content view is attached.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
    View view = inflater.inflate(getLayoutId(), container, false);
    initDialogView(view);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Done in onStart because the dialog window exists by then and its attributes can be changed.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.dimAmount = getDimAmount();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // A subclass returning 600 gets a 600-pixel window; the default -1 gets wrap-content.
    layoutParams.height = getHeight() > 0 ? getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.gravity = Gravity.BOTTOM;
    window.setAttributes(layoutParams);
  }

  /**
   * Shows under getDialogTag, so a caller can later find this instance with findFragmentByTag.
   */
  public void show2(FragmentManager fm) {
    show(fm, getDialogTag());
  }
}
