/*
 * Declares injection for MsgAssistantActivity; the Builder chains a MsgAssistantContract.View2 and
 * the AppComponent, and build returns the component whose inject fills the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.MsgAssistantContract;
import com.tortetia.zhijia.mvp.ui.activity.MsgAssistantActivity;
import com.jess.arms.di.component.AppComponent;

public interface MsgAssistantComponent {

    void inject(MsgAssistantActivity fragment);

    interface Builder {

        Builder view(MsgAssistantContract.View2 view);


        Builder appComponent(AppComponent appComponent);


        MsgAssistantComponent build();
    }

}
