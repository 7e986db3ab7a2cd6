/*
 * Base class for RecyclerView adapters that need a LayoutInflater. The inflater is built once from
 * the constructor's context and subclasses get it through getInflater.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class InflaterBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater inflater;

    public InflaterBaseAdapter(Context context) {
        inflater=LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}
