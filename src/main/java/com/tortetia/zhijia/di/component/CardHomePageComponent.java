/*
 * Declares injection for CardHomePageFragment; its Builder chains a VehicleStateContract.View2 and
 * the AppComponent, and build gives the component that injects the fragment.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.VehicleStateContract;
import com.tortetia.zhijia.mvp.ui.fragment.CardHomePageFragment;
import com.jess.arms.di.component.AppComponent;

public interface CardHomePageComponent {

    void inject(CardHomePageFragment fragment);

    interface Builder {

        Builder view(VehicleStateContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        CardHomePageComponent build();

    }

}
