/*
 * Lists the binding records of one vehicle and lets the user permit or refuse each one. setVehicle
 * stores the vehicle, lazily creates the record list and a single adapter whose refuse and permit
 * callbacks call changeBindState, gives the adapter to the view once, and then loads the records.
 * changeBindState sends the binder uid, vehicle id and a state code to the model, and on success
 * reloads the whole list instead of editing one row. loadBindRecords refills the same list
 * instance and hands it to the adapter again.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;

import com.tortetia.zhijia.mvp.contract.BindRecordContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetBinderRecordResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVBindRecords;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BindRecordPresenter extends BasePresenter<BindRecordContract.Model, BindRecordContract.View2> {
    /**
     * These fields are not assigned here; application must be set before the first setVehicle,
     * because the adapter is built with it.
     */
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;
    private VehicleStateBean vehicle;
    /**
     * Built on the first setVehicle with that call's vehicle and reused afterwards, so later calls
     * change the vehicle used by requests but not the one the adapter was given.
     */
    private AdapterRVBindRecords bindRecordAdapter;
    /**
     * One list object is reused for every load, and is cleared and refilled each time.
     */
    private List<VehicleBinderBean> bindRecords;

    public BindRecordPresenter(BindRecordContract.Model model, BindRecordContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void setVehicle(VehicleStateBean vehicle) {
        this.vehicle = vehicle;
        // The lazy checks let setVehicle be called again without adding a second adapter or
        // listener; each call still triggers a fresh load.
        if (bindRecords == null) {
            bindRecords = new ArrayList<>();
        }
        if (bindRecordAdapter == null) {
            bindRecordAdapter = new AdapterRVBindRecords(application, this.vehicle);
            bindRecordAdapter.setListener(new AdapterRVBindRecords.OnRecordActionListener() {
                @Override
                public void onRefuse(VehicleBinderBean vehicleBinderBean, int position) {
                    // Refusing sends state 1 and permitting sends state 0.
                    changeBindState(1, vehicleBinderBean, position);
                }

                @Override
                public void onPermit(VehicleBinderBean vehicleBinderBean, int position) {
                    changeBindState(0, vehicleBinderBean, position);
                }
            });
            mRootView.setRecordAdapter(bindRecordAdapter);
        }
        loadBindRecords();
    }

    private void changeBindState(int state, VehicleBinderBean vehicleBinderBean, int position) {
        // The uid and vehicle id are sent as strings. On success, the row changes by reloading
        // every record, and on failure the list stays as it was.
        mModel.deleteBindRecord(vehicleBinderBean.getUid() + "", vehicle.getId() + "", state)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showChangeLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideChangeLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse t) {
                        if (t.isSuccessed()) {
                            loadBindRecords();
                        } else {
                            mRootView.showMessage(t.getMessage());
                        }
                    }
                });
    }

    private void showChangeLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Requires a vehicle. The list and adapter must already exist, which setVehicle guarantees,
     * because the success path uses both.
     */
    private void loadBindRecords() {
        mModel.getBindRecords(vehicle.getId() + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideLoadLoading)
                .subscribe(new ErrorHandleSubscriber<GetBinderRecordResponse>(errorHandler) {
                    @Override
                    public void onNext(GetBinderRecordResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(GetBinderRecordResponse t) {
                        if (t.isSuccessed()) {
                            // Clearing first makes a reload replace the records instead of
                            // appending to them. Null or empty data leaves the list empty.
                            bindRecords.clear();
                            if (t.getData() != null && t.getData().size() > 0) {
                                bindRecords.addAll(t.getData());
                            }
                            // The adapter gets the list even when it is empty, so the view can
                            // show no rows after the last record is removed.
                            bindRecordAdapter.setRecords(bindRecords);
                        } else {
                            // A failed load keeps the previous records on screen and shows only
                            // the server message.
                            mRootView.showMessage(t.getMessage());
                        }
                    }
                });
    }

    private void showLoadLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void hideChangeLoading() throws Exception {
        mRootView.hideLoading();
    }
}
