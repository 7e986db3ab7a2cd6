package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleEditContract;
import com.tortetia.zhijia.mvp.ui.activity.FillInEquipmentInfoActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects FillInEquipmentInfoActivity, with its view passed to the builder as a VehicleEditContract.View2.
 */
public interface FillInEquipmentInfoComponent2 {
    void inject(FillInEquipmentInfoActivity activity);

    interface Builder {
        Builder view(VehicleEditContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        FillInEquipmentInfoComponent2 build();
    }
}
