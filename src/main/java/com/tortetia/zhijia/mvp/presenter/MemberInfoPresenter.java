/*
 * Shows a vehicle binding and removes a member from it through the model's bind-vehicle request.
 * setVehicle must be called first: it stores the binding and the vehicle state that removeMember
 * reads for the user id and vehicle id, and it shows the binding on the view. removeMember shows a
 * loading indicator while the request runs. On success it closes the view and broadcasts a removal
 * event; otherwise the failure is reported through the view or the injected error handler.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.VehicleBinderContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class MemberInfoPresenter extends BasePresenter<VehicleBinderContract.Model, VehicleBinderContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Set by setVehicle and read by removeMember through getId, so it must be non-null before
     * removeMember runs.
     */
    private VehicleStateBean vehicleState;
    private VehicleBinderBean vehicleBinder;

    @Inject
    public MemberInfoPresenter(VehicleBinderContract.Model model, VehicleBinderContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The Disposable parameter is unused; the signature fits the doOnSubscribe lambda, and throws
     * Exception matches the Rx callback types.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Both values are kept for removeMember, but only the binding is passed to the view.
     */
    public void setVehicle(VehicleBinderBean bean, VehicleStateBean vehicleState){
        this.vehicleBinder = bean;
        this.vehicleState = vehicleState;
        mRootView.showVehicleBinder(bean);
    }

    public void removeMember() {
        // Both ids become strings by concatenation with an empty string, e.g. uid 42 becomes "42".
        // doOnSubscribe runs under the later subscribeOn(mainThread), so the loading indicator
        // appears on the main thread while the request subscribes on the io scheduler.
        // bindToLifecycle drops the result if the view goes away, and doAfterTerminate hides the
        // indicator after success or error.
        mModel.bindVehicle("" + vehicleBinder.getUid(), "" + vehicleState.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    private void handleResponse(BaseResponse baseResponse) {
                        // On success the view closes itself first and then the
                        // "remove_member_success" event is posted with an empty payload. Otherwise
                        // the server message is shown and the view stays open.
                        if (baseResponse.isSuccessed()) {
                            mRootView.killMyself();
                            EventBus.getDefault().post("", "remove_member_success");
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }

    public VehicleBinderBean getVehicleBinder() {
        return vehicleBinder;
    }
}
