/*
 * Lists the people bound to a vehicle in a RecyclerView. Each row shows an avatar that Glide loads
 * and crops to a circle, a nickname and a bind time. A tap on the row passes that row's
 * VehicleBinderBean to an optional listener. The list is kept by reference rather than copied, and
 * setVehicles replaces it and rebinds every row.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;

import java.util.List;

/**
 * 车辆绑定人员信息adapter
 */
public class VehicleBinderAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so the caller's later edits appear only after a notify call. A null list
     * gives zero rows.
     */
    private List<VehicleBinderBean> vehicles;
    protected OnItemClickListener listener = null;
    public VehicleBinderAdapter(List<VehicleBinderBean> vehicles) {
        this.vehicles=vehicles;
    }
    /**
     * The bean is fetched when the tap happens, so the listener receives whatever is at position
     * in the current list.
     */
    private void dispatchItemClick(int position,View v) {
        if (listener != null) {
            listener.onItemClick(vehicles.get(position));
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    public VehicleBinderViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_members,parent,false);
        return new VehicleBinderViewHolder(view);
    }
    public interface  OnItemClickListener{
        void onItemClick(VehicleBinderBean vehicle);
    }
    public void bindHolder(@NonNull VehicleBinderViewHolder holder, final int position) {
        // Skips binding when position is not below the current item count.
        if (position<getItemCount()){
            // The bean's avatar path is appended to a fixed server base. If loading fails, Glide
            // shows the default administrator image instead.
            Glide.with(holder.getContext()).load("http://app.example:80"+vehicles.get(position).getAvatar()).circleCrop().error(holder.getContext().getResources().getDrawable(R.mipmap.photo_administrator_44_2x)).into(holder.ivAvatar);
            // A null or empty nickname shows the no_set string.
            holder.tvNickName.setText(!TextUtils.isEmpty(vehicles.get(position).getNickname())?vehicles.get(position).getNickname(): holder.getView().getContext().getString(R.string.no_set));
            // A null bind time shows default_data. Otherwise the time is formatted as date, hour
            // and minute.
            holder.tvBindTime.setText(vehicles.get(position).getBindTime()==null? holder.getView().getContext().getString(R.string.default_data):DateTimeUtil.formatDateHourMinute(vehicles.get(position).getBindTime()));
            holder.rlSpanItemMembers.setOnClickListener((View v)-> dispatchItemClick(position,v));
        }
    }
    public void setVehicles(List<VehicleBinderBean> vehicles){
        this.vehicles=vehicles;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vehicles==null?0:vehicles.size();
    }

    /**
     * Finds its four views by id once at construction, so binding needs no lookups.
     */
    class VehicleBinderViewHolder extends com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder {
        TextView tvNickName;
        ImageView ivAvatar;
        TextView tvBindTime;
        RelativeLayout rlSpanItemMembers;
        public VehicleBinderViewHolder(View itemView) {
            super(itemView);
            this.tvNickName =itemView.findViewById(R.id.tv_nick_name);
            this.ivAvatar =itemView.findViewById(R.id.iv_avator);
            this.tvBindTime=itemView.findViewById(R.id.tv_bind_time);
            this.rlSpanItemMembers=itemView.findViewById(R.id.rl_span_item_members);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates VehicleBinderViewHolder.
        bindHolder((VehicleBinderViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
