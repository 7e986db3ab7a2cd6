/*
 * Lists provinces in a RecyclerView and reports the tapped one to an OnProvinceClickListener.
 * setRegions swaps in a new list and refreshes everything. The create and bind callbacks delegate
 * to createItemViewHolder and bindViewHolder, which inflate layout_adapter_item_region and pass
 * the RegionBean at that position to the holder. The holder shows the name and tags the row with
 * the bean. Its onClick reads that tag back and forwards it to the listener.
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
 * 省份适配器
 */
public class AdapterRvRegionProvince extends InflaterBaseAdapter {

    /**
     * Null until setRegions is called; getItemCount reports no rows in that case.
     */
    private List<RegionBean> regions;
    private OnProvinceClickListener listener;

    public AdapterRvRegionProvince(Context context) {
        super(context);
    }

    public void setListener(OnProvinceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list with one full refresh and sends no per-item notices.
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
        // The position is bounded by getItemCount, so it indexes within regions.
        holder.bind(regions.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface OnProvinceClickListener {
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
         * A null region leaves the recycled row showing its previous name and tag.
         */
        public void bind(RegionBean region) {
            if (region == null) {
                return;
            }
            tvRegionName.setText(region.getName());
            // The bean is stored on the view so a later tap can recover the region bound last.
            rlSpanRegion.setTag(region);
            // One listener, the holder itself, serves every bind of this row.
            rlSpanRegion.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing while no listener is set.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.rl_span_region:
                        if (listener != null) {
                            // The tag set in bind gives the region. It is null if this view never
                            // had a region bound, and then no callback is made.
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
