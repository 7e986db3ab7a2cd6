/*
 * Declares a view that shows alarm types, alarm history and one segment together with its
 * position; the model adds no methods to IModel.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.AlarmBean;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * 异常点详情实现
 */
public interface AlarmDetailContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showAlarmTypes(List<String> alarmTypes);

        void showAlarmHistory(List<AlarmBean> history);

        void showSegmentDetail(DayReportPositionOrAlarmSegmentBean segment, int position);
    }
}
