package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleMapContract;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeStatusActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects EleBikeStatusActivity, with its view passed to the builder as a VehicleMapContract.View2.
 */
public interface EleBikeStatusComponent {
    void inject(EleBikeStatusActivity activity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder injectActivity(VehicleMapContract.View2 view);

        EleBikeStatusComponent build();
    }
}
