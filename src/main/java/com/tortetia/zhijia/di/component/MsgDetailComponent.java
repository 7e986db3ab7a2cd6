/*
 * Declares injection for MsgDetailActivity; its Builder takes a MsgDetailContract.View2 and the
 * AppComponent, both setters returning the Builder, and build yields the component.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.MsgDetailContract;
import com.tortetia.zhijia.mvp.ui.activity.MsgDetailActivity;
import com.jess.arms.di.component.AppComponent;

public interface MsgDetailComponent {

    void inject(MsgDetailActivity fragment);

    interface Builder {
        Builder view(MsgDetailContract.View2 view);

        MsgDetailComponent.Builder appComponent(AppComponent appComponent);

        MsgDetailComponent build();
    }
}
