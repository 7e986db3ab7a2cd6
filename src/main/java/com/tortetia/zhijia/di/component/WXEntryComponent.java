/*
 * Declares injection for WXEntryActivity; its Builder chains a SpareContract.View2 and the
 * AppComponent, and build returns the component that injects it.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.SpareContract;
import com.tortetia.zhijia.wxapi.WXEntryActivity;
import com.jess.arms.di.component.AppComponent;

public interface WXEntryComponent {

    void inject(WXEntryActivity activity);

    interface Builder {

        Builder view(SpareContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        WXEntryComponent build();

    }

}
