package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.RegionProvinceContract;
import com.tortetia.zhijia.mvp.ui.activity.AdRegionFenceModifyActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects AdRegionFenceModifyActivity, with its view passed to the builder as a RegionProvinceContract.View2.
 */
public interface AdRegionFenceModifyComponent {
    void inject(AdRegionFenceModifyActivity activity);

    interface Builder {
        Builder view(RegionProvinceContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        AdRegionFenceModifyComponent build();
    }
}
