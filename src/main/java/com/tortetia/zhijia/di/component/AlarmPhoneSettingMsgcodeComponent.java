/*
 * Declares injection for AlarmPhoneSettingMsgcodeActivity; its builder takes an
 * OperationContract.View2 and the AppComponent, setters return the builder so calls chain, and
 * build yields the component whose inject method fills the activity's dependencies.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.OperationContract;
import com.tortetia.zhijia.mvp.ui.activity.AlarmPhoneSettingMsgcodeActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Function: 设置报警手机号
 */

public interface AlarmPhoneSettingMsgcodeComponent {
    void inject(AlarmPhoneSettingMsgcodeActivity activity);

    interface AlarmPhoneSettingMsgcodeComponentBuilder {
        AlarmPhoneSettingMsgcodeComponentBuilder view(OperationContract.View2 view);

        AlarmPhoneSettingMsgcodeComponentBuilder appComponent(AppComponent appComponent);

        AlarmPhoneSettingMsgcodeComponent build();

    }
}
