package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AvatorContract;
import com.tortetia.zhijia.mvp.ui.activity.ModifyEquipmentAvatorActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects ModifyEquipmentAvatorActivity, with its view passed to the builder as a AvatorContract.View2.
 */
public interface ModifyEquipmentAvatorComponent {
    void inject(ModifyEquipmentAvatorActivity activity);

    interface Builder {
        Builder injectActivity(AvatorContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ModifyEquipmentAvatorComponent build();
    }
}
