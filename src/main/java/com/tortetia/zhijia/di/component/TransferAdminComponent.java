/*
 * Declares injection for TransferAdminActivity; the Builder chains a BinderSelectContract.View2
 * and the AppComponent, and build returns the component whose inject supplies the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BinderSelectContract;
import com.tortetia.zhijia.mvp.ui.activity.TransferAdminActivity;
import com.jess.arms.di.component.AppComponent;

public interface TransferAdminComponent {

    void inject(TransferAdminActivity activity);

    interface Builder {

        Builder view(BinderSelectContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        TransferAdminComponent build();
    }
}
