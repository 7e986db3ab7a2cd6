/*
 * Shows the user's vehicles as home-page rows, or a single placeholder row when the list is null
 * or empty. setEquipments stores the list and toggles emptyState. getItemCount, getItemViewType
 * and onCreateViewHolder all read emptyState to choose between one placeholder row and one row per
 * VehicleStateBean. Each row's bind shows the vehicle's name, brand and status, and tags the row
 * and its bind button with the bean. Clicks go to the item listeners or, for the bind button, out
 * as an EventBus event. updateItem replaces one bean in place.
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
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;

import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AdapterRVHomePageEquipments extends InflaterBaseAdapter<RecyclerView.ViewHolder> {
    /**
     * This is the placeholder row's view type. Real rows use the inherited type, which must differ
     * from this value or they would never be bound.
     */
    private final int emptyViewType = 1;
    /**
     * Both listeners stay null until they are set. With no click listener, neither the row click
     * nor the bind button does anything.
     */
    protected OnItemClickListener itemClickListener = null;
    protected OnItemLongClickListener itemLongClickListener;
    private List<VehicleStateBean> equipments;
    // 1 while the "no data" placeholder row is shown, otherwise 0
    private int emptyState = 0;


    public interface OnItemClickListener {
        void onItemClick(VehicleStateBean bean);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(VehicleStateBean bean);
    }

    public AdapterRVHomePageEquipments(Context context) {
        super(context);
    }
    /**
     * Writes into the list given to setEquipments, which is held without a copy, so the caller's
     * list changes too. A position at or past the end is ignored, as is a null or empty list.
     */
    public void updateItem(VehicleStateBean bean,int position)
    {
        if(equipments!=null &&equipments.size()>0&&position<equipments.size())
        {
            equipments.set(position,bean);
            notifyItemChanged(position);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setEquipments(List<VehicleStateBean> equipments) {
        this.equipments = equipments;
        // Position 0 is inserted or removed only when emptyState actually changes, so these
        // notices match the one-row change in getItemCount. The full refresh below then redraws
        // everything anyway.
        if (this.equipments == null || this.equipments.isEmpty()) {
            if (emptyState != 1) {
                emptyState = 1;
                notifyItemInserted(0);
            }
        } else {
            if (emptyState == 1) {
                emptyState = 0;
                notifyItemRemoved(0);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, three beans give 3 + 0 = 3 rows, and an empty or null list after
        // setEquipments gives 1, the placeholder. Before any setEquipments call, the count is 0.
        return null != equipments ? equipments.size() + emptyState : emptyState;
    }

    @Override
    public int getItemViewType(int position) {
        // While the placeholder is shown there is exactly one row, so every position gets the
        // placeholder type.
        if (emptyState == 1) {
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder rows have nothing to bind. The position indexes equipments directly because
        // no placeholder is counted while the list has items.
        if (emptyViewType != viewType) {
             ((ViewHolder)holder).bind(equipments.get((int)position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (emptyViewType != viewType) {
            return new ViewHolder(getInflater().inflate(R.layout.adapter_rv_homepage_equipments, parent, false));
        }
        return new EmptyViewHolder(getInflater().inflate(R.layout.layout_no_data_home_page, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        /**
         * Taken from the application object, it supplies the Application used for strings, colors
         * and resources.
         */
        private com.jess.arms.di.component.AppComponent appComponent;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.ll_span_item_bike)
        LinearLayout llSpanItemBike;
        @BindView(R.id.tv_status01)
        TextView tvStatus01;
        @BindView(R.id.tv_status02)
        TextView tvStatus02;
        @BindView(R.id.tv_main_page)
        TextView tvMainPage;
        @BindView(R.id.tv_brand)
        TextView tvBrand;
        @BindView(R.id.go_bind)
        TextView goBind;
        @BindView(R.id.ll_span_right)
        LinearLayout llSpanRight;

        ViewHolder(View view) {
            super(view);
            // The application object must be a com.jess.arms.base.App, or this cast throws
            // ClassCastException.
            appComponent = ((com.jess.arms.base.App) view.getContext().getApplicationContext()).getAppComponent();
            ButterKnife.bind(this, view);
        }

        public void bind(VehicleStateBean bean) {

            if (bean == null) {
                return;
            }
            if(bean.isOnMainpage())
            {
                tvMainPage.setVisibility(View.VISIBLE);
            }
            else
            {
                tvMainPage.setVisibility(View.GONE);
            }
            tvNickName.setText(TextUtils.isEmpty(bean.getNickname()) ? appComponent.application().getString(R.string.no_set) : bean.getNickname());
            if(!TextUtils.isEmpty(bean.getBrand())) {
                tvBrand.setVisibility(View.VISIBLE);
                tvBrand.setText(bean.getBrand());
            }
            else {
                // INVISIBLE rather than GONE keeps the brand's space in the layout.
                tvBrand.setVisibility(View.INVISIBLE);
            }
            // A vehicle with no state that the user can manage shows the bind button instead of
            // the status area.
            if(bean.getState()==null&&bean.isManageable()) {
                goBind.setVisibility(View.VISIBLE);
                llSpanRight.setVisibility(View.GONE);
            }
            else
            {
                goBind.setVisibility(View.GONE);
                llSpanRight.setVisibility(View.VISIBLE);
                // The text is cleared first so that a status with no matching case, such as
                // serviceStatus 3 or an unknown motion, shows blank rather than the previous row's
                // text.
                tvStatus01.setText("");
                // A serviceStatus other than 1 is shown in red: 0 gives the not-active text and 2
                // gives the owed-money text.
                if(bean.getState()!=null&&bean.getState().getServiceStatus()!=null&&bean.getState().getServiceStatus()!=1)
                {
                    tvStatus01.setTextColor(appComponent.application().getResources().getColor(R.color.text_red01));
                    if(bean.getState().getServiceStatus()==0) {
                        tvStatus01.setText(appComponent.application().getString(R.string.bike_current_state_no_active));
                    }
                    else if(bean.getState().getServiceStatus()==2) {
                        tvStatus01.setText(appComponent.application().getString(R.string.bike_current_state_owed_money));
                    }
                }
                else if(bean.getState()!=null&&bean.getState().getServiceStatus()!=null&&bean.getState().getServiceStatus()==1){
                    // serviceStatus 1 is shown in black with the motion status, which is matched
                    // against travel, stop, stay and offline.
                    tvStatus01.setTextColor(appComponent.application().getResources().getColor(R.color.text_black01));
                    if(bean.getState()!=null&&bean.getState().getMotionStatus()!=null&& !TextUtils.isEmpty(bean.getState().getMotionStatus()))
                    {
                        if(bean.getState().getMotionStatus().equals("travel"))
                            tvStatus01.setText(appComponent.application().getString(R.string.travel));
                        else
                        if(bean.getState().getMotionStatus().equals("stop"))
                            tvStatus01.setText(appComponent.application().getString(R.string.stop));
                        else
                        if(bean.getState().getMotionStatus().equals("stay"))
                            tvStatus01.setText(appComponent.application().getString(R.string.stay));
                        else
                        if(bean.getState().getMotionStatus().equals("offline")) {
                            // Offline switches the text back to red and appends the time since the
                            // last update, computed from both times formatted with dateTimeFormat.
                            // With no update time, only the offline label shows.
                            tvStatus01.setTextColor(appComponent.application().getResources().getColor(R.color.text_red01));
                            tvStatus01.setText(appComponent.application().getString(R.string.offlineing) +
                                    (bean.getState().getLastUpdateTime() == null ? "" : DateTimeUtil.formatLargestUnit(DateTimeUtil.dateTimeFormat.format(Calendar.getInstance().getTime()), DateTimeUtil.dateTimeFormat.format(bean.getState().getLastUpdateTime()))));
                        }
                    }
                }
            }
            // The second line shows the last update time with "更新" appended, or the in-service
            // text when there is no state or no update time.
            if(bean.getState()!=null&&bean.getState().getLastUpdateTime()!=null)
                tvStatus02.setText(DateTimeUtil.formatDateHourMinute(bean.getState().getLastUpdateTime())+"更新");
            else
                tvStatus02.setText(appComponent.application().getString(R.string.serviceing));

            // The bean is kept as the tag, so the click handlers get the row's bean without
            // looking up a position.
            llSpanItemBike.setTag(bean);
            llSpanItemBike.setOnClickListener(this);
            llSpanItemBike.setOnLongClickListener(this);

            goBind.setTag(bean);
            goBind.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The whole dispatch sits inside this check, so the bind button's event is also posted
            // only while a click listener is set.
            if (itemClickListener != null) {
                switch (view.getId())
                {
                    case R.id.ll_span_item_bike:
                    {
                        if (itemClickListener != null) {
                            VehicleStateBean tag=(VehicleStateBean)view.getTag();
                            if(tag!=null&&itemClickListener!=null)
                                itemClickListener.onItemClick(tag);
                        }
                    }
                    break;
                    case R.id.go_bind:
                    {
                        VehicleStateBean tag=(VehicleStateBean)view.getTag();
                        if(tag!=null) {
                            // Posts the vehicle id as a String under the "re_bind_equipment" tag,
                            // for subscribers registered to that tag.
                            EventBus.getDefault().post(""+tag.getId(),"re_bind_equipment");
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemLongClickListener != null) {
                switch (view.getId())
                {
                    case R.id.ll_span_item_bike:
                    {
                        if (itemLongClickListener != null) {
                            VehicleStateBean tag=(VehicleStateBean)view.getTag();
                            if(tag!=null)
                                itemLongClickListener.onItemLongClick(tag);
                        }
                    }
                    break;
                }
            }
            // Returning false reports the long press to the framework as not consumed.
            return false;
        }
    }

    /**
     * Holds the no-data layout; nothing is bound into it.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
