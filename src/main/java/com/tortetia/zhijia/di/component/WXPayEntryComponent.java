/*
 * Declares injection for WXPayEntryActivity; its Builder chains a VacantContract.View2 and the
 * AppComponent, and build returns the component that injects the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VacantContract;
import com.tortetia.zhijia.wxapi.WXPayEntryActivity;
import com.jess.arms.di.component.AppComponent;

public interface WXPayEntryComponent {

    void inject(WXPayEntryActivity activity);

    interface Builder {

        Builder view(VacantContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        WXPayEntryComponent build();

    }

}
