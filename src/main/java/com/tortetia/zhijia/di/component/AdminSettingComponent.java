/*
 * Declares how AdminSettingActivity receives its dependencies: a builder takes a
 * BinderListContract.View2 and the AppComponent, and build returns the component whose inject
 * fills the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BinderListContract;
import com.tortetia.zhijia.mvp.ui.activity.AdminSettingActivity;
import com.jess.arms.di.component.AppComponent;

public interface AdminSettingComponent {
    void inject(AdminSettingActivity mainActivity);

    interface AdminSettingBuilder {
        AdminSettingBuilder view(BinderListContract.View2 view);

        AdminSettingBuilder appComponent(AppComponent appComponent);

        AdminSettingComponent build();

    }
}
