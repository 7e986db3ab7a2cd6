/*
 * Sends one edited vehicle field to the model and, when the server accepts it, hands the edited
 * text back to the calling screen and closes it. updateVehicle picks which parameter slot of
 * submitVehicleInfo carries the content based on the flag. It then subscribes with the loading
 * indicator shown at subscription and hidden after the request ends. A success also posts an
 * event-bus notice and sets the current activity's result before the view finishes. The injected
 * collaborators are released in onDestroy after the base teardown.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tortetia.zhijia.mvp.contract.VehicleSaveContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * Field injection fills the four annotated fields after the injected constructor runs, so they are
 * not yet set inside the constructor.
 */
public class FillInEquipmentInfoDetailPresenter extends BasePresenter<VehicleSaveContract.Model, VehicleSaveContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FillInEquipmentInfoDetailPresenter(VehicleSaveContract.Model model, VehicleSaveContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The disposable is ignored; the parameter exists only so the method fits the doOnSubscribe
     * callback shape.
     */
    private void showLoading(Disposable disposable) {
        mRootView.showLoading();
    }

    private void hideLoading() {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing runs after the base teardown, and any callback still running after destroy
        // would see these fields as null.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void updateVehicle(VehicleStateBean vehicleState, String content, int flag) {
        // A null vehicle ends the call before any request or loading indicator.
        if (vehicleState == null) {
            return;
        }

        // Stays null for any flag other than the four below, so an unknown flag sends nothing and
        // leaves the screen open.
        Observable<BaseResponse> observable = null;

        // the request code decides which field of the vehicle receives the content
        switch (flag) {
            // The flag picks the slot after the id: 1001 fills slot 1, 1004 slot 3, 1007 slot 7
            // and 1008 slot 8. For example, flag 1008 with "A1" sends the id, seven nulls, "A1",
            // then one null.
            case 1001:
                observable = mModel.submitVehicleInfo(vehicleState.getId() + "", content, null, null, null, null, null, null, null, null);
                break;
            case 1004:
                observable = mModel.submitVehicleInfo(vehicleState.getId() + "", null, null, content, null, null, null, null, null, null);
                break;
            case 1008:
                observable = mModel.submitVehicleInfo(vehicleState.getId() + "", null, null, null, null, null, null, null, content, null);
                break;
            case 1007:
                observable = mModel.submitVehicleInfo(vehicleState.getId() + "", null, null, null, null, null, null, content, null, null);
                break;
        }

        if (observable != null) {
            // The first subscribeOn runs the request on the io scheduler. The later subscribeOn
            // makes the doOnSubscribe loading call run on the main thread. Results arrive on the
            // main thread, and the lifecycle binding disposes the request when the view ends.
            observable.subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(() -> hideLoading())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // The result must be set before killMyself so the caller receives
                            // RESULT_OK and the "extra_content" text when this activity finishes.
                            if (baseResponse.isSuccessed()) {
                                Intent intent = new Intent();
                                intent.putExtra("extra_content", content);
                                EventBus.getDefault().post(true, "update_data");
                                appManager.getCurrentActivity().setResult(Activity.RESULT_OK, intent);
                                mRootView.killMyself();
                            } else {
                                // A rejected save only shows the server message, and the screen
                                // stays open.
                                mRootView.showMessage(baseResponse.getMessage());
                            }
                        }
                    });
        }
    }
}
