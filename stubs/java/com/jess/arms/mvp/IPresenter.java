// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.mvp;

/** A screen's presenter. */
public interface IPresenter {
    void onStart();

    void onDestroy();
}
