/*
 * Declares the injection entry for AlarmDetail2Activity and its builder, which pairs an
 * AlarmListContract.View2 with the AppComponent before build yields the component that fills the
 * activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AlarmListContract;
import com.tortetia.zhijia.mvp.ui.activity.AlarmDetail2Activity;
import com.jess.arms.di.component.AppComponent;

/**
 * Function: 报警信息详情
 */

public interface AlarmDetail2Component {
    void inject(AlarmDetail2Activity activity);

    interface AlarmDetail2Builder {
        AlarmDetail2Builder view(AlarmListContract.View2 view);

        AlarmDetail2Builder appComponent(AppComponent appComponent);

        AlarmDetail2Component build();


    }
}
