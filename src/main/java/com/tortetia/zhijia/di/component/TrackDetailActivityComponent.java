/*
 * Declares injection for TrackDetailActivity; its Builder takes a DayReportAlarmContract.View2 and
 * the AppComponent, each returning the Builder, and build yields the component that injects the
 * activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.DayReportAlarmContract;
import com.tortetia.zhijia.mvp.ui.activity.TrackDetailActivity;
import com.jess.arms.di.component.AppComponent;

public interface TrackDetailActivityComponent {

    void inject(TrackDetailActivity trackDetailActivity);

    interface Builder {

        Builder view(DayReportAlarmContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        TrackDetailActivityComponent build();

    }

}
