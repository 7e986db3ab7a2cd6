package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.RegionFenceContract;
import com.tortetia.zhijia.mvp.ui.activity.FenceSettingActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects FenceSettingActivity, with its view passed to the builder as a RegionFenceContract.View2.
 */
public interface FenceSettingComponent2 {
    void inject(FenceSettingActivity activity);

    interface Builder {
        Builder view(RegionFenceContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        FenceSettingComponent2 build();
    }
}
