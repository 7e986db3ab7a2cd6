package com.tortetia.zhijia.mvp.ui.widget;

import android.support.annotation.LayoutRes;

/**
 * A dialog built in place: the layout is given with setLayoutId and its views are filled by the
 * ViewConvertListener.
 */
public class DyDialog extends BaseDyDialog {

    private ViewConvertListener convertListener;

    public static DyDialog init() {
        return new DyDialog();
    }

    public DyDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DyDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
