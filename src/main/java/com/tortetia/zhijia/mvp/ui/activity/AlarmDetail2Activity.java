/*
 * Shows one alarm from an alarm segment on the map, with a popup for switching between the
 * segment's alarm times. initData passes the intent extras to the presenter. The presenter calls
 * back into showAlarms, which builds the time popup, and into showAlarmSegment, which draws the
 * chosen alarm's name, time, reverse-geocoded address, marker and pulsing circle. Picking a time,
 * or receiving a message on the "update_msg_alarm_detail" tag, goes back to the presenter. The
 * pulse runs as one RadiusAnimTask on a Timer that shares animStartTime with the activity; the
 * camera listener keeps its base radius in step with the zoom.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.di.component.AlarmDetail2ComponentImpl;
import com.tortetia.zhijia.mvp.contract.AlarmListContract;
import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.presenter.AlarmDetail2Presenter;
import com.tortetia.zhijia.mvp.ui.widget.AlarmPopupListView;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * description 报警详情
 */
public class AlarmDetail2Activity extends BaseMapActivity<AlarmDetail2Presenter> implements AlarmListContract.View2 {

    @BindView(R.id.tv_alarm_name)
    TextView tvAlarmName;
    @BindView(R.id.ll_span_alarm_types)
    LinearLayout llSpanAlarmTypes;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.iv_alarm_time)
    ImageView ivAlarmTime;
    @BindView(R.id.ll_span_alarm_times)
    LinearLayout llSpanAlarmTimes;
    @BindView(R.id.tv_alarm_address)
    TextView tvAlarmAddress;
    /**
     * Stays null until showAlarms receives a non-empty list, so until then clicks on the times row
     * do nothing.
     */
    private AlarmPopupListView alarmPopup;
    /**
     * Only the latest alarm's marker and circle are kept; showAlarmSegment removes the old ones
     * before drawing new ones.
     */
    private Marker alarmMarker;
    private Circle alarmCircle;
    /**
     * One Timer for the activity's whole life; onDestroy cancels it, and a cancelled Timer cannot
     * schedule tasks again.
     */
    private Timer animTimer = new Timer();
    private RadiusAnimTask radiusAnimTask;
    /**
     * Written on the UI thread by startRadiusAnimation and on the timer thread by
     * RadiusAnimTask.run; it marks where the current pulse cycle began.
     */
    private long animStartTime;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_alarm_detail2;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        AlarmDetail2ComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void showAlarms(List<AlarmBean> alarmList) {
        // A null or empty list leaves alarmPopup as it was.
        if (null != alarmList && alarmList.size() > 0) {
            // One label per alarm, in list order, so the index the popup reports is the index into
            // the alarm list.
            List<String> date = new ArrayList<>();
            for (AlarmBean alarmBean : alarmList) {
                date.add(DateTimeUtil.formatMonthDaySeconds(alarmBean.getServerTime()));
            }
            alarmPopup = (AlarmPopupListView) new XPopup.Builder(this)
                    .atView(ivAlarmTime)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Top)
                    .isCenterHorizontal(true)
                    .asCustom(new AlarmPopupListView(this, date));
        }
    }

    @Override
    public void showAlarmSegment(DayReportPositionOrAlarmSegmentBean dayReportPositionOrAlarmSegmentBean, int position) {
        // Nothing is shown unless the segment has alarms and position is below their count.
        if (dayReportPositionOrAlarmSegmentBean != null && dayReportPositionOrAlarmSegmentBean.getAlarms() != null
                && dayReportPositionOrAlarmSegmentBean.getAlarms().size() > 0 && position < dayReportPositionOrAlarmSegmentBean.getAlarms().size()) {
            // The name comes from the first alarm's type, while the time, address and marker
            // follow the selected position.
            tvAlarmName.setText(AppUtils.getAlarmMessage(dayReportPositionOrAlarmSegmentBean.getAlarms().get(0).getType()));
            tvAlarmTime.setText(DateTimeUtil.formatMonthDaySeconds(dayReportPositionOrAlarmSegmentBean.getAlarms().get(position).getServerTime()));

            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // On any other result code the address text keeps its previous value.
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        tvAlarmAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    }
                }
            });

            // Queries the raw coordinates flagged as GPS within 200 of that point, while the
            // marker below uses the coordinates converted by AppUtils.convertLatLng.
            RegeocodeQuery geocodeQuery = new RegeocodeQuery(new LatLonPoint(dayReportPositionOrAlarmSegmentBean.getAlarms().get(position).getPosition().getLatitude(),
                    dayReportPositionOrAlarmSegmentBean.getAlarms().get(position).getPosition().getLongitude()), 200, GeocodeSearch.GPS);
            //地址解析
            geocodeSearch.getFromLocationAsyn(geocodeQuery);

            // Removing the previous overlays first keeps overlays from piling up when switching
            // between alarms.
            if (alarmCircle != null) {
                alarmCircle.remove();
            }
            if (alarmMarker != null) {
                alarmMarker.remove();
            }
            final LatLng latLng = AppUtils.convertLatLng(getApplicationContext(), dayReportPositionOrAlarmSegmentBean.getAlarms().get(position).getPosition().getLatitude(),
                    dayReportPositionOrAlarmSegmentBean.getAlarms().get(position).getPosition().getLongitude());

            //显示报警点坐标
            MarkerOptions markerOptions = new MarkerOptions();
            //获取图标
            markerOptions.icon(AppUtils.createTitleMarker(this, AppUtils.getAlarmMessage(dayReportPositionOrAlarmSegmentBean.getAlarms().get(position).getType())));
            // Anchors the icon at its horizontal centre, near its bottom edge, so that point sits
            // on the alarm position.
            markerOptions.anchor(0.5f, 0.9f);
            markerOptions.position(latLng);
            alarmMarker = aMap.addMarker(markerOptions);
            // Attaches the selected AlarmBean to the marker.
            alarmMarker.setObject(dayReportPositionOrAlarmSegmentBean.getAlarms().get(position));
            // Centres on the alarm at zoom 13 with no tilt and no rotation.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0)));
            // The radius comes from the scale before the camera move finishes; the camera listener
            // corrects it afterwards. Fill and stroke use alpha 100 of 255, and the stroke has
            // zero width.
            CircleOptions options = new CircleOptions().center(latLng).radius(getCircleRadius()).fillColor(Color.argb(100, 244, 53, 48))
                    .strokeColor(Color.argb(100, 244, 53, 48)).strokeWidth(0);
            alarmCircle = aMap.addCircle(options);
            startRadiusAnimation(alarmCircle);

        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // onCameraChangeFinish recomputes the pulse's base radius from the new scale, so the
        // circle keeps roughly the same on-screen size after any zoom.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (radiusAnimTask != null) {
                    radiusAnimTask.setBaseRadius(getCircleRadius());
                }
            }
        });
        // The extra keys must match those used by the code that starts this activity; a missing
        // "extra_from_where" becomes 0.
        mPresenter.setData(getIntent().getIntExtra("extra_from_where",0),getIntent().getParcelableExtra("extra_equipment"), getIntent().getParcelableExtra("extra_positon_or_alarm")
                , getIntent().getParcelableArrayListExtra("extra_trace"), getIntent().getParcelableExtra("extra_msg"));
    }


    @OnClick(R.id.ll_span_alarm_times)
    void onClickAlarmTimes() {
        if (alarmPopup != null) {
            alarmPopup.show();
            // The listener is set again on every click, replacing the previous one; the index is
            // passed to the presenter and the label text is ignored.
            alarmPopup.setOnSelectListener((position, text) -> onAlarmTimeSelected(position, text));
        }

    }

    private void onAlarmTimeSelected(int position, String text) {
        mPresenter.selectAlarm(position);
    }

    /**
     * Called by the event bus for posts carrying this tag; the message is passed straight to the
     * presenter.
     */
    @Subscriber(tag = "update_msg_alarm_detail")
    private void updateMsgAlarm(MsgBean msgBean) {
        mPresenter.onNewMessage(msgBean);
    }

    /**
     * The first call creates the task and schedules it every 30 ms, starting at once. Later calls
     * only swap in the new circle and reset animStartTime, which restarts the cycle; the base
     * radius still comes from the camera listener.
     */
    private void startRadiusAnimation(Circle circle) {

        animStartTime = SystemClock.uptimeMillis();
        if (radiusAnimTask == null) {
            radiusAnimTask = new RadiusAnimTask(circle, 1000);
            animTimer.schedule(radiusAnimTask, 0, 30);
        } else {
            radiusAnimTask.setCircle(circle);
        }
    }

    /**
     * A linear interpolator returns its input unchanged, so the radius grows in proportion to
     * elapsed time.
     */
    private final Interpolator interpolator = new LinearInterpolator();

    /**
     * Grows the circle's radius from its base radius and restarts after twice the duration.
     */
    private class RadiusAnimTask extends TimerTask {
        private Circle circle;
        private long duration = 1000;
        private double baseRadius;

        public RadiusAnimTask(Circle circle, long duration) {
            this.circle = circle;
            baseRadius = circle.getRadius();
            if (duration > 0) this.duration = duration;
        }

        public void setBaseRadius(double baseRadius) {
            this.baseRadius = baseRadius;
        }

        public void setCircle(Circle circle) {
            this.circle = circle;
        }

        @Override
        public void run() {
            try {
                // Example with duration 1000: after 500 ms state is 0.5 and the radius is 1.5
                // times base. After 1000 ms it is 2 times base, and growth continues to about 3
                // times base until state passes 2. That happens on the first tick after about 2000
                // ms, when the cycle restarts.
                final float state = (float) (SystemClock.uptimeMillis() - animStartTime) / duration;
                double radius = baseRadius * (1 + interpolator.getInterpolation(state));
                // Runs on the Timer's own thread, not the UI thread.
                if (null != circle) circle.setRadius(radius);
                if (state > 2) {
                    animStartTime = SystemClock.uptimeMillis();
                }
            } catch (Throwable x) {
                x.printStackTrace();
            }
        }
    }

    private double getCircleRadius() {
        // getScalePerPixel gives map metres per screen pixel, so this is the radius in metres that
        // spans about 43 pixels at the current zoom.
        return aMap.getScalePerPixel() * 43;
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the pulse task before the base class tears down the map.
        animTimer.cancel();
        super.onDestroy();
    }
}
