/*
 * Feeds a RecyclerView with message senders and shows one placeholder row when the list is null or
 * empty. setSenders stores the list and flips the showingEmpty flag. getItemCount adds that flag
 * to the list size, and getItemViewType reads it to pick the placeholder type. onCreateViewHolder
 * then inflates either the sender row or the no-data layout. Each sender row shows the name, the
 * relative time, the latest message and an unread dot, and it passes taps on the row span to the
 * listener set through setItemClickListener.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;

import java.util.List;

/**
 * 描述: 辅助消息适配器
 */

public class AdapterRVMsgAssistant extends InflaterBaseAdapter<RecyclerView.ViewHolder> {

    /**
     * The current data. It may be null, in which case only the placeholder row is counted.
     */
    private        List<MsgSenderBean>   senders;
    private        OnItemClickListener   itemClickListener;
    /**
     * The view type used for the placeholder. Any other value means a sender row.
     */
    private final  int                   emptyViewType   = 0X1;
    private int showingEmpty = 0;// 0 表示没有空布局，1 表示有空布局显示

    public AdapterRVMsgAssistant(Context context) {
        super(context);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Example: going from an empty list to three senders sets showingEmpty to 0, announces the
     * removal of position 0, and then refreshes everything.
     */
    public void setSenders(List<MsgSenderBean> senders) {
        this.senders = senders;
        if (senders == null || senders.isEmpty()) {// 没有数据显示空布局
            // The placeholder is announced only when it is not already shown, so repeated empty
            // calls do not insert it twice.
            if (showingEmpty != 1) {
                showingEmpty = 1;
                notifyItemInserted(0);
            }
        } else {
            if (showingEmpty == 1) {
                showingEmpty = 0;
                notifyItemRemoved(0);
            }
        }
        // The full refresh after the targeted notice makes every sender row rebind to the new
        // list.
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: a null list with the placeholder gives 1, and five senders with showingEmpty at
        // 0 give 5.
        return senders != null ? senders.size() + showingEmpty : showingEmpty;
    }

    @Override
    public int getItemViewType(int position) {
        // While the flag is set, every position reports the placeholder type.
        if (showingEmpty == 1) {
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have nothing to bind. Other rows index straight into senders, so the
        // position must lie within the list.
        if (emptyViewType == getItemViewType(position)) {

        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindSender(senders.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(emptyViewType != viewType){
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // only supplies layout params.
            return new ViewHolder(getInflater().inflate(R.layout.layout_item_rv_msg_assistant,parent,false));
        } else {
            return new NoDataViewHolder(getInflater().inflate(R.layout.layout_no_data_msg_assistant,parent,false));
        }
    }

    /**
     * Holder for one sender row. ButterKnife fills its views in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_msg_sendName)
        TextView     tvMsgSendName;
        @BindView(R.id.tv_msg_time)
        TextView     tvMsgTime;
        @BindView(R.id.tv_msg_latest_data)
        TextView     tvMsgLatestData;
        @BindView(R.id.ll_span_msg_item)
        LinearLayout llSpanMsgItem;
        @BindView(R.id.view_is_read)
        View         viewIsRead;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * A null sender leaves the previous content of a recycled row in place.
         */
        public void bindSender(MsgSenderBean sender){
            if(sender == null){
                return;
            }
            long   sendTime = sender.getMsgTime();
            String timeAgo  = DateTimeUtil.formatTimeAgo(sendTime);
            tvMsgSendName.setText(sender.getSenderName());
            // A null or empty latest message shows the fixed text "暂无最新消息" instead.
            tvMsgLatestData.setText(TextUtils.isEmpty(sender.getLatestMsg()) ? "暂无最新消息" : sender.getLatestMsg());
            tvMsgTime.setText(timeAgo);
            // The unread dot is visible only when the sender is not marked read.
            viewIsRead.setVisibility(sender.getIsRead() ? View.GONE : View.VISIBLE);
            // A new listener is set on each bind, so a click reports the sender bound last and not
            // one from an earlier use of this recycled holder.
            llSpanMsgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks.
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v,sender);
                    }
                }
            });
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder{

        public NoDataViewHolder(View view){
            super(view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,MsgSenderBean sender);
    }
}
