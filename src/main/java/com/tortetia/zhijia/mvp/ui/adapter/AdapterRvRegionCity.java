/*
 * Lists cities in a RecyclerView and reports the one that is tapped. setRegions replaces the list
 * and refreshes it. onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and
 * bindViewHolder, which inflate layout_adapter_item_region and hand the RegionBean at that
 * position to the holder. The holder shows the name and stores the bean as the row's tag. On a tap
 * it reads the tag back and passes it to the OnCityClickListener.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.RegionBean;

import java.util.List;

/**
 * 城市适配器
 */
public class AdapterRvRegionCity extends InflaterBaseAdapter {

    /**
     * Null until setRegions is called; getItemCount treats null as no rows.
     */
    private List<RegionBean> regions;
    private OnCityClickListener listener;

    public AdapterRvRegionCity(Context context) {
        super(context);
    }

    public void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and triggers a full refresh.
     */
    public void setRegions(List<RegionBean> regions) {
        this.regions = regions;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return regions == null ? 0 : regions.size();
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.layout_adapter_item_region, parent, false));
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from the range set by getItemCount, so it lies within regions.
        holder.bind(regions.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface OnCityClickListener {
        void onItemClick(View view, RegionBean region);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_region_name)
        TextView tvRegionName;
        @BindView(R.id.rl_span_region)
        RelativeLayout rlSpanRegion;
        private com.jess.arms.di.component.AppComponent appComponent;

        ViewHolder(View itemView) {
            super(itemView);
            // The application object must be a com.jess.arms.base.App, or this cast throws
            // ClassCastException when the holder is created.
            this.appComponent = ((com.jess.arms.base.App) (itemView.getContext().getApplicationContext())).getAppComponent();
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null region leaves the recycled row's old text and tag in place.
         */
        public void bind(RegionBean region) {
            if (region == null) {
                return;
            }
            tvRegionName.setText(region.getName());
            // The bean is kept on the view, so onClick reads whatever was bound last without a
            // holder field.
            rlSpanRegion.setTag(region);
            // The holder itself serves as the click listener, so no new listener object is made
            // per bind.
            rlSpanRegion.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the tap is ignored.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.rl_span_region:
                        if (listener != null) {
                            // The tag is the RegionBean set in bind. It stays null if this view
                            // never had a region bound.
                            RegionBean regionBean = (RegionBean) v.getTag();
                            if (regionBean != null && listener != null) {
                                listener.onItemClick(v, regionBean);
                            }
                        }
                        break;
                }
            }
        }
    }
}
