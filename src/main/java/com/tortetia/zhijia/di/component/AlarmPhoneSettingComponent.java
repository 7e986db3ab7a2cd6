/*
 * Declares how AlarmPhoneSettingActivity is injected: the builder takes an
 * AlarmPhoneContract.View2 and the AppComponent, each setter returning the builder for chaining,
 * and build returns the component that injects the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AlarmPhoneContract;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Function: 设置报警手机号
 */

public interface AlarmPhoneSettingComponent {
    void inject(AlarmPhoneSettingActivity activity);

    interface AlarmPhoneSettingComponentBuilder {
        AlarmPhoneSettingComponentBuilder view(AlarmPhoneContract.View2 view);

        AlarmPhoneSettingComponentBuilder appComponent(AppComponent appComponent);

        AlarmPhoneSettingComponent build();

    }
}
