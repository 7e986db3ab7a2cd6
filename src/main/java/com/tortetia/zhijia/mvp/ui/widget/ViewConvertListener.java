package com.tortetia.zhijia.mvp.ui.widget;

/**
 * Fills a {@link DyDialog}'s views once its layout is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(DyDialogViewHolder holder, BaseDyDialog dialog);
}
