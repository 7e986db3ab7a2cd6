/*
 * Loads and shows the region fence of one vehicle and opens the two fence editing screens for it.
 * setEquipment stores the vehicle, and loadRegionFence and both navigation methods do nothing
 * until it is set. A loaded fence is kept in regionFence and shown, while a successful reply with
 * no data shows a not-set label instead.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.contract.RegionFenceContract;
import com.tortetia.zhijia.mvp.model.entity.GetAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.RegionFenceBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.AdRegionFenceModifyActivity;
import com.tortetia.zhijia.mvp.ui.activity.FenceModifyActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FenceSettingPresenter extends BasePresenter<RegionFenceContract.Model, RegionFenceContract.View2> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    private VehicleStateBean vehicleState;
    /**
     * Set only from a successful reply that carries data; a reply without data leaves any earlier
     * value in place.
     */
    private RegionFenceBean regionFence;

    public FenceSettingPresenter(RegionFenceContract.Model model, RegionFenceContract.View2 rootView) {
        super(model, rootView);
    }

    // No loading indicator is shown when this request starts
    private static void showLoading(Disposable disposable) throws Exception {
    }

    /**
     * Runs after the request completes or fails, even though no loading state was shown at the
     * start.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void setEquipment(VehicleStateBean vehicleState) {
        this.vehicleState = vehicleState;
    }

    public void loadRegionFence() {
        if (vehicleState != null) {
            // The later subscribeOn(mainThread) makes doOnSubscribe run on the main thread, while
            // the request itself runs on an IO thread. Results are delivered on the main thread,
            // and the subscription follows the view's lifecycle.
            mModel.getRegionFence(vehicleState.getId() + "")
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(() -> hideLoading())
                    .subscribe(new ErrorHandleSubscriber<GetAdRegionFenceResponse>(errorHandler) {
                        @Override
                        public void onNext(GetAdRegionFenceResponse response) {
                            handleResponse(response);
                        }

                        public void handleResponse(GetAdRegionFenceResponse response) {
                            if (response.isSuccessed()) {
                                if (response.getData() != null) {
                                    regionFence = response.getData();
                                    mRootView.showRegionFence(regionFence);
                                } else {
                                    mRootView.showRegionName(application.getString(R.string.no_set));
                                }
                            } else {
                                // A failed reply shows the server message and leaves the current
                                // display unchanged.
                                mRootView.showMessage(response.getMessage());
                            }
                        }
                    });
        }
    }

    public void gotoFenceActivity() {
        if (vehicleState != null) {
            Intent intent = new Intent(application, FenceModifyActivity.class);
            // Both editing screens receive the vehicle under the same extra key, so each reads it
            // the same way.
            intent.putExtra("extra_equipment", vehicleState);
            mRootView.launchActivity(intent);
        }
    }

    public void gotoRegionFenceActivity() {
        if (vehicleState != null) {
            Intent intent = new Intent(application, AdRegionFenceModifyActivity.class);
            intent.putExtra("extra_equipment", vehicleState);
            mRootView.launchActivity(intent);
        }
    }
}
