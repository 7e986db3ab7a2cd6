/*
 * Base for dialog fragments whose content layout and view binding come from a subclass through
 * intLayoutId and convertView. Size, position, dim, animation and cancel behaviour are set with
 * chained setters. The setters only store fields, and onStart applies them to the dialog window
 * through initParams, so they must be called before the dialog starts. onSaveInstanceState writes
 * these fields to the bundle and onCreate reads them back, so a recreated fragment keeps its
 * setup. show adds the fragment under a time-based tag, and dismiss closes it while allowing state
 * loss.
 */
package com.tortetia.zhijia.mvp.ui.widget;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.BeanMapUtils;

public abstract class BaseDyDialog extends DialogFragment {

    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String BOTTOM = "show_bottom";
    private static final String TOP = "show_top";
    private static final String CANCEL = "out_cancel";
    private static final String THEME = "theme";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";


    /**
     * Sizes are in dp. Width 0 means screen width minus the margin on each side, width -1 wraps
     * content, and height 0 wraps content.
     */
    private int margin, width, height;
    private float dimAmount = 0.5f;
    private boolean showBottom, showTop;
    private boolean outCancel = true;
    @StyleRes
    private int animStyle;
    @StyleRes
    protected int theme = R.style.NiceDialogStyle;
    @LayoutRes
    protected int layoutId;


    public abstract int intLayoutId();

    public abstract void convertView(DyDialogViewHolder holder, BaseDyDialog dialog);

    public int initTheme() {
        return theme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title; the theme comes from initTheme, which
        // subclasses may override.
        setStyle(STYLE_NO_TITLE, initTheme());
        if (savedInstanceState != null) {
            this.margin = savedInstanceState.getInt(MARGIN);
            this.width = savedInstanceState.getInt(WIDTH);
            this.height = savedInstanceState.getInt(HEIGHT);
            this.dimAmount = savedInstanceState.getFloat(DIM);
            this.showBottom = savedInstanceState.getBoolean(BOTTOM);
            this.showTop = savedInstanceState.getBoolean(TOP);
            this.outCancel = savedInstanceState.getBoolean(CANCEL);
            this.theme = savedInstanceState.getInt(THEME);
            this.animStyle = savedInstanceState.getInt(ANIM);
            this.layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id is taken from the subclass on every view creation, replacing any value
        // restored from the bundle.
        this.layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(DyDialogViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, this.margin);
        outState.putInt(WIDTH, this.width);
        outState.putInt(HEIGHT, this.height);
        outState.putFloat(DIM, this.dimAmount);
        outState.putBoolean(BOTTOM, this.showBottom);
        outState.putBoolean(TOP, this.showTop);
        outState.putBoolean(CANCEL, this.outCancel);
        outState.putInt(THEME, this.theme);
        outState.putInt(ANIM, this.animStyle);
        outState.putInt(LAYOUT, this.layoutId);
    }

    private void initParams() {

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = this.dimAmount;
            // Gravity 80 is Gravity.BOTTOM and 48 is Gravity.TOP. The second check is not an else,
            // so when both flags are set the top gravity wins. Either flag fills in
            // DefaultAnimation only when no animation style was set.
            if (this.showBottom) {
                params.gravity = 80;
                if (this.animStyle == 0) {
                    this.animStyle = R.style.DefaultAnimation;
                }
            } if (this.showTop) {
                params.gravity = 48;
                if (this.animStyle == 0) {
                    this.animStyle = R.style.DefaultAnimation;
                }
            }

            // 0: screen width minus the margin on both sides, -1: wrap content, otherwise a width in dp
            if (this.width == 0) {
                // Example: if the screen width is 1080 px and dp2px turns the margin into 48, the
                // window is 1080 - 96 = 984 px wide.
                params.width = BeanMapUtils.getScreenWidth(getContext()) - 2 * BeanMapUtils.dp2px(getContext(), margin);
            } else if (this.width == -1) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = BeanMapUtils.dp2px(getContext(), this.width);
            }

            // Unlike width, only 0 is a sentinel here; any other value, -1 included, goes through
            // dp2px.
            if (this.height == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = BeanMapUtils.dp2px(getContext(), this.height);
            }
            window.setWindowAnimations(this.animStyle);
            window.setAttributes(params);
        }
        // This runs even when there is no window, so the cancel flag is applied on every start.
        setCancelable(outCancel);

    }

    public BaseDyDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDyDialog setShowTop(boolean showTop) {
        this.showTop = showTop;
        return this;
    }

    public BaseDyDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDyDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDyDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDyDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDyDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDyDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDyDialog show(FragmentManager manager) {
        // Removing first lets the same instance be shown again while it is still added; the new
        // tag is the current time in milliseconds.
        if (isAdded()) {
            manager.beginTransaction().remove(this).commit();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        // commitAllowingStateLoss lets show run after the host's state is saved instead of
        // throwing.
        transaction.commitAllowingStateLoss();
        return this;
    }


    @Override
    public void dismiss() {
        // Returns quietly when the fragment has no manager; otherwise it dismisses while allowing
        // state loss, so a dismiss after the host's state is saved does not throw.
        if (getFragmentManager() == null) return;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window parameters are applied here, once the dialog exists, so setter calls made before
        // show take effect.
        initParams();
    }
}
