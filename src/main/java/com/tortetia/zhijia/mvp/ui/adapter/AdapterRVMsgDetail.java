/*
 * Shows messages in a RecyclerView, one row per MsgBean, with the relative send time, the summary
 * and, for some message types, a "more" span. setMessages replaces the list and refreshes it.
 * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindViewHolder,
 * which inflate the row and pass the message and its position to the holder. The holder adds
 * bottom padding to the last row. For VHIECLEBIND and VEHICLEDEAL messages, a tap on the span
 * opens BindRecordActivity with the sender id.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.BindRecordActivity;
import com.jess.arms.integration.AppManager;

import java.util.List;

/**
 * 描述: 消息详情适配器
 */

public class AdapterRVMsgDetail extends InflaterBaseAdapter {

    /**
     * May be null before setMessages is called; getItemCount then reports 0.
     */
    private List<MsgBean> messages;
    /**
     * Stored by setListener. The interface declares no methods.
     */
    private OnDetailItemListener listener;

    public AdapterRVMsgDetail(Context context) {
        super(context);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.layout_item_rv_msg_detail, parent, false));
    }

    /**
     * The position is passed along so the holder can tell whether this is the last row.
     */
    public void bindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.bind(messages.get(position), position);
    }

    public void setListener(OnDetailItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list with one full refresh and sends no per-item notices.
     */
    public void setMessages(List<MsgBean> messages) {
        this.messages = messages;
        super.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface OnDetailItemListener {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.tv_msg_detail)
        TextView tvMsgDetail;
        @BindView(R.id.ll_span_more)
        LinearLayout llSpanMore;
        @BindView(R.id.ll_span_item_msg)
        LinearLayout llSpanItemMsg;
        /**
         * Taken from the application in the constructor. It supplies the dimension resource and
         * the context for the Intents.
         */
        private com.jess.arms.di.component.AppComponent appComponent;

        ViewHolder(View itemView) {
            super(itemView);
            // The application object must be a com.jess.arms.base.App, or this cast throws
            // ClassCastException when the holder is created.
            this.appComponent = ((com.jess.arms.base.App) (itemView.getContext().getApplicationContext())).getAppComponent();
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null message leaves a recycled row as it was, including its padding and span state.
         */
        public void bind(final MsgBean msg, int position) {

            if (msg == null) {
                return;
            }
            // Only the last row gets spacing_medium as bottom padding. Every other row is reset to
            // 0, which matters because a recycled row may have been last before. Example: with 4
            // messages, position 3 is padded and positions 0 to 2 are not.
            if (position == messages.size() - 1) {
                // getDimension returns pixels as a float, and the cast truncates it.
                llSpanItemMsg.setPadding(0, 0, 0, (int) appComponent.application().getResources().getDimension(R.dimen.spacing_medium));
            } else {
                llSpanItemMsg.setPadding(0, 0, 0, 0);
            }
            long time = msg.getMsgTime();
            String time_ = DateTimeUtil.formatTimeAgo(time);
            tvMsgTime.setText(time_);
            tvMsgDetail.setText(msg.getSummary());
            // ALARM and SERVICEENDSOON hide the span; every other type shows it.
            if (msg.getType().equals("ALARM") || msg.getType().equals("SERVICEENDSOON")) {
                llSpanMore.setVisibility(View.GONE);
            } else {
                llSpanMore.setVisibility(View.VISIBLE);
            }
            // The click listener is replaced on every bind, so it always acts on the message bound
            // now.
            llSpanMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msg.getType().equals("ALARM")) { // 无跳转
                    } else if (msg.getType().equals("VHIECLEBIND")) { // 绑定记录
                        // Only the id is set, taken from the message's sender id.
                        // BindRecordActivity receives the bean under the extra_equipment key.
                        VehicleStateBean info = new VehicleStateBean();
                        info.setId(msg.getSenderId());
                        Intent intent = new Intent(appComponent.application(), BindRecordActivity.class);
                        intent.putExtra("extra_equipment", info);
                        // When getCurrentActivity() returns an Activity, the intent starts from it. Otherwise
                        // it starts through appComponent.application() with FLAG_ACTIVITY_NEW_TASK, which
                        // Android requires when the starting context is not an Activity.
                        Activity activity = AppManager.getAppManager().getCurrentActivity();
                        if (activity != null) {
                            activity.startActivity(intent);
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appComponent.application().startActivity(intent);
                        }
                    } else if (msg.getType().equals("VEHICLEDEAL")) {
                        // VEHICLEDEAL opens the same screen, with the same extra, as VHIECLEBIND.
                        VehicleStateBean info = new VehicleStateBean();
                        info.setId(msg.getSenderId());
                        Intent intent = new Intent(appComponent.application(), BindRecordActivity.class);
                        intent.putExtra("extra_equipment", info);
                        Activity activity = AppManager.getAppManager().getCurrentActivity();
                        if (activity != null) {
                            activity.startActivity(intent);
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appComponent.application().startActivity(intent);
                        }
                    } else if (msg.getType().equals("SERVICEENDSOON")) { // 无跳转

                    }
                }
            });
        }
    }
}
