package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.FenceContract;
import com.tortetia.zhijia.mvp.ui.activity.FenceModifyActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects FenceModifyActivity, with its view passed to the builder as a FenceContract.View2.
 */
public interface FenceModifyComponent {
    void inject(FenceModifyActivity activity);

    interface Builder {
        Builder view(FenceContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        FenceModifyComponent build();
    }
}
