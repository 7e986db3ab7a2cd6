/*
 * Fills a RecyclerView with the segments of a day report. A "position" segment shows distance,
 * speed, duration and start and end addresses, and an "alarm" segment shows an alarm name, a count
 * and an address. getItemViewType asks TimelineView for a type based on the row's position and the
 * item count, and the holder passes that type to timeline.initLine. Addresses come from
 * asynchronous AMap reverse-geocode lookups. Their callbacks write text only while the view's tag
 * still holds the same bean. Taps go to an optional TimelineClickListener.
 */
package com.tortetia.zhijia.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;
import java.util.List;

public class AdapterTimeline extends RecyclerView.Adapter {

    /**
     * The adapter's own list. The constructor and setItems copy the caller's elements into it, so
     * later edits to the caller's list do not appear until setItems is called again.
     */
    private List<DayReportPositionOrAlarmSegmentBean> items;
    /**
     * Used to create each GeocodeSearch in bindHolder.
     */
    private Context context;

    /**
     * Copies the given elements into a new list. A null items argument throws from addAll.
     */
    public AdapterTimeline(Context context, List<DayReportPositionOrAlarmSegmentBean> items) {
        this.context = context;
        if (this.items==null){
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    @NonNull
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_time_line, parent, false);
        return new ViewHolder(view, viewType);
    }

    /**
     * Optional. While it is null, taps on the address or alarm span do nothing.
     */
    private TimelineClickListener clickListener;

    /**
     * The segment's type string selects the span to fill. A type other than "position" or "alarm"
     * changes neither span's visibility, so a recycled holder keeps whatever its previous row set.
     */
    public void bindHolder(@NonNull final ViewHolder holder, final int position) {
        if (items!=null&&items.size()>0){
            final DayReportPositionOrAlarmSegmentBean dayReportBean = items.get(position);

            holder.tvTimeStart.setText(DateTimeUtil.formatTimeOfDay(dayReportBean.getStartTime()));
            holder.tvTimeEnd.setText(DateTimeUtil.formatTimeOfDay(dayReportBean.getEndTime()));
            // Each branch hides the other span and shows its own. This is needed because the same
            // holder can be reused for either type.
            if (dayReportBean.getType().equals("position")){
                holder.llSpanReportTypeAlarm.setVisibility(View.GONE);
                holder.llSpanReportTypeAddress.setVisibility(View.VISIBLE);


                // A null distance or average speed shows the default_data string. Otherwise the
                // value is rounded to one decimal by AppUtils.roundDouble.
                holder.tvDistance.setText(dayReportBean.getSegmentDistance() != null ? "" + AppUtils.roundDouble(dayReportBean.getSegmentDistance(), 1) : holder.itemView.getContext().getString(R.string.default_data));
                holder.tvSpeed.setText(dayReportBean.getAverageSpeed() != null ? "" + AppUtils.roundDouble(dayReportBean.getAverageSpeed(), 1) : holder.itemView.getContext().getString(R.string.default_data));
                holder.tvDuration.setText(""+dayReportBean.getDuration());


                // The address views are tagged with this bean before any lookup starts, and their
                // text is cleared. A recycled row therefore does not show a previous address while
                // it waits, and a late callback can tell whether the row has been rebound.
                holder.tvAddressStart.setTag(dayReportBean);
                holder.tvAddressEnd.setTag(dayReportBean);
                holder.tvAddressStart.setText("");
                holder.tvAddressEnd.setText("");
                if (dayReportBean.getPositions()!=null&&dayReportBean.getPositions().size()>0){
                    // Results arrive asynchronously through the listener. On a null result or null
                    // address the text view stays empty.
                    GeocodeSearch geocoderSearch = new GeocodeSearch(context);
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {


                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }

                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                            String simpleAddress = null;
                            if (result != null && result.getRegeocodeAddress() != null) {
                                //优先使用第一个poi的名称，否则使用格式化地址
                                int poiSize = result.getRegeocodeAddress().getPois() != null ? result.getRegeocodeAddress().getPois().size() : 0;
                                if (poiSize > 0) {
                                    PoiItem poiItem = result.getRegeocodeAddress().getPois().get(0);
                                    simpleAddress = poiItem.getTitle();
                                }else{
                                    simpleAddress = result.getRegeocodeAddress().getFormatAddress();
                                }
                                // The tag is compared by identity. If the holder now shows another
                                // bean, this result belongs to an old row and is discarded.
                                if (holder.tvAddressStart.getTag() == dayReportBean) {
                                    holder.tvAddressStart.setText(simpleAddress);
                                }
                            }

                        }
                    });
                    // The start address uses the first recorded position, with a 200 search
                    // radius. The coordinates are marked as GeocodeSearch.GPS.
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(dayReportBean.getPositions().get(0).getLatitude(),dayReportBean.getPositions().get(0).getLongitude()),200f,GeocodeSearch.GPS);
                    geocoderSearch.getFromLocationAsyn(regeocodeQuery);


