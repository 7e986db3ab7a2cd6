package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleDetailContract;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeDetailActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects EleBikeDetailActivity, with its view passed to the builder as a VehicleDetailContract.View2.
 */
public interface EleBikeDetailComponent {
    void inject(EleBikeDetailActivity activity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder eleBikeDetailView(VehicleDetailContract.View2 view);

        EleBikeDetailComponent build();
    }
}
