package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleAlarmContract;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeSettingActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects EleBikeSettingActivity, with its view passed to the builder as a VehicleAlarmContract.View2.
 */
public interface EleBikeSettingComponent {
    void inject(EleBikeSettingActivity activity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(VehicleAlarmContract.View2 view);

        EleBikeSettingComponent build();
    }
}
