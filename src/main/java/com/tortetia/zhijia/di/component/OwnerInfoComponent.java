/*
 * Declares injection for OwnerInfoFragment: the builder interface chains a UserInfoContract.View2
 * and the AppComponent, and build returns the component whose inject supplies the fragment's
 * dependencies.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.UserInfoContract;
import com.tortetia.zhijia.mvp.ui.fragment.OwnerInfoFragment;
import com.jess.arms.di.component.AppComponent;

public interface OwnerInfoComponent {
    void inject(OwnerInfoFragment fragment);

    interface OwnerInfoComponentBuilderInterface{

        OwnerInfoComponentBuilderInterface view(UserInfoContract.View2 view);

        OwnerInfoComponentBuilderInterface appComponent(AppComponent appComponent);

        OwnerInfoComponent build();

    }
}
