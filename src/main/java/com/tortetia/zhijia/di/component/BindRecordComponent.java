/*
 * Declares injection for BindRecordActivity: the builder chains a BindRecordContract.View2 and the
 * AppComponent, and build returns the component whose inject supplies the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BindRecordContract;
import com.tortetia.zhijia.mvp.ui.activity.BindRecordActivity;
import com.jess.arms.di.component.AppComponent;

public interface BindRecordComponent {
    void inject(BindRecordActivity activity);

    interface BindRecordComponentBuilder{

        BindRecordComponentBuilder view(BindRecordContract.View2 view);

        BindRecordComponentBuilder appComponent(AppComponent appComponent);

        BindRecordComponent build();

    }
}
