/*
 * Declares injection for SplashActivity; the Builder takes a PermissionContract.View2 and the
 * AppComponent, chaining each call, and build yields the component that injects the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.PermissionContract;
import com.tortetia.zhijia.mvp.ui.activity.SplashActivity;
import com.jess.arms.di.component.AppComponent;

public interface SplashActivityComponent {
    void inject(SplashActivity activity);

    interface Builder {

        Builder view(PermissionContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        SplashActivityComponent build();


    }
}
