package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.AppVersionContract;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects MainActivity, with its view passed to the builder as a AppVersionContract.View2.
 */
public interface MainComponent {
    void inject(MainActivity activity);

    interface Builder {
        Builder injectActivity(AppVersionContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        MainComponent build();
    }
}
