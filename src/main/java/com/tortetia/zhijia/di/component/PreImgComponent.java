/*
 * Declares injection for PreImgActivity, with a builder interface that chains a
 * ReservedContract.View2 and the AppComponent and whose build returns the component that injects
 * the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.ReservedContract;
import com.tortetia.zhijia.mvp.ui.activity.PreImgActivity;
import com.jess.arms.di.component.AppComponent;

public interface PreImgComponent {

    void inject(PreImgActivity activity);

    interface PreImgComponentBuilderInterface {

        PreImgComponentBuilderInterface view(ReservedContract.View2 view);

        PreImgComponentBuilderInterface appComponent(AppComponent appComponent);

        PreImgComponent build();

    }
}
