// Stand-in for the MVPArms framework (com.jess.arms), not served: only the members this app calls.
package com.jess.arms.mvp;

/** A screen's data layer. */
public interface IModel {
    void onDestroy();
}
