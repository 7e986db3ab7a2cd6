/*
 * Binds PreImgActivity's image view field to the iv_pre_img view in the source layout and clears
 * that field on unbind.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class PreImgActivity_ViewBinding implements Unbinder {
  private PreImgActivity target;

  @UiThread
  public PreImgActivity_ViewBinding(PreImgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, naming
    // the field in its message.
    target.ivPreImg = Utils.findRequiredViewAsType(source, R.id.iv_pre_img, "field 'ivPreImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PreImgActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreImg = null;
  }
}
