/*
 * Declares injection for ServiceFragment; its Builder chains a BlankContract.View2 and the
 * AppComponent, and build returns the component that injects the fragment.
 */
package com.tortetia.zhijia.di.component;

import com.tortetia.zhijia.mvp.contract.BlankContract;
import com.tortetia.zhijia.mvp.ui.fragment.ServiceFragment;
import com.jess.arms.di.component.AppComponent;

public interface ServiceFragmentComponent {
    void inject(ServiceFragment fragment);

    interface Builder {
        Builder view(BlankContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        ServiceFragmentComponent build();
    }
}
