/*
 * Lets the user pick one of a vehicle's binders and, after confirming in a dialog, sends a request
 * through the model's addBinder call with that binder's uid, the vehicle id and the binder's
 * display name. setData supplies the vehicle and the binder list. initAdapter builds the list
 * adapter, whose item clicks open the confirm dialog. A successful response restarts MainActivity
 * in a fresh task; a failed one shows the response message. A loading indicator is shown while the
 * request runs.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.contract.BinderSelectContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.tortetia.zhijia.mvp.ui.adapter.VehicleBinderAdapter;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class TransferAdminPresenter extends BasePresenter<BinderSelectContract.Model, BinderSelectContract.View2> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;
    /**
     * Set by setData. transferAdmin reads its id, so setData must run before any confirm.
     */
    private VehicleStateBean vehicleState;
    private ArrayList<VehicleBinderBean> binders;
    /**
     * Built in initAdapter, which gives it the binders list as it stands at that moment.
     */
    private VehicleBinderAdapter adapter;


    public TransferAdminPresenter(BinderSelectContract.Model model, BinderSelectContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Both ids are converted to strings for the model call. The first subscribeOn sends the
     * request to the io scheduler. The second one, placed after doOnSubscribe, makes the loading
     * call run on the main thread. Results arrive on the main thread, the stream is bound to the
     * view's lifecycle, and errors go to errorHandler through ErrorHandleSubscriber.
     */
    private void transferAdmin(VehicleBinderBean binder) {
        ((BinderSelectContract.Model) mModel)
                .addBinder(binder.getUid() + "", vehicleState.getId() + "", AppUtils.getBinderName(binder))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils
                        .bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(BaseResponse response) {
                        // NEW_TASK together with CLEAR_TASK removes the existing activities before
                        // MainActivity starts, so the user cannot go back to this screen. On
                        // failure the screen stays open and only the message is shown.
                        if (response.isSuccessed()) {
                            Intent intent = new Intent(application, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ((BinderSelectContract.View2) mRootView).launchActivity(intent);

                        } else {
                            ((BinderSelectContract.View2) mRootView).showMessage(response.getMessage());
                        }

                    }
                });
    }

    /**
     * The Disposable parameter and the throws clause fit the RxJava callbacks that call this
     * method; the disposable itself is not used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Runs from doAfterTerminate, so it follows both success and error.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        // After the base cleanup the framework references are dropped; any dialog or response
        // callback that reaches application after this point would fail.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * An empty list is supplied if setData has not run, so the adapter is never given null. A
     * later setData changes only the field, not this adapter.
     */
    public void initAdapter(FragmentManager fragmentManager) {
        if (binders == null) {
            binders = new ArrayList<>();
        }
        adapter = new VehicleBinderAdapter(binders);
        adapter.setListener(binderBean -> showTransferDialog(fragmentManager, binderBean));
        mRootView.setBinderAdapter(adapter);

    }


    /**
     * Only stores the two references; it does not check them or update an adapter that is already
     * built.
     */
    public void setData(VehicleStateBean vehicle_info, ArrayList<VehicleBinderBean> object) {
        vehicleState = vehicle_info;
        binders = object;
    }

    /**
     * The binder's display name is filled into the formatted message. Confirm dismisses the dialog
     * and then sends the request; cancel only dismisses it.
     */
    private void showTransferDialog(FragmentManager fragmentManager, VehicleBinderBean binder) {
        DyDialog.
                init().
                setLayoutId(R.layout.layout_dialog_msg_ios).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                        holder.setText(R.id.tv_dialog_tittle, application.getString(R.string.msg_transfer_admin));
                        holder.setText(R.id.tv_dialog_content, String.format(application.getResources().getString(R.string.format_msg_transfer_admin),AppUtils.getBinderName(binder)));

                        holder.setOnClickListener(R.id.tv_cancel, view1 -> dismissDialog(dialog, view1));
                        holder.setOnClickListener(R.id.tv_confirm, view1 -> {
                            confirmTransfer(dialog, binder, view1);
                        });

                    }

                    private void confirmTransfer(BaseDyDialog dialog, VehicleBinderBean binder, View view) {
                        dialog.dismiss();
                        transferAdmin(binder);
                    }

                    private void dismissDialog(BaseDyDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).
                setDimAmount(0.5f).
                setMargin(30).
                setOutCancel(false).
                show(fragmentManager);
    }

}
