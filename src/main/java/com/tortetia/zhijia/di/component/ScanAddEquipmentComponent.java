/*
 * Declares injection for ScanAddEquipmentActivity; the builder interface chains a
 * BindApplyContract.View2 and the AppComponent, and build returns the component whose inject
 * method supplies the activity's dependencies.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BindApplyContract;
import com.tortetia.zhijia.mvp.ui.activity.ScanAddEquipmentActivity;
import com.jess.arms.di.component.AppComponent;

public interface ScanAddEquipmentComponent {

    void inject(ScanAddEquipmentActivity activity);

    interface ScanAddEquipmentComponentBuilderInterface {

        ScanAddEquipmentComponentBuilderInterface view(BindApplyContract.View2 view);

        ScanAddEquipmentComponentBuilderInterface appComponent(AppComponent appComponent);

        ScanAddEquipmentComponent build();

    }
}
