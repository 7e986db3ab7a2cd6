package com.tortetia.zhijia.app;

public final class PresenterInjector<P extends com.jess.arms.mvp.b_2> {

    public static <P extends com.jess.arms.mvp.b_2> void bindPresenter(BaseActivity<P> activity, final P presenter){
        activity.presenter = presenter;
    }
}
