/*
 * RecyclerView adapter that shows a list of images, one per item. Each Integer in the list is set
 * on the holder's image view as an image resource. Holders are inflated from the avatar item
 * layout with the given context, and Butterknife fills their image view.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetia.zhijia.R;

import java.util.List;

public class AdapterAvator extends RecyclerView.Adapter {


    private Context context;
    /**
     * Every value is passed to setImageResource, so each must be a drawable resource id.
     */
    private List<Integer> avators;

    public AdapterAvator(Context context, List<Integer> avators) {
        this.context = context;
        this.avators = avators;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_avator, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder only returns this class's ViewHolder.
        bindItem((ViewHolder) viewHolder, position);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        holder.headImage.setImageResource(avators.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so bindItem never indexes a missing list.
        return avators == null ? 0 : avators.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avator)
        ImageView headImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