                    // Each query gets its own GeocodeSearch and listener, so the end-address
                    // result reaches tvAddressEnd and not the start view.
                    final GeocodeSearch geocoderSearch2 = new GeocodeSearch(context);
                    geocoderSearch2.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {


                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }

                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                            String simpleAddress = null;
                            if (result != null && result.getRegeocodeAddress() != null) {
                                //优先使用第一个poi的名称，否则使用格式化地址
                                int poiSize = result.getRegeocodeAddress().getPois() != null ? result.getRegeocodeAddress().getPois().size() : 0;
                                if (poiSize > 0) {
                                    PoiItem poiItem = result.getRegeocodeAddress().getPois().get(0);
                                    simpleAddress = poiItem.getTitle();
                                }else{
                                    simpleAddress = result.getRegeocodeAddress().getFormatAddress();
                                }
                                if (holder.tvAddressEnd.getTag() == dayReportBean) {
                                    holder.tvAddressEnd.setText(simpleAddress);
                                }
                            }

                        }
                    });
                    // The end address uses the last position. With a single position, both queries
                    // use the same point.
                    RegeocodeQuery regeocodeQuery2 = new RegeocodeQuery(new LatLonPoint(dayReportBean.getPositions().get(dayReportBean.getPositions().size()-1).getLatitude(),dayReportBean.getPositions().get(dayReportBean.getPositions().size()-1).getLongitude()),200f,GeocodeSearch.GPS);
                    geocoderSearch2.getFromLocationAsyn(regeocodeQuery2);
                }else{
                    // With no positions, both address views get a fixed placeholder and no lookup
                    // starts.
                    holder.tvAddressStart.setText("暂无位置点");
                    holder.tvAddressEnd.setText("暂无位置点");
                }

                // The click listener is set again on every bind so the tap carries this row's bean
                // and position. clickListener is read at tap time, so a listener set after binding
                // still receives the tap.
                holder.llSpanReportTypeAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener!=null){
                            clickListener.onAddressClick(dayReportBean,position);
                        }
                    }
                });
            } else if (dayReportBean.getType().equals("alarm")){
                holder.llSpanReportTypeAddress.setVisibility(View.GONE);
                holder.llSpanReportTypeAlarm.setVisibility(View.VISIBLE);

                if (dayReportBean.getAlarms() != null && dayReportBean.getAlarms().size() > 0) {
                    // The name comes from the first alarm's type only, and the count is the whole
                    // list size. For example, three alarms whose first has type X show X's message
                    // followed by " 3次".
                    final String alarmName = AppUtils.getAlarmMessage(dayReportBean.getAlarms().get(0).getType());
                    holder.tvReportAlarmName.setText(alarmName+" "+dayReportBean.getAlarms().size()+"次");
                }else{
                    holder.tvReportAlarmName.setText("暂无告警");
                }
                // Uses the same tag check as the position addresses. This branch uses only the
                // formatted address and ignores POIs.
                holder.tvAlarmAddress.setTag(dayReportBean);
                holder.tvAlarmAddress.setText("");
                // A lookup starts only when the first alarm has a position. Otherwise the fixed
                // unknown-location text is shown.
                if (dayReportBean.getAlarms()!=null&&dayReportBean.getAlarms().size()>0&&dayReportBean.getAlarms().get(0).getPosition()!=null){
                    final GeocodeSearch geocoderSearch3 = new GeocodeSearch(context);
                    geocoderSearch3.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }

                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            String simpleAddress = null;
                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                                simpleAddress=regeocodeResult.getRegeocodeAddress().getFormatAddress();
                                if (holder.tvAlarmAddress.getTag() == dayReportBean) {
                                    holder.tvAlarmAddress.setText(simpleAddress);
                                }
                            }
                        }
                    });
                    RegeocodeQuery regeocodeQuery3 = new RegeocodeQuery(new LatLonPoint(dayReportBean.getAlarms().get(0).getPosition().getLatitude(),dayReportBean.getAlarms().get(0).getPosition().getLongitude()),200f, GeocodeSearch.GPS);
                    geocoderSearch3.getFromLocationAsyn(regeocodeQuery3);
                }else{
                    holder.tvAlarmAddress.setText("未知位置");
                }
                // onAlarmClick receives only the bean, with no position.
                holder.llSpanReportTypeAlarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener!=null){
                            clickListener.onAlarmClick(dayReportBean);
                        }
                    }
                });
            }
        }


    }

    public void setClickListener(TimelineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the contents with a copy of the given list, then rebinds every row. A full refresh
     * also recomputes view types, which depend on the item count. A null argument throws from
     * addAll.
     */
    public void setItems(List<DayReportPositionOrAlarmSegmentBean> items) {
        if (this.items==null){
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * onAddressClick fires from the position span and onAlarmClick from the alarm span.
     */
    public interface TimelineClickListener{
        void onAlarmClick(DayReportPositionOrAlarmSegmentBean bean);
        void onAddressClick(DayReportPositionOrAlarmSegmentBean bean,int position);
    }

    /**
     * The fields are package-private so the separate binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_start)
        TextView tvTimeStart;
        @BindView(R.id.tv_time_end)
        TextView tvTimeEnd;
        @BindView(R.id.timeline)
        TimelineView timeline;
        @BindView(R.id.tv_address_start)
        TextView tvAddressStart;
        @BindView(R.id.tv_address_end)
        TextView tvAddressEnd;
        @BindView(R.id.ll_span_report_type_address)
        LinearLayout llSpanReportTypeAddress;
        @BindView(R.id.tv_report_alarm_name)
        TextView tvReportAlarmName;
        @BindView(R.id.ll_span_report_alarm_count)
        LinearLayout llSpanReportAlarmCount;
        @BindView(R.id.ll_span_report_type_alarm)
        LinearLayout llSpanReportTypeAlarm;
        @BindView(R.id.tv_item_dayreport_distance)
        TextView tvDistance;
        @BindView(R.id.tv_item_dayreport_duration)
        TextView tvDuration;
        @BindView(R.id.tv_item_dayreport_speed)
        TextView tvSpeed;
        @BindView(R.id.tv_alarm_address)
        TextView tvAlarmAddress;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // bind must run before initLine, because timeline stays null until bind assigns it.
            ButterKnife.bind(this, itemView);
            timeline.initLine(viewType);
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return items==null?0:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both the position and the count. Adding or removing items can
        // therefore change the type of existing rows, for example the old last row.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        bindHolder((ViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
