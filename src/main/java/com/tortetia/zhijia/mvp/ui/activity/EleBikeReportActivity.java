/*
 * Daily report screen for one vehicle. It reads the vehicle from the launching intent and gives it
 * to the presenter. It then drives a calendar whose date changes update the date heading and
 * request that day's report. The presenter answers through showSelectedDate for the three totals,
 * setTimelineAdapter for the event list and showEmptyState for the no-content label. The arrow
 * icon follows whether the calendar shows a month or a week.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.DateFormatUtil;
import com.tortetia.zhijia.di.component.DaggerEleBikeReportComponent;
import com.tortetia.zhijia.mvp.contract.DayReportContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.EleBikeReportPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterTimeline;
import com.tortetia.zhijia.mvp.ui.widget.ColorfulRingProgressView;
import com.tortetia.zhijia.mvp.ui.widget.DyCalendarPainter;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.SelectedModel;

import org.joda.time.LocalDate;

public class EleBikeReportActivity extends BaseActivity<EleBikeReportPresenter> implements DayReportContract.View2 {
    @BindView(R.id.rv_today_reports)
    RecyclerView rvReport;
    @BindView(R.id.miui10_calendar)
    Miui10Calendar mCalendar;
    @BindView(R.id.ll_span_mileage)
    LinearLayout llSpanMileage;
    @BindView(R.id.ll_span_alarm_count)
    LinearLayout llSpanAlarmCount;
    @BindView(R.id.ll_span_time)
    LinearLayout llSpanTime;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.iv_calendar_arrow)
    ImageView ivCalendarArrow;

    @BindView(R.id.crpv_mileage)
    ColorfulRingProgressView crpvMileage;
    @BindView(R.id.crpv_alarm_count)
    ColorfulRingProgressView crpvAlarmCount;
    @BindView(R.id.crpv_time)
    ColorfulRingProgressView crpvTime;

    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    @BindView(R.id.tv_day_report_total_distance)
    TextView tvDayReportTotalDistance;
    @BindView(R.id.tv_day_report_total_alarm_times)
    TextView tvDayReportTotalAlarmTimes;
    @BindView(R.id.tv_day_report_total_time)
    TextView tvDayReportTotalTime;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ele_bike_report;
    }

    @Override
    public void showSelectedDate(int distance, int alarmCount, int totalTime) {
        // Each int is turned into a String first, because setText with an int would be read as a
        // string resource id.
        tvDayReportTotalDistance.setText(distance+"");
        tvDayReportTotalAlarmTimes.setText(alarmCount+"");
        tvDayReportTotalTime.setText(totalTime+"");


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The vehicle goes to the presenter before the listeners are set, because each date change
        // calls loadDayReport; it is null if the intent lacks the extra.
        VehicleStateBean equipemntList = getIntent().getParcelableExtra("extra_equipment");
        mPresenter.setVehicle(equipemntList);

        mCalendar.setSelectedMode(SelectedModel.SINGLE_UNSELECTED);
        mCalendar.setInitializeDate(DateFormatUtil.getCurrentDate());
        // The jump is queued on the UI thread, so it runs only after the rest of initData has
        // finished setting up the calendar.
        mCalendar.post(new Runnable() {
            @Override
            public void run() {
                mCalendar.jumpDate(DateFormatUtil.getCurrentDate());
            }
        });
        mCalendar.setCalendarPainter(new DyCalendarPainter(this));
        mCalendar.setOnCalendarChangedListener(new com.necer.listener.OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(com.necer.calendar.BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                if (localDate != null) {
                    // Labels are Monday first, to match Joda's day of week, which runs from 1 for
                    // Monday to 7 for Sunday; a Sunday gives 7, so index 6.
                    final String[] weeks = {"一", "二", "三", "四", "五", "六", "日"};
                    tvCurrentDate.setText(String.format(getResources().getString(R.string.format_calendar_curent_date),
                            localDate.getMonthOfYear(),
                            localDate.getDayOfMonth(),
                            weeks[localDate.getDayOfWeek() - 1]));
                    // Month and day are not zero-padded: month 3 and day 5 give "-3-5 00:00:00"
                    // after the year.
                    mPresenter.loadDayReport(localDate.getYear() + "-" + localDate.getMonthOfYear() + "-" + localDate.getDayOfMonth() + " 00:00:00");
                }
            }
        });
        mCalendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(CalendarState calendarState) {
                // Only these two states are handled; any other state leaves the arrow as it was.
                if (calendarState.getValue() == CalendarState.MONTH.getValue()) {
                    ivCalendarArrow.setImageResource(R.mipmap.icon_arrow_up_20_2x);
                } else if (calendarState.getValue() == CalendarState.WEEK.getValue()) {
                    ivCalendarArrow.setImageResource(R.mipmap.icon_arrow_down_20_2x);
                }
            }
        });
        mPresenter.setupTimeline();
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
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setTimelineAdapter(AdapterTimeline adapterTimeline) {
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setAdapter(adapterTimeline);
    }

    /**
     * initData calls mPresenter, so it depends on this injection having run first.
     */
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerEleBikeReportComponent.builder()
                .setAppComponent(appComponent)
                .setViewModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void showEmptyState(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden label takes no space in the layout.
        tvNoContent.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * Moves the calendar back to the current day.
     */
    @OnClick(R.id.iv_today)
    void onClickBackToday() {
        mCalendar.toToday();
    }


}
