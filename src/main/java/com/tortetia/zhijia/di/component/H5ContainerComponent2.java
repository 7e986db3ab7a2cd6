package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.PendingContract;
import com.tortetia.zhijia.mvp.ui.activity.H5ContainerActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects H5ContainerActivity, with its view passed to the builder as a PendingContract.View2.
 */
public interface H5ContainerComponent2 {
    void inject(H5ContainerActivity activity);

    interface Builder {
        Builder view(PendingContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        H5ContainerComponent2 build();
    }
}
