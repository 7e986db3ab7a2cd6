/*
 * Binds the web view and toolbar title of H5ContainerActivity by id; the activity has no click
 * bindings here, so unbind only clears the two fields.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.widget.ProgressWebView;

public class H5ContainerActivity_ViewBinding implements Unbinder {
  private H5ContainerActivity target;

  /**
   * Throws IllegalStateException naming the field if either id is absent from source.
   */
  @UiThread
  public H5ContainerActivity_ViewBinding(H5ContainerActivity target, View source) {
    this.target = target;

    target.wbContainer = Utils.findRequiredViewAsType(source, R.id.wb_container, "field 'wbContainer'", ProgressWebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ContainerActivity target = this.target;
    // Guards against unbinding twice; the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbContainer = null;
    target.toolbarTitle = null;
  }
}
