/*
 * Wraps a dialog's root view and caches its child views by ID, so each ID is searched with
 * findViewById only once. The setters fetch the view through that cache and then apply one
 * property to it.
 */
package com.tortetia.zhijia.mvp.ui.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义弹框
 */

public class DyDialogViewHolder {
    private View convertView;
    /**
     * Keyed by view ID. A failed lookup stores null, which reads back as a miss, so that ID is
     * searched again on the next call.
     */
    private SparseArray<View> views;

    /**
     * @param convertView 弹框的根布局
     */
    private DyDialogViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    /**
     * Only way to get an instance; each call starts with an empty cache.
     */
    public static DyDialogViewHolder create(View convertView) {
        return new DyDialogViewHolder(convertView);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * @param id 通过ID获取控件
     */
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // result is assigned, and an ID missing from the layout returns null.
        return (T) v;
    }

    public void setBackgroundResource(int id, int resId) {
        View view = getView(id);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int id, int cid) {
        View view = getView(id);
        view.setBackgroundColor(cid);
    }

    public void setTextColor(int id, int cid) {
        // The ID must belong to a TextView or a subclass, or this assignment throws
        // ClassCastException; the same applies to both setText methods.
        TextView view = getView(id);
        view.setTextColor(cid);
    }

    /**
     * @param id 通过ID获取控件
     * @param rid 通过ID获控件上设置Text
     */
    public void setText(int id, int rid) {
        TextView view = getView(id);
        view.setText(rid);
    }

    /**
     * @param id 通过ID获取控件
     * @param text 通过ID获控件上设置Text
     */
    public void setText(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
    }

    /**
     * 设置控件点击事件
     */
    public void setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        view.setOnClickListener(listener);
    }
}
