/*
 * RecyclerView adapter that shows one text bubble per alarm. Its text comes from the alarm's type
 * through AppUtils.getAlarmMessage. Each holder is inflated from the bubble item layout and gets
 * its text view through Butterknife. The item count follows the alarms list, so rows exist only
 * while that list is set.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.model.entity.AlarmBean;

import java.util.List;

/**
 * <p>Description  : 报警气泡适配器。</p>
 */

public class AdapterAlarmPop extends InflaterBaseAdapter {
    private List<AlarmBean> alarms;

    public void bindItem(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bindAlarm(alarms.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bindItem is never reached with no list.
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        bindItem((ViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new ViewHolder(getInflater().inflate(R.layout.item_alarm_bubble, parent, false));
    }

    protected AdapterAlarmPop() {
        super(null);
    }


    /**
     * viewholder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills tvText through the generated holder binding.
            ButterKnife.bind(this, itemView);
        }

        public void bindAlarm(AlarmBean alarm, int position) {
            // A null entry returns early, so a recycled holder keeps the text it showed before.
            if (alarm == null) return;
            tvText.setText(AppUtils.getAlarmMessage(alarm.getType()));
        }
    }
}
