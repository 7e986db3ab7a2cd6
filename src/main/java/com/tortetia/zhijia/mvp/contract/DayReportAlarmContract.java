/*
 * Declares a view for the day report's alarms that shows either one segment or a list of segments;
 * the model adds no methods.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * 日报界面-异常点列表实现
 */
public interface DayReportAlarmContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showSegment(DayReportPositionOrAlarmSegmentBean alarm);

        void showSegments(List<DayReportPositionOrAlarmSegmentBean> alarms);
    }
}
