/*
 * Backs the alarm detail page for one day's report. setData keeps the tapped segment and filters
 * the day's segments to those of type alarm that hold at least one alarm. It builds one type label
 * per kept segment from that segment's first alarm, then shows the types and the tapped segment.
 * switchAlarmType selects a segment by its position in the filtered list, and switchAlarmTime
 * selects an alarm within the current segment. Both go through showSegment, which updates
 * currentSegment and redraws the detail and the history.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmDetailContract;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

//"车况报警"页面的presenter层
public class AlarmDetailPresenter extends BasePresenter<AlarmDetailContract.Model, AlarmDetailContract.View2> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    private VehicleStateBean vehicleState;
    private List<DayReportPositionOrAlarmSegmentBean> segments;//某天所有报警段
    private DayReportPositionOrAlarmSegmentBean currentSegment;//当前报警段
    /**
     * Positions in this list line up with alarmTypes, which lets switchAlarmType map a chosen type
     * position to its segment.
     */
    private List<DayReportPositionOrAlarmSegmentBean> alarmSegments;//报警段去报警为空值
    private List<String> alarmTypes;//报警类型


    //完成初始化mvp对象
    public AlarmDetailPresenter(AlarmDetailContract.Model model, AlarmDetailContract.View2 rootView) {
        super(model, rootView);
    }

    //页面销毁（disposable，引用置空，避免内存泄露）
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    //选择此次报警段
    public void switchAlarmType(int selected) {
        // selected is a position in the type list passed to showAlarmTypes.
        if (alarmSegments != null && alarmSegments.size() > 0 && selected < alarmSegments.size()) {
            //展示此次报警段详细信息
            showSegment(alarmSegments.get(selected), 0);
        }
    }

    //选择此次报警
    public void switchAlarmTime(int selected) {
        // An index at or beyond the current segment's alarm count is ignored.
        if (currentSegment != null && currentSegment.getAlarms() != null && currentSegment.getAlarms().size() > 0 && selected < currentSegment.getAlarms().size()) {
            //展示当前段其中一条报警详细信息
            showSegment(currentSegment, selected);
        }
    }

    //设置设备、当前段及当天所有段
    public void setData(VehicleStateBean state, DayReportPositionOrAlarmSegmentBean segmentBean, ArrayList<DayReportPositionOrAlarmSegmentBean> segments) {
        this.vehicleState = state;
        this.currentSegment = segmentBean;
        this.segments = segments;
        //过滤出报警断数据
        if (alarmSegments == null) {
            alarmSegments = new ArrayList<>();
        }
        if (this.segments != null && this.segments.size() > 0) {
            for (DayReportPositionOrAlarmSegmentBean seg : this.segments) {
                // Example: segments [alarm with 2 alarms, a non-alarm segment, alarm with none]
                // keep only the first segment.
                if (seg.getType().equals("alarm") && seg.getAlarms() != null && seg.getAlarms().size() > 0) {
                    alarmSegments.add(seg);
                }
            }
        }
        //报警类型
        if (alarmTypes == null) {
            alarmTypes = new ArrayList<>();
        }
        if (alarmSegments != null && alarmSegments.size() > 0) {
            for (DayReportPositionOrAlarmSegmentBean bean : alarmSegments)//获取报警段的报警信息
            {
                // Index 0 exists because the filter above admits only segments with at least one
                // alarm.
                alarmTypes.add(bean.getAlarms().get(0).getType());//将每段的第一个报警的类型添加至alarmtypes中
            }
        }
        // The types are shown even when the list is empty.
        mRootView.showAlarmTypes(alarmTypes);//展示类型集合
        //展示报警段
        showSegment(currentSegment, 0);
        //展示此次报警段的报警信息
        showAlarms(currentSegment);
    }

    //展示当前段所有报警信息
    private void showAlarms(DayReportPositionOrAlarmSegmentBean bean) {
        if (bean != null && bean.getAlarms() != null && bean.getAlarms().size() > 0) {
            mRootView.showAlarmHistory(bean.getAlarms());
        }
    }

    //设置报警段信息
    private void showSegment(DayReportPositionOrAlarmSegmentBean segmentBean, int seleted) {
        // seleted is passed to the view as the alarm to detail. switchAlarmType always passes 0,
        // the segment's first alarm.
        this.currentSegment = segmentBean;
        mRootView.showSegmentDetail(segmentBean, seleted);
        //展示此次报警段的报警信息
        showAlarms(segmentBean);
    }
}
