/*
 * Declares a view that shows a list of alarms and a single segment with its position; the model
 * adds no methods to IModel.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * 异常点列表实现
 */
public interface AlarmListContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showAlarms(List<AlarmBean> alarms);

        void showAlarmSegment(DayReportPositionOrAlarmSegmentBean segment, int position);
    }
}
