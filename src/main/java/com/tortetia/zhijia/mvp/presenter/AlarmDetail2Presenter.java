/*
 * Shows alarm details either from a known alarm segment or from a push message. setData with from
 * 1 uses the given segment and the day's segments. With from 2 it builds a segment holding the
 * single alarm parsed from the message's JSON field alarm. In both cases it then shows that
 * segment at index 0. selectAlarm moves the selection within the current segment. onNewMessage
 * appends alarms from later messages by the same sender to the current segment and redraws the
 * alarm list.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.AlarmListContract;
import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

//警报明细的presenter层

public class AlarmDetail2Presenter extends BasePresenter<AlarmListContract.Model, AlarmListContract.View2> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    private VehicleStateBean vehicleState;
    private List<DayReportPositionOrAlarmSegmentBean> segments;//报警段信息
    private DayReportPositionOrAlarmSegmentBean currentSegment;
    /**
     * The sender of this message decides which later messages onNewMessage accepts.
     */
    private MsgBean lastMsg;//推送信息

    //完成初始化mvp对象
    public AlarmDetail2Presenter(AlarmListContract.Model model, AlarmListContract.View2 rootView) {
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

    //展示报警段信息
    private void showSegment(DayReportPositionOrAlarmSegmentBean segmentBean, int index) {
        // index is the position of the alarm inside the segment that the view should detail.
        // showAlarms then refreshes the whole list.
        this.currentSegment = segmentBean;
        mRootView.showAlarmSegment(segmentBean, index);
        showAlarms(segmentBean);
    }

    //展示报警信息
    private void showAlarms(DayReportPositionOrAlarmSegmentBean segmentBean) {
        // A missing or empty alarm list leaves the view's previous list in place.
        if (segmentBean != null && segmentBean.getAlarms() != null && segmentBean.getAlarms().size() > 0) {
            mRootView.showAlarms(segmentBean.getAlarms());
        }
    }

    //设置设备、段、推送信息
    public void setData(int from, VehicleStateBean state, DayReportPositionOrAlarmSegmentBean segmentBean, ArrayList<DayReportPositionOrAlarmSegmentBean> segments, MsgBean currentMsg) {
        this.vehicleState = state;
        // Any other value of from leaves currentSegment unchanged, so it is still null on a first
        // call.
        if (from == 1) {
            this.currentSegment = segmentBean;
            this.segments = segments;
        } else if (from == 2) {
            lastMsg = currentMsg;
            if (lastMsg != null) {
                currentSegment = new DayReportPositionOrAlarmSegmentBean();
                List<AlarmBean> alarms = new ArrayList<>();
                try {
                    // The message data is a JSON string, and its alarm value is parsed into an
                    // AlarmBean with the app component's Gson. A missing key leaves the new
                    // segment without an alarm list. Malformed JSON is only logged.
                    JSONObject jsonObject = new JSONObject(lastMsg.getData());
                    if (jsonObject.has("alarm")) {
                        alarms.add(ArmsUtils.obtainAppComponentFromContext(application).gson().fromJson(jsonObject.getString("alarm"), AlarmBean.class));
                        currentSegment.setAlarms(alarms);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        showSegment(currentSegment, 0);
        showAlarms(currentSegment);
    }

    //选择报警
    public void selectAlarm(int seleted) {
        // Indexes at or beyond the current segment's alarm count are ignored.
        if (currentSegment != null && currentSegment.getAlarms() != null && currentSegment.getAlarms().size() > 0 && seleted < currentSegment.getAlarms().size()) {
            showSegment(currentSegment, seleted);
        }
    }

    //有最新推送，展示最新报警信息
    public void onNewMessage(MsgBean msg) {
        // Messages from another sender, or messages that arrive before a push-based setData, are
        // dropped.
        if (msg != null && lastMsg != null && msg.getSenderId().equals(lastMsg.getSenderId())) {//消息终端id需一致
            List<AlarmBean> alarms = new ArrayList<>();
            try {
                //放入查询得到的或之前查询有的alarm集合
                if (currentSegment != null && currentSegment.getAlarms() != null) {
                    // Existing alarms are copied first so the new one is appended last. For
                    // example, two shown alarms plus one new alarm gives three, with the new one
                    // at index 2.
                    alarms.addAll(currentSegment.getAlarms());
                }
                //新的报警
                JSONObject jsonObject = new JSONObject(msg.getData());
                if (jsonObject.has("alarm")) {
                    alarms.add(ArmsUtils.obtainAppComponentFromContext(application).gson().fromJson(jsonObject.getString("alarm"), AlarmBean.class));
                }
                //更新当前报警段集合，展示报警信息
                currentSegment.setAlarms(alarms);
                showAlarms(currentSegment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
