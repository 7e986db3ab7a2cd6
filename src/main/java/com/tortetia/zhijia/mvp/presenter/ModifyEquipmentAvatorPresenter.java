/*
 * Builds the avatar picker. loadAvators fills a list with five fixed mipmap resource ids, wraps
 * the list in an adapter built with the injected Application, and hands that adapter to the view.
 * onDestroy nulls the Application, so loadAvators must run before it.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.contract.AvatorContract;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterAvator;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ModifyEquipmentAvatorPresenter extends BasePresenter<AvatorContract.Model, AvatorContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    AdapterAvator avatorAdapter;

    /**
     * Grows by five ids on each loadAvators call and is never cleared, so a second call leaves ten
     * entries in the list handed to the new adapter.
     */
    List<Integer> avatorIds = new ArrayList<>();

    @Inject
    public ModifyEquipmentAvatorPresenter(AvatorContract.Model model, AvatorContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void loadAvators() {
        avatorIds.add(R.mipmap.avator_header1);
        avatorIds.add(R.mipmap.avator_header2);
        avatorIds.add(R.mipmap.avator_header3);
        avatorIds.add(R.mipmap.avator_header4);
        avatorIds.add(R.mipmap.avator_header5);
        avatorAdapter = new AdapterAvator(mApplication, avatorIds);
        mRootView.setAvatorAdapter(avatorAdapter);
    }
}
