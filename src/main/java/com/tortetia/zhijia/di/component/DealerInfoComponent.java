package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.StubContract;
import com.tortetia.zhijia.mvp.ui.activity.DealerInfoActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects DealerInfoActivity, with its view passed to the builder as a StubContract.View2.
 */
public interface DealerInfoComponent {
    void inject(DealerInfoActivity activity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder dealerInfoView(StubContract.View2 view);

        DealerInfoComponent build();
    }
}
