/*
 * Assigns a presenter to a BaseActivity's protected field, which is reachable because both classes
 * share this package.
 */
package com.tortetia.zhijia.app;

public final class PresenterInjector<P extends com.jess.arms.mvp.IPresenter> {

    public static <P extends com.jess.arms.mvp.IPresenter> void bindPresenter(BaseActivity<P> activity, final P presenter){
        activity.presenter = presenter;
    }
}
