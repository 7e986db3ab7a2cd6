/*
 * Declares injection for TrackDetail2Activity; its Builder chains a TracePositionContract.View2
 * and the AppComponent, and build returns the component whose inject supplies the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.TracePositionContract;
import com.tortetia.zhijia.mvp.ui.activity.TrackDetail2Activity;
import com.jess.arms.di.component.AppComponent;

/**
 * Function: 轨迹详情
 */

public interface TrackDetail2ActivityComponent {

    void inject(TrackDetail2Activity trackDetail2Activity);

    interface Builder {

        Builder view(TracePositionContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        TrackDetail2ActivityComponent build();

    }

}
