package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.DayReportContract;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeReportActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects EleBikeReportActivity, with its view passed to the builder as a DayReportContract.View2.
 */
public interface EleBikeReportComponent {
    void inject(EleBikeReportActivity activity);

    interface Builder {
        Builder setViewModule(DayReportContract.View2 view);

        Builder setAppComponent(AppComponent appComponent);

        EleBikeReportComponent build();
    }
}
