/*
 * Binds FenceSettingActivity's views. The constructor finds the fence-name label and both
 * clickable rows in the source view; findRequiredView and findRequiredViewAsType fail if an id is
 * missing. Each row gets a debounced listener that calls the matching click method on the
 * activity. unbind undoes all of this and can succeed only once.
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

public class FenceSettingActivity_ViewBinding implements Unbinder {
    private FenceSettingActivity target;

    /**
     * Kept only so unbind can detach their listeners later.
     */
    private View viewCustomFenceSetting;
    private View viewFenceSetting;

    @UiThread
    public FenceSettingActivity_ViewBinding(final FenceSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvAdRegionFence = Utils.findRequiredViewAsType(source, R.id.tv_ad_region_fence, "field 'tvAdRegionFence'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_span_custom_fence_setting, "method 'onClickRlSpanCustomFenceSetting'");
        viewCustomFenceSetting = view;
        // DebouncingOnClickListener ignores a repeat click arriving before the next frame, so a
        // quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlSpanCustomFenceSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_span_fence_setting, "method 'onClickAdRegionSetting'");
        viewFenceSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdRegionSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FenceSettingActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdRegionFence = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        viewCustomFenceSetting.setOnClickListener(null);
        viewCustomFenceSetting = null;
        viewFenceSetting.setOnClickListener(null);
        viewFenceSetting = null;
    }
}
