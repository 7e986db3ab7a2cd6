/*
 * Declares the injection entry for AlarmDetailActivity; the nested builder gathers an
 * AlarmDetailContract.View2 and the AppComponent, then build produces the component whose inject
 * supplies the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AlarmDetailContract;
import com.tortetia.zhijia.mvp.ui.activity.AlarmDetailActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Function: 报警信息详情
 */

public interface AlarmDetailComponent {
    void inject(AlarmDetailActivity activity);

    interface AlarmDetailBuilder {
        AlarmDetailBuilder view(AlarmDetailContract.View2 view);

        AlarmDetailBuilder appComponent(AppComponent appComponent);

        AlarmDetailComponent build();


    }
}
