package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BlankContract;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c_2;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Clears its own references only after the base method has run.
 */
public class ServicePresenter extends BasePresenter<BlankContract.Model, BlankContract.View2> {
    RxErrorHandler rxErrorHandler;
    Application application;
    c_2 imageLoader;
    d appManager;

    public ServicePresenter(BlankContract.Model model, BlankContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void a() {
        // Call the base method first, then drop the fields this presenter holds, so none of them
        // outlive it.
        super.a();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
