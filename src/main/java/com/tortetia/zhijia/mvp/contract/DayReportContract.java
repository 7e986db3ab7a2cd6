/*
 * Declares a day report fetch for a car at a timestamp passed as a String, and a view that gets
 * the timeline adapter, an empty-state flag and the chosen date.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.GetDayReportResponse;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterTimeline;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 日报界面实现
 */
public interface DayReportContract {
    interface Model extends IModel {
        Observable<GetDayReportResponse> getDayReport(String carUuid, String timeStamp);
    }

    interface View2 extends IView {
        void setTimelineAdapter(AdapterTimeline timelineAdapter);
        void showEmptyState(boolean isDataNull);
        void showSelectedDate(int year, int monthOfYear, int dayOfMonth);
    }
}
