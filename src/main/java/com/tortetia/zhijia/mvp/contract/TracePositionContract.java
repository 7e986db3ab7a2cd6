/*
 * Declares a view that draws a list of trace positions and updates the speed, time and distance
 * text along with an int progress; the model adds no methods.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.PositionInTraceBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * 轨迹实现
 */
public interface TracePositionContract {

    interface Model extends IModel {

    }

    interface View2 extends IView {
        void showTracePositions(List<PositionInTraceBean> tracePositions);

        void updateTraceInfo(String speed, String time, String distance, int progress);
    }

}
