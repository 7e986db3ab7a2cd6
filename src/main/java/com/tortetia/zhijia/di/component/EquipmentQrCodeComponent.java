package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.QrCodeContract;
import com.tortetia.zhijia.mvp.ui.activity.EquipmentQrCodeActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects EquipmentQrCodeActivity, with its view passed to the builder as a QrCodeContract.View2.
 */
public interface EquipmentQrCodeComponent {
    void inject(EquipmentQrCodeActivity activity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(QrCodeContract.View2 view);

        EquipmentQrCodeComponent build();
    }
}
