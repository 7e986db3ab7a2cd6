// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.base;

import android.support.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

/** Implemented by the Application: gives the app-wide component. */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
