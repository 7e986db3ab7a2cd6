/*
 * Fills MainActivity's bottom navigation bar field from the inflated layout and clears it on
 * unbind. findRequiredViewAsType throws if bnv_tab_main is missing or has another type, and a
 * second unbind throws IllegalStateException because the first one sets target to null.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.tortetia.zhijia.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bnvTabMain = Utils.findRequiredViewAsType(source, R.id.bnv_tab_main, "field 'bnvTabMain'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnvTabMain = null;
  }
}
