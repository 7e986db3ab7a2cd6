/*
 * Backs the vehicle settings screen for the users bound to one vehicle. setVehicleState stores the
 * vehicle and tells the view whether to refresh from its manageable flag. initBinderAdapter binds
 * the adapter to the shared binders list. loadBinders fetches the bound users, separates the one
 * marked manageable (the manager) from the rest, and updates the count, the remove control and the
 * manager details. The open methods start the member-info, bind-record and transfer pages with the
 * vehicle and either a binder or the list. unbindVehicle deletes the binding and restarts
 * MainActivity on a fresh task. vehicleState must be set before loadBinders and unbindVehicle,
 * which read its id.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.tortetia.zhijia.mvp.contract.BinderListContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetBindersResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.BindRecordActivity;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.tortetia.zhijia.mvp.ui.activity.MemberInfoActivity;
import com.tortetia.zhijia.mvp.ui.activity.TransferAdminActivity;
import com.tortetia.zhijia.mvp.ui.adapter.VehicleBinderAdapter;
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

//"车辆设置"的presenter层
public class AdminSettingPresenter extends BasePresenter<BinderListContract.Model, BinderListContract.View2> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    private VehicleStateBean vehicleState;
    private VehicleBinderAdapter binderAdapter;
    /**
     * Holds only the users that are not the manager. It is created by initBinderAdapter or by the
     * first successful response, and each successful load with data clears and refills it in
     * place, so the adapter built on it sees the same list.
     */
    private List<VehicleBinderBean> binders;
    /**
     * The last binder whose getManageable() is true. It is kept across loads and stays null until
     * a response contains one.
     */
    private VehicleBinderBean manageBinder;//车辆管理者

    //完成初始化mvp对象
    public AdminSettingPresenter(BinderListContract.Model model, BinderListContract.View2 rootView) {
        super(model, rootView);
    }

    //页面销毁（disposable，引用置空，避免内存泄露）
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    //设置设备
    public void setVehicleState(VehicleStateBean state) {
        this.vehicleState = state;
        if (this.vehicleState != null) {
            // The view receives the vehicle's manageable flag directly as the refresh switch.
            mRootView.showRefreshing(this.vehicleState.isManageable());
        }
    }

    //初始化绑定者Adapter
    public void initBinderAdapter() {
        // Reusing an existing list keeps the data from an earlier load, while each call builds a
        // new adapter and replaces the listener and the view's adapter.
        if (binders == null) {
            binders = new ArrayList<>();
        }
        binderAdapter = new VehicleBinderAdapter(binders);
        binderAdapter.setListener(vehicleBinder -> openMemberInfo(vehicleBinder));
        mRootView.setBinderAdapter(binderAdapter);
    }

    //加载绑定者信息网络请求
    public void loadBinders() {
        // The request runs on the io scheduler. showBindersLoading runs on the main thread because
        // of the later subscribeOn(mainThread), and doAfterTerminate hides the indicator after
        // both success and error.
        mModel.getBinders("" + vehicleState.getId()).subscribeOn(Schedulers.io())//发射事件在io进行
                .doOnSubscribe(disposable -> {showBindersLoading(disposable);})//开始网络请求
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())//接收网络返回事件在主线程
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//在view显示周期绑定网络请求生命周期
                .doAfterTerminate(() -> {hideBindersLoading();})//结束网络请求
                .subscribe(new ErrorHandleSubscriber<GetBindersResponse>(errorHandler){
                    @Override
                    public void onNext(GetBindersResponse response) {
                        //处理返回数据
                        handleBindersResponse(response);
                    }
                    //处理返回数据
                    public void handleBindersResponse(GetBindersResponse response) {
                        if (response.isSuccessed()) {
                            if (binders == null) {
                                binders = new ArrayList<>();
                            }
                            // A null data field leaves the previous lists untouched. An empty list
                            // clears the binders but keeps the previous manager.
                            if (response.getData() != null) {
                                binders.clear();
                                if (response.getData().size() > 0) {
                                    for (VehicleBinderBean b : response.getData()) {
                                        // Example: data [A manageable, B, C] gives manageBinder A
                                        // and binders [B, C]. If two entries are manageable, the
                                        // later one is kept.
                                        if (b.getManageable()) {
                                            manageBinder = b;
                                        } else {
                                            binders.add(b);
                                        }
                                    }
                                }
                            }
                            // The count is toggled and the adapter refreshed only if
                            // initBinderAdapter has run before the response arrives.
                            if (binderAdapter != null) {
                                if (binders != null && binders.size() > 0) {
                                    mRootView.showBinderCount(View.VISIBLE);
                                } else {
                                    mRootView.showBinderCount(View.GONE);
                                }
                                binderAdapter.setVehicles(binders);
                            }
                            // The remove control is shown only when other users are bound and the
                            // current user may manage the vehicle.
                            if (binders != null && binders.size() > 0 && vehicleState.isManageable()) {
                                mRootView.removeBinder(View.VISIBLE);
                            } else {
                                mRootView.removeBinder(View.GONE);
                            }
                            // Called on every successful load, even when manageBinder is still
                            // null.
                            mRootView.showBinderDetail(manageBinder);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    //开启管理的用户信息
    private void openMemberInfo(VehicleBinderBean binder) {
        // Uses the current activity as the context, while the other open methods use the
        // Application. extra_from_where is 2 here and 1 in openAdminInfo.
        Intent intent = new Intent(appManager.getCurrentActivity(), MemberInfoActivity.class);
        intent.putExtra("extra_from_where", 2);
        intent.putExtra("extra_binder", binder);
        intent.putExtra("extra_equipment", vehicleState);
        mRootView.launchActivity(intent);
    }

    //管理员信息页
    public void openAdminInfo() {
        Intent intent = new Intent(application, MemberInfoActivity.class);
        intent.putExtra("extra_from_where", 1);
        // manageBinder stays null until a load has found a manager.
        intent.putExtra("extra_binder", manageBinder);
        intent.putExtra("extra_equipment", vehicleState);
        mRootView.launchActivity(intent);
    }

    //绑定记录页
    public void openBindRecord() {
        Intent intent = new Intent(application, BindRecordActivity.class);
        intent.putExtra("extra_equipment", vehicleState);
        mRootView.launchActivity(intent);
    }

    //转让管理员信息页
    public void openTransferAdmin() {
        Intent intent = new Intent(application, TransferAdminActivity.class);
        intent.putExtra("extra_equipment", vehicleState);
        // Only the non-manager users are passed. The cast holds because this class creates binders
        // only as an ArrayList, and the value is null if neither initBinderAdapter nor a
        // successful load has run.
        intent.putParcelableArrayListExtra("extra_members", (ArrayList<VehicleBinderBean>) binders);
        mRootView.launchActivity(intent);
    }

    //显示解绑进度条
    private void showUnbindLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    //隐藏解绑进度条
    private void hideUnbindLoading() throws Exception {
        mRootView.hideLoading();
    }

    //显示获取设备绑定列表进度条
    private void showBindersLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    //隐藏获取设备绑定列表进度条
    private void hideBindersLoading() throws Exception {
        mRootView.hideLoading();
    }

    //解绑设备
    public void unbindVehicle() {
        // Follows the same thread and loading pattern as loadBinders, with the unbind indicator
        // methods.
        mModel.deleteBinder("" + vehicleState.getId()).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {showUnbindLoading(disposable);})//进度条显示 开始
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())//接收网络返回事件在主线程
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//在view显示周期绑定网络请求生命周期
                .doAfterTerminate(() -> {hideUnbindLoading();})//进度条显示 结束
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler){
                    @Override
                    public void onNext(BaseResponse response) {
                        //处理返回数据
                        handleUnbindResponse(response);
                    }
                    //处理返回数据
                    public void handleUnbindResponse(BaseResponse response) {
                        //解绑及返回主界面
                        if (response.isSuccessed()) {
                            Intent intent = new Intent(application, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so after unbinding, back navigation cannot return to this
                            // vehicle's screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mRootView.launchActivity(intent);
                        } else {
                            //提示失败信息
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    //加载设备管理员显示
    public void updateAdminVisibility() {
        // Without a vehicle the status view is left as it is.
        if (vehicleState != null) {
            mRootView.showBinderStatus(vehicleState.isManageable() ? View.VISIBLE : View.GONE);
        }
    }
}
