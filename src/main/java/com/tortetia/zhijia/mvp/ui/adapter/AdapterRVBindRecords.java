/*
 * Lists a vehicle's bind requests in a RecyclerView, one row per VehicleBinderBean, and lets the
 * user permit or refuse the ones still pending. setRecords swaps the list and redraws everything.
 * onCreateViewHolder and onBindViewHolder hand off to the record-specific create and bind methods.
 * Each holder's bind fills the row and tags both buttons with the record and its position, and a
 * button press reads that tag back and calls the listener set through setListener, if there is
 * one. The vehicle given to the constructor is shared by every row.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;

import java.util.List;

public class AdapterRVBindRecords extends InflaterBaseAdapter {
    /**
     * This stays null until setListener is called, and while it is null button presses do nothing.
     */
    protected AdapterRVBindRecords.OnRecordActionListener listener = null;
    private List<VehicleBinderBean> records;
    /**
     * Only its nickname is used, shown as the equipment name on every row.
     */
    private VehicleStateBean vehicle;
    public interface OnRecordActionListener
    {
        void onPermit(VehicleBinderBean bean, int position);

        void onRefuse(VehicleBinderBean bean, int position);
    }
    public AdapterRVBindRecords(Context context, VehicleStateBean vehicle)
    {
        super(context);
        this.vehicle=vehicle;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bind is never asked for a row while the list is
        // missing.
        return null == records ? 0 : records.size();
    }

    @NonNull
    public ViewHolder createRecordViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(getInflater().inflate(R.layout.adapter_rv_bind_records, parent, false));
    }

    public void bindRecordViewHolder(@NonNull ViewHolder holder, int position)
    {
        // records is non-null here because getItemCount must have returned more than zero for this
        // position to exist.
        VehicleBinderBean bean = records.get(position);
        holder.bind(bean, position);
    }

    public void setListener(OnRecordActionListener listener)
    {
        this.listener = listener;
    }
    public void setRecords(List<VehicleBinderBean> records) {
        this.records = records;
        // This rebinds every row; no finer-grained change notices are sent.
        super.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindRecordViewHolder((ViewHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Taken from the application object, it supplies the Application used for Glide, strings
         * and resources.
         */
        private com.jess.arms.di.component.AppComponent appComponent;
        @BindView(R.id.iv_bind_record_avator)
        ImageView ivBindRecordAvator;
        @BindView(R.id.tv_bind_equipment)
        TextView tvBindEquipment;
        @BindView(R.id.tv_bind_way)
        TextView tvBindWay;
        @BindView(R.id.tv_bind_time)
        TextView tvBindTime;
        @BindView(R.id.tv_record_nickname)
        TextView tvRecordNickName;
        @BindView(R.id.tv_record_result)
        TextView tvRecordResult;
        @BindView(R.id.btn_refuse)
        Button btnRefuse;
        @BindView(R.id.btn_permit)
        Button btnPermit;
        @BindView(R.id.ll_span_operate)
        LinearLayout llSpanOperate;
        ViewHolder(View view) {
            super(view);
            // The application object must be a com.jess.arms.base.App, or this cast throws
            // ClassCastException.
            appComponent = ((com.jess.arms.base.App) view.getContext().getApplicationContext()).getAppComponent();
            // Fills the @BindView fields through AdapterRVBindRecords$ViewHolder_ViewBinding, and
            // must run before bind touches any view.
            ButterKnife.bind(this, view);
        }

        public void bind(VehicleBinderBean bean, int position) {
            if (bean == null) {
                return;
            }
            // Loads the avatar from a fixed base address plus the record's avatar path and crops
            // it to a circle. If loading fails, the local default avatar is shown.
            Glide.with(appComponent.application()).
                    load("http://api.example:80" + bean.getAvatar()).circleCrop().error(appComponent.application().getResources().getDrawable(R.mipmap.avator_header3)).into(ivBindRecordAvator);
            tvRecordNickName.setText(!TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : appComponent.application().getString(R.string.no_set));
            // bindResult 0 shows "绑定成功", 1 or 2 shows "未允许", and any other value shows "已解绑".
            tvRecordResult.setText(bean.getBindResult()==0? "绑定成功" :(bean.getBindResult()==1||bean.getBindResult()==2)?"未允许":"已解绑");
            tvBindEquipment.setText(vehicle!=null&&!TextUtils.isEmpty(vehicle.getNickname()) ? vehicle.getNickname() : appComponent.application().getString(R.string.unknown));
            tvBindWay.setText(!TextUtils.isEmpty(bean.getBindType()) ? bean.getBindType() : appComponent.application().getString(R.string.unknown));
            // A null bind time shows the unknown label instead of a formatted date and time.
            tvBindTime.setText(bean.getBindTime() == null ? appComponent.application().getString(R.string.unknown) :  (DateTimeUtil.formatDateHourMinute(bean.getBindTime())));

            // Each button carries its own RecordTag holding this row's record and the position
            // passed to bind, which onClick later reads back.
            btnPermit.setTag(new RecordTag(bean,position));
            btnRefuse.setTag(new RecordTag(bean,position));
            btnPermit.setOnClickListener(this);
            btnRefuse.setOnClickListener(this);

            // Button visibility and text are set again on every bind because holders are reused
            // across rows. For example, bindResult 1 hides Refuse and labels Permit "再次允许". A
            // later bind of a result-2 record into the same holder makes Refuse visible again and
            // restores the Permit label from resources.
            if(bean.getBindResult()==0)
            {
                llSpanOperate.setVisibility(View.GONE);
            }
            else
            if(bean.getBindResult()==1)
            {
                llSpanOperate.setVisibility(View.VISIBLE);
                btnPermit.setText("再次允许");
                btnRefuse.setVisibility(View.GONE);
            }
            else
            if(bean.getBindResult()==2)
            {
                llSpanOperate.setVisibility(View.VISIBLE);
                btnRefuse.setVisibility(View.VISIBLE);
                btnPermit.setText(R.string.btn_permit);
            }
            else
            if(bean.getBindResult()==3)
            {
                llSpanOperate.setVisibility(View.VISIBLE);
                btnPermit.setText("再次绑定");
                btnRefuse.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {

            if(listener!=null)
            {
                // Both buttons share this listener, so the view id picks which callback runs.
                switch (view.getId())
                {
                    case R.id.btn_permit:
                    {
                        if(listener!=null)
                        {
                            RecordTag tag=(RecordTag)view.getTag();
                            if(tag!=null&&listener!=null)
                                listener.onPermit(tag.getBean(),tag.getPosition());
                        }
                    }
                    break;
                    case R.id.btn_refuse: {
                        if(listener!=null)
                        {
                            RecordTag tag=(RecordTag)view.getTag();
                            if(tag!=null&&listener!=null)
                                listener.onRefuse(tag.getBean(),tag.getPosition());
                        }
                    }
                    break;
                }
            }
        }
    }
    /**
     * This pair is stored as a button tag so that a click knows which record and position it
     * belongs to.
     */
    private class RecordTag{
        private VehicleBinderBean bean;
        private int position;
        public RecordTag(VehicleBinderBean bean,int position)
        {
            this.bean=bean;
            this.position=position;
        }

        public VehicleBinderBean getBean() {
            return bean;
        }

        public int getPosition() {
            return position;
        }
    }
}
