package com.tortetia.zhijia.mvp.ui.fragment;

import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Bottom sheet built in one chain: create(fm), then the layout, the tag it is found by and the
 * listener that wires the layout's share targets, then show. The tag doubles as the fragment tag.
 */
public class BottomShareDialog extends BottomDialogFragment {
    private FragmentManager fragmentManager;
    @LayoutRes
    private int layoutRes;
    private String tag = super.getDialogTag();
    private ViewListener viewListener;

    public interface ViewListener {
        void bindView(View view);
    }

    public static BottomShareDialog create(FragmentManager fragmentManager) {
        BottomShareDialog dialog = new BottomShareDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public BottomShareDialog setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomShareDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BottomShareDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public String getDialogTag() {
        return tag;
    }

    @Override
    public void initDialogView(View view) {
        if (viewListener != null) {
            viewListener.bindView(view);
        }
    }

    public BottomShareDialog show() {
        show2(fragmentManager);
        return this;
    }

    public void showDialog() {
        show();
    }
}
