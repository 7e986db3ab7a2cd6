package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.HomeEquipmentContract;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeListActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects EleBikeListActivity, with its view passed to the builder as a HomeEquipmentContract.View2.
 */
public interface EleBikeListComponent {
    void inject(EleBikeListActivity activity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder eleBikeListView(HomeEquipmentContract.View2 view);

        EleBikeListComponent build();
    }
}
