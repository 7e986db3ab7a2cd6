package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.RegionCityContract;
import com.tortetia.zhijia.mvp.ui.activity.AdRegionFenceNextActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects AdRegionFenceNextActivity, with its view passed to the builder as a RegionCityContract.View2.
 */
public interface AdRegionFenceNextComponent {
    void inject(AdRegionFenceNextActivity activity);

    interface Builder {
        Builder view(RegionCityContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        AdRegionFenceNextComponent build();
    }
}
