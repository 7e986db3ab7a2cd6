/*
 * A presenter with no behaviour of its own: it holds four framework objects set on it after
 * construction, and on destroy it runs the base cleanup and then drops them.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VacantContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WXPayEntryPresenter extends BasePresenter<VacantContract.Model, VacantContract.View2> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    public WXPayEntryPresenter(VacantContract.Model model, VacantContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first; the fields are nulled afterwards, so nothing may use them
        // once this has returned.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
