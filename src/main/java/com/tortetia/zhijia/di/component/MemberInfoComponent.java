/*
 * Declares injection for MemberInfoActivity, with a builder chaining a VehicleBinderContract.View2
 * and the AppComponent before build returns the component that injects the activity.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleBinderContract;
import com.tortetia.zhijia.mvp.ui.activity.MemberInfoActivity;
import com.jess.arms.di.component.AppComponent;

public interface MemberInfoComponent {

    void inject(MemberInfoActivity memberInfoActivity);

    interface MemberInfoBuilder{

        MemberInfoBuilder view(VehicleBinderContract.View2 view);

        MemberInfoBuilder appComponent(AppComponent appComponent);

        MemberInfoComponent build();

    }
}
