/*
 * Declares only the contract for this component: a Builder whose setters each return the Builder
 * so they can be chained, a build method yielding the component, and inject, which takes the
 * activity to be given its dependencies.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleSaveContract;
import com.tortetia.zhijia.mvp.ui.activity.FillInEquipmentInfoDetailActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects FillInEquipmentInfoDetailActivity, with its view passed to the builder as a VehicleSaveContract.View2.
 */
public interface FillInEquipmentInfoDetailComponent2 {
    void inject(FillInEquipmentInfoDetailActivity activity);

    interface Builder {
        Builder view(VehicleSaveContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        FillInEquipmentInfoDetailComponent2 build();
    }
}
