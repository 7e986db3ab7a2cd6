/*
 * Declares injection for OwnerInfoSecondFlutterPageActivity; its builder interface takes a
 * GoodsOrderContract.View2 and the AppComponent, each setter returning the builder so the calls
 * chain, and build returns the component whose inject fills the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.GoodsOrderContract;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivity;
import com.jess.arms.di.component.AppComponent;

public interface OwnerInfoSecondFlutterPageComponent {
    void inject(OwnerInfoSecondFlutterPageActivity activity);

    interface OwnerInfoSecondFlutterPageComponentBuilderInterface {

        OwnerInfoSecondFlutterPageComponentBuilderInterface view(GoodsOrderContract.View2 view);

        OwnerInfoSecondFlutterPageComponentBuilderInterface appComponent(AppComponent appComponent);

        OwnerInfoSecondFlutterPageComponent build();

    }
}
