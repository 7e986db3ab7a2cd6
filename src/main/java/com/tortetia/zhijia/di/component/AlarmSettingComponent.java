/*
 * Declares injection for AlarmSettingActivity, with a builder that accepts an
 * AlarmConfigContract.View2 and the AppComponent and whose build returns the component used to
 * inject the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AlarmConfigContract;
import com.tortetia.zhijia.mvp.ui.activity.AlarmSettingActivity;
import com.jess.arms.di.component.AppComponent;

public interface AlarmSettingComponent {
    void inject(AlarmSettingActivity activity);

    interface AlarmSettingComponentBuilder {
        AlarmSettingComponentBuilder view(AlarmConfigContract.View2 view);

        AlarmSettingComponentBuilder appComponent(AppComponent appComponent);

        AlarmSettingComponent build();


    }
}
