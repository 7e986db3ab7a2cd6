/*
 * Presenter that pairs the blank contract's model with its second view type and adds nothing
 * beyond the base presenter's lifecycle. Its onDestroy lets go of the four framework references it
 * holds.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BlankContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ServicePresenter extends BasePresenter<BlankContract.Model, BlankContract.View2> {
    RxErrorHandler rxErrorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public ServicePresenter(BlankContract.Model model, BlankContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the references are set to null so this presenter no
        // longer holds them after destruction.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
