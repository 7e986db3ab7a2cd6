/*
 * Presenter for the status screen of one selected electric bike. bindVehicleAndMap stores the
 * vehicle in mVehicle, shows it, and asks for location permission; a granted request starts the
 * location client, whose fixes are kept in mLocation. mVehicle is then replaced or changed in
 * place by push messages, vehicle-list refreshes and lock/acc command results, and each change is
 * redrawn through mRootView. Most methods dereference mVehicle, so bindVehicleAndMap must run
 * before them. Network calls show a loading view when they are subscribed and hide it after they
 * end; command state is also recorded in the static fields of CurOrderBikeBean.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.manager.LocationManager;
import com.tortetia.zhijia.app.manager.ShareManager3;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.contract.VehicleMapContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.GetQrCodeResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.MsgVehicleStateBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeDetailActivity;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeReportActivity;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.FenceModifyActivity;
import com.tortetia.zhijia.mvp.ui.fragment.BottomDialogFragment;
import com.tortetia.zhijia.mvp.ui.fragment.BottomShareDialog;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class EleBikeStatusPresenter extends BasePresenter<VehicleMapContract.Model, VehicleMapContract.View2> {

    /**
     * Passed to every ErrorHandleSubscriber and permission request below; onDestroy sets it to
     * null.
     */
    RxErrorHandler mErrorHandler;
    Application mApplication;
    com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    com.jess.arms.integration.AppManager mAppComponent;
    /**
     * Created lazily on the first granted location permission. startLocation and stopLocation do
     * nothing while it is still null.
     */
    LocationManager mLocationHelper;
    /**
     * Last fix whose error code was 0; null until the first one arrives. showCurrentLocation and
     * navigateToRoute read it.
     */
    private AMapLocation mLocation;
    private AMap mAMap;
    /**
     * Selected vehicle. It is replaced by updateVehicle, updateVehicleFromList and
     * requestVehicleList, and its state object is changed in place by push messages and command
     * results.
     */
    private VehicleStateBean mVehicle;
    LatLngBounds.Builder mBoundsBuilder;
    /**
     * A null fix is ignored and a fix with a nonzero error code is only logged, so mLocation and
     * the map change only on successful fixes.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    mLocation = aMapLocation;
                    mRootView.showLocation(mLocation);//显示地图上定位结果
                    // Passes the new fix together with the selected vehicle, so the view can place
                    // the user relative to the bike.
                    mRootView.showVehicleLocation(aMapLocation, mVehicle);
                } else {
                    //记录定位错误码和错误信息
                    com.jess.arms.utils.LogUtils.debugInfo("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Last share dialog shown by showShareDialog, kept so dismissShareDialog can close it from the
     * share actions; null until the first dialog appears.
     */
    private BottomDialogFragment mShareDialog;


    public EleBikeStatusPresenter(VehicleMapContract.Model model, VehicleMapContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Runs in doOnSubscribe. Because subscribeOn(mainThread) comes after it in the chain, the
     * loading view is shown on the main thread, while the request itself runs on the io scheduler.
     */
    private void showLoadingForVehicleList(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showLoadingForQrCode(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Before a command is sent, hides the progress bar and marks mVehicle as the vehicle with a
     * command in flight in the static CurOrderBikeBean fields.
     */
    private void showLoadingForOrder(Disposable disposable) throws Exception {
        mRootView.showProgress(false);
        mRootView.showLoading();
        CurOrderBikeBean.curOrderBike = mVehicle;
        CurOrderBikeBean.isOrding = true;
    }

    private void hideLoadingAfterVehicleList() throws Exception {
        mRootView.hideLoading();
    }

    private void hideLoadingAfterQrCode() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Runs through doAfterTerminate after onNext or onError. It restores the progress bar, clears
     * the in-flight flag, and posts mVehicle under the "update_order_view" tag so subscribers can
     * redraw.
     */
    private void hideLoadingAfterOrder() throws Exception {
        mRootView.showProgress(true);//恢复进度条显示
        mRootView.hideLoading();
        CurOrderBikeBean.isOrding = false;
        EventBus.getDefault().post(mVehicle, "update_order_view");
    }

    /**
     * Releases the location client first, then drops this presenter's references to its
     * collaborators.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLocationHelper != null) {
            mLocationHelper.destroy();
        }
        this.mLocation = null;
        this.mBoundsBuilder = null;
        this.mErrorHandler = null;
        this.mAppComponent = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Fetches QR content for the selected vehicle's id, renders it as a 400 by 400 bitmap and
     * shows it in a bottom share dialog. A failed response shows the server message. A successful
     * response with no data or empty content shows nothing. mVehicle must be non-null.
     */
    public void showShareDialog(FragmentManager fm, Activity activity) {
        mModel.getQrCode("" + mVehicle.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForQrCode(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideLoadingAfterQrCode())
                .subscribe(new ErrorHandleSubscriber<GetQrCodeResponse>(mErrorHandler) {
                    @Override
                    public void onNext(GetQrCodeResponse getQrCodeResponse) {
                        handleQrCodeResponse(getQrCodeResponse);
                    }

                    public void handleQrCodeResponse(GetQrCodeResponse getQrCodeResponse) {

                        if (getQrCodeResponse.isSuccessed()) {
                            if (getQrCodeResponse.getData() != null
                                    && !TextUtils.isEmpty(getQrCodeResponse.getData().getContent())) {
                                Bitmap bitmapToShare = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(
                                        getQrCodeResponse.getData().getContent(), 400, 400, null);
                                // The tag set here must match the one dismissShareDialogFragment
                                // looks up for the cancel button.
                                mShareDialog = BottomShareDialog.create(fm)
                                        .setLayoutRes(R.layout.layout_dialog_share_img)
                                        .setTag("BottomDialogShareApp")
                                        .setViewListener(view -> bindShareButtons(activity, bitmapToShare, fm, view))
                                        .show();
                            }
                        } else {
                            mRootView.showMessage(getQrCodeResponse.getMessage());
                        }
                    }

                    // Wires the dialog's four share targets and its cancel button. Every share
                    // handler uses the same bitmap created for this response.
                    private void bindShareButtons(Activity activity, Bitmap bitmapToShare, FragmentManager fm, View view) {
                        //微信好友
                        view.findViewById(R.id.tv_share_wechat_friend).setOnClickListener(view1 -> shareToWeChatFriend(activity, bitmapToShare, view1));
                        //朋友圈
                        view.findViewById(R.id.tv_share_wechat_space).setOnClickListener(view1 -> shareToMoments(activity, bitmapToShare, view1));
                        //QQ好友
                        view.findViewById(R.id.tv_share_qq).setOnClickListener(view1 -> shareToQQ(bitmapToShare, activity, view1));
                        view.findViewById(R.id.tv_share_qq_space).setOnClickListener(view1 -> shareToQZone(bitmapToShare, activity, view1));
                        view.findViewById(R.id.btn_cancel).setOnClickListener(view12 -> dismissShareDialogFragment(fm, view12));

                    }

                    // This target needs a file path, so the bitmap is saved first, with no storage
                    // permission request. An empty path from saveQrImage shows a failure message
                    // instead of sharing.
                    private void shareToQZone(Bitmap bitmapToShare, Activity activity, View view1) {
                        String imgPath = AppUtils.saveQrImage(bitmapToShare);
                        if (!TextUtils.isEmpty(imgPath)) {
                            ShareManager3.shareImageToQZone(activity, bitmapToShare, imgPath, mRootView.getShareListener());
                        } else {
                            mRootView.showMessage("分享图片保存失败");
                        }
                    }

                    // Finds the dialog through the fragment manager by its tag instead of using
                    // mShareDialog, so it works even if that field points at another dialog.
                    private void dismissShareDialogFragment(FragmentManager fm, View view12) {
                        Fragment fragment = fm.findFragmentByTag("BottomDialogShareApp");
                        if (fragment != null) {
                            BottomShareDialog bottomDialogFragment = (BottomShareDialog) fragment;
                            bottomDialogFragment.dismiss();
                        }
                    }

                    // Asks for write-external-storage before saving the image file. Both denial
                    // callbacks are empty, so a refusal ends silently.
                    private void shareToQQ(Bitmap bitmapToShare, Activity activity, View view) {
                        com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                String imgPath = AppUtils.saveQrImage(bitmapToShare);
                                if (!TextUtils.isEmpty(imgPath)) {
                                    ShareManager3.shareImageToQQ(activity, bitmapToShare, imgPath, mRootView.getShareListener());
                                } else {
                                    mRootView.showMessage("分享图片保存失败");
                                }
                            }

                            @Override
                            public void onRequestPermissionFailure(List<String> deniedList) {

                            }

                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedList) {

                            }
                        }, mRootView.getRxPermissions(), mErrorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    // Closes the dialog first, then shares the in-memory bitmap directly; no file
                    // is written on this path.
                    private void shareToWeChatFriend(Activity activity, Bitmap bitmapToShare, View view1) {
                        dismissShareDialog();
                        ShareManager3.shareImageToWeChat(activity, bitmapToShare, mRootView.getShareListener());
                    }

                    private void shareToMoments(Activity activity, Bitmap bitmapToShare, View v) {
                        dismissShareDialog();
                        ShareManager3.shareImageToMoments(activity, bitmapToShare, mRootView.getShareListener());
                    }
                });
    }

    /**
     * Applies a pushed state only when the message type is "VEHICLESTATE" and its id matches the
     * selected vehicle. Only the state object is copied, and the status is redrawn without
     * refreshing the map.
     */
    public void onVehicleStateMessage(MsgVehicleStateBean msgVehicleStateBean) {
        if (msgVehicleStateBean == null) {
            return;
        }
        if (msgVehicleStateBean.getType().equals("VEHICLESTATE")) {
            if (mVehicle != null && msgVehicleStateBean.getData().getId() == mVehicle.getId()) {
                mVehicle.setState(msgVehicleStateBean.getData().getState());
                mRootView.showVehicleStatus(mVehicle, false, false);
            }
        }
    }

    /**
     * Ignores updates that carry no state, or that arrive while the selected vehicle has no state
     * yet. For a matching id it copies the state, hides the old marker and draws the track.
     */
    public void onVehicleStateChanged(VehicleStateBean vehicleStateBean) {
        if (mVehicle == null || vehicleStateBean == null) {
            return;
        }
        if (vehicleStateBean.getState() == null) {
            return;
        }
        if (vehicleStateBean.getId() == mVehicle.getId()) {
            if (mVehicle.getState() != null && vehicleStateBean.getState() != null) {
                mVehicle.setState(vehicleStateBean.getState());
                mRootView.hideVehicleMarker(vehicleStateBean);
                mRootView.showVehicleTrack(vehicleStateBean, false);
            }
        }


    }

    /**
     * Entry point for the screen. It draws the vehicle with a map update, then starts the location
     * permission flow, which starts locating when permission is granted.
     */
    public void bindVehicleAndMap(VehicleStateBean vehicle, AMap map) {
        this.mVehicle = vehicle;
        this.mAMap = map;
        updateVehicle(mVehicle, true);
        requestLocationPermission();
    }

    /**
     * A null vehicle is ignored, so the current selection stays. alsoUpdateMap is passed through
     * to the view.
     */
    public void updateVehicle(VehicleStateBean vehicle, boolean alsoUpdateMap) {
        if (vehicle != null) {
            this.mVehicle = vehicle;
            mRootView.showVehicleStatus(mVehicle, true, alsoUpdateMap);
        }
    }

    /**
     * Sends a lock or acc command for the selected vehicle. If AppUtils.isDeviceConnected reports
     * the device as connected, the code is mapped to a command string, for example "LOCKON" to
     * "lock,1", and handed to the parent page over the event bus, and the method returns.
     * Otherwise the raw code goes to the model, and v is rolled back if it fails.
     */
    public void sendLockOrder(String order, ToggleButton v) {
        String requestOrder = "";
        if (AppUtils.isDeviceConnected(mVehicle)) {
            switch (order) {
                case "LOCKON": {
                    requestOrder = "lock,1";
                    break;
                }
                case "LOCKOFF": {
                    requestOrder = "lock,0";
                    break;
                }
                case "ACCON": {
                    requestOrder = "acc,1";
                    break;
                }
                case "ACCOFF": {
                    requestOrder = "acc,0";
                    break;
                }
            }
            // An order code outside the four cases leaves requestOrder empty, so nothing is
            // posted, and the method still returns without using the network path.
            if (!TextUtils.isEmpty(requestOrder) && mVehicle != null) {
                //调用父页面提交订单
                Bundle data = new Bundle();
                data.putString("key_order", requestOrder);
                data.putParcelable("key_vehicle", mVehicle);
                EventBus.getDefault().post(data, "send_order_in_pages");
            }
            return;
        }
        // The network path dereferences mVehicle without a null check, so a vehicle must already
        // be bound.
        mModel.sendCommand("" + mVehicle.getId(), order, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForOrder(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideLoadingAfterOrder())
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleOrderResponse(baseResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The toggle already changed when it was clicked, so a failed request
                        // flips it back to keep it in step with the real state.
                        v.setChecked(!v.isChecked());
                        mRootView.showMessage(mApplication.getString(R.string.order_error04));
                    }

                    // On success the vehicle state is changed locally right away, before any
                    // pushed state arrives. LOCKON and ACCOFF both give locked with acc off.
                    // LOCKOFF unlocks and passes null for acc, leaving that toggle as it was.
                    // ACCON gives unlocked with acc on.
                    public void handleOrderResponse(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessed()) {
                            mRootView.showMessage(mApplication.getString(R.string.order_success));
                            CurOrderBikeBean.isOrdeSuccess = true;
                            if (mVehicle.getState() != null) {
                                //先利用指令更新UI
                                if (order.equals("LOCKON")) {
                                    mVehicle.getState().setLocked(true);
                                    mVehicle.getState().setAcc(false);
                                    mRootView.showToggleStates(true, false);
                                } else if (order.equals("LOCKOFF")) {
                                    mVehicle.getState().setLocked(false);
                                    mRootView.showToggleStates(false, null);
                                } else if (order.equals("ACCON")) {
                                    mVehicle.getState().setLocked(false);
                                    mVehicle.getState().setAcc(true);
                                    mRootView.showToggleStates(false, true);
                                } else if (order.equals("ACCOFF")) {
                                    mVehicle.getState().setLocked(true);
                                    mVehicle.getState().setAcc(false);
                                    mRootView.showToggleStates(true, false);
                                }
                                mRootView.showVehicleMarker(mVehicle);
                            }
                        } else {
                            // Flips the toggle back for any unsuccessful response, whatever its
                            // code.
                            v.setChecked(!v.isChecked());
                            // For this code the counter is checked before it is incremented.
                            // Starting from 0, the first four such failures show the server
                            // message, and the fifth and later ones show order_error05. Any other
                            // failure code resets the counter to 0; a success leaves it unchanged.
                            if (baseResponse.getCode() == 10601) {
                                if (CurOrderBikeBean.orderErrorTimes > 3) {
                                    mRootView.showMessage(mApplication.getString(R.string.order_error05));
                                } else {
                                    mRootView.showMessage(baseResponse.getMessage());
                                }
                                CurOrderBikeBean.orderErrorTimes++;
                            } else {
                                CurOrderBikeBean.orderErrorTimes = 0;
                                mRootView.showMessage(baseResponse.getMessage());
                            }
                        }

                    }
                });
    }

    /**
     * An empty or null list is ignored. A bound vehicle is replaced by whatever
     * AppUtils.findSameVehicle returns for it, and the status is redrawn even when mVehicle is
     * null.
     */
    public void updateVehicleFromList(List<VehicleStateBean> vehicles) {
        if (vehicles == null || vehicles.size() <= 0) {
            return;
        }
        if (this.mVehicle != null) {
            this.mVehicle = AppUtils.findSameVehicle(this.mVehicle, vehicles);
        }
        mRootView.showVehicleStatus(this.mVehicle, false, false);
    }

    /**
     * Loads the user's vehicle list and keeps only entries whose device type is "D3". The filtered
     * list is used only to find the selected vehicle again when updateSelected is true.
     */
    public void requestVehicleList(boolean updateSelected) {
        mModel.getVehicleList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForVehicleList(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideLoadingAfterVehicleList())
                .subscribe(new ErrorHandleSubscriber<GetVehicleListResponse>(mErrorHandler) {
                    @Override
                    public void onNext(GetVehicleListResponse getVehiclesResponse) {
                        handleVehicleListResponse(getVehiclesResponse);
                    }

                    public void handleVehicleListResponse(GetVehicleListResponse getVehiclesResponse) {

                        if (getVehiclesResponse.isSuccessed()) {
                            List<VehicleStateBean> mDatas = new ArrayList<>();
                            if (getVehiclesResponse.getData() != null) {
                                if (getVehiclesResponse.getData().size() > 0) {
                                    for (VehicleStateBean bean : getVehiclesResponse.getData()) {
                                        if (bean.getDeviceType().equals("D3")) {
                                            mDatas.add(bean);
                                        }
                                    }
                                }
                            }
                            // Replaces mVehicle with the first entry that has the same id, then
                            // stops looking. This reads mVehicle.getId(), so a vehicle must be
                            // bound when updateSelected is true and the list is not empty.
                            if (updateSelected && mDatas.size() > 0) {
                                for (VehicleStateBean vehicleStateBean : mDatas) {
                                    if (vehicleStateBean.getId() == mVehicle.getId()) {
                                        mVehicle = vehicleStateBean;
                                        mRootView.showVehicleStatus(mVehicle, false, false);
                                        break;
                                    }
                                }
                            }
                        } else {
                            mRootView.showMessage(getVehiclesResponse.getMessage());
                        }
                    }
                });
    }

    public VehicleStateBean getVehicle() {
        return mVehicle;
    }

    /**
     * Copies only the auto-acc setting from a matching vehicle; its state and other fields are not
     * changed.
     */
    public void updateAutoAcc(VehicleStateBean bean) {
        if (mVehicle == null || bean == null) return;
        if (bean.getId() == mVehicle.getId()) {
            mVehicle.setAutoAcc(bean.getAutoAcc());
        }
    }

    public void stopLocation() {
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
        }
    }

    public void startLocation() {
        if (mLocationHelper != null) {
            mLocationHelper.startLocation();
        }
    }

    /**
     * On the first grant it builds the location client with a single-fix option and attaches
     * mLocationListener. Later grants reuse that client and only start it again. Denials are only
     * logged, so mLocation stays null and route navigation keeps reporting no current position.
     */
    public void requestLocationPermission() {
        com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {//注册定位监听并开始定位
                com.jess.arms.utils.LogUtils.debugInfo(TAG, "onRequestPermissionSuccess");
                if (mLocationHelper == null) {
                    mLocationHelper = new LocationManager(mAppComponent.getCurrentActivity());
                    mLocationHelper.setListener(mLocationListener);
                    mLocationHelper.updateOption(mLocationHelper.createSingleOption());
                }
                mLocationHelper.startLocation();

            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedList) {
                for (String item : deniedList) {
                    com.jess.arms.utils.LogUtils.debugInfo(TAG, "onRequestPermissionFailure:" + item.toString());
                }
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedList) {
                for (String item : deniedList) {
                    com.jess.arms.utils.LogUtils.debugInfo(TAG, "onRequestPermissionFailureWithAskNeverAgain:" + item.toString());
                }
            }
        }, mRootView.getRxPermissions(), mErrorHandler, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Moves the map to the last successful fix, which can still be null before any fix arrives.
     * When location services are off, it shows a prompt instead.
     */
    public void showCurrentLocation() {
        if (AppUtils.isLocationEnabled(mApplication)) {
            mRootView.moveToLocation(mLocation);
        } else {
            mRootView.showMessage("请开启定位服务");
        }
    }

    /**
     * Each of these launchers passes the selected vehicle under the "extra_equipment" key, and
     * none checks it for null first.
     */
    public void navigateToReport() {
        Intent reportIntent = new Intent(mApplication, EleBikeReportActivity.class);
        reportIntent.putExtra("extra_equipment", mVehicle);
        mRootView.launchActivity(reportIntent);
    }

    public void navigateToDetail() {
        Intent detailIntent = new Intent(mApplication, EleBikeDetailActivity.class);
        detailIntent.putExtra("extra_equipment", mVehicle);
        mRootView.launchActivity(detailIntent);
    }

    public void navigateToSetting() {
        Intent settingIntent = new Intent(mApplication, EleBikeSettingActivity.class);
        settingIntent.putExtra("extra_equipment", mVehicle);
        mRootView.launchActivity(settingIntent);
    }

    /**
     * A null vehicle is ignored without a message. A vehicle that is not manageable gets a
     * no-permission message instead of opening the fence editor.
     */
    public void navigateToFenceModify() {
        if (mVehicle != null) {
            if (mVehicle.isManageable()) {
                Intent mainIntent = new Intent(mApplication, FenceModifyActivity.class);
                mainIntent.putExtra("extra_equipment", mVehicle);
                mRootView.launchActivity(mainIntent);
            } else {
                mRootView.showMessage(mApplication.getString(R.string.no_permission));
            }
        }
    }

    /**
     * Does nothing until showShareDialog has shown a dialog at least once.
     */
    public void dismissShareDialog() {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    /**
     * Needs both a location fix and a vehicle position; if either is missing, it shows the
     * matching message and returns. The phone's fix is used as it is, while the vehicle's position
     * goes through AppUtils.convertLatLng before it becomes the destination, labelled with the
     * vehicle's nickname.
     */
    public void navigateToRoute() {
        if (mLocation == null) {
            mRootView.showMessage("未获取当前位置");
            return;
        }
        if (mVehicle == null || mVehicle.getState() == null || mVehicle.getState().getPosition() == null) {
            mRootView.showMessage("当前设备暂无位置信息");
            return;
        }
        Poi startPoi = new Poi("我的位置", new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), "");
        LatLng convertedVehicleLatlng = AppUtils.convertLatLng(mApplication,
                mVehicle.getState().getPosition().getLatitude().doubleValue(),
                mVehicle.getState().getPosition().getLongitude().doubleValue());
        Poi endPoi = new Poi(mVehicle.getNickname(), convertedVehicleLatlng, "");
        // Opens the route page for driving from the current position to the vehicle, with no
        // waypoints.
        AmapNaviPage.getInstance().showRouteActivity(mApplication, new AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER),
                new INaviInfoCallback() {
                    @Override
                    public void onInitNaviFailure() {

                    }

                    @Override
                    public void onGetNavigationText(String s) {

                    }

                    @Override
                    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

                    }

                    @Override
                    public void onArriveDestination(boolean b) {

                    }

                    @Override
                    public void onStartNavi(int i) {

                    }

                    @Override
                    public void onCalculateRouteSuccess(int[] ints) {

                    }

                    @Override
                    public void onCalculateRouteFailure(int i) {

                    }

                    @Override
                    public void onStopSpeaking() {

                    }

                    @Override
                    public void onReCalculateRoute(int i) {

                    }

                    @Override
                    public void onExitPage(int i) {

                    }

                    @Override
                    public void onStrategyChanged(int i) {

                    }

                    // Returning null here and in the other two view getters adds no custom views
                    // to the navigation page; all other callbacks leave navigation events
                    // unhandled.
                    @Override
                    public View getCustomNaviView() {
                        return null;
                    }

                    @Override
                    public View getCustomNaviBottomView() {
                        return null;
                    }

                    @Override
                    public void onArrivedWayPoint(int i) {

                    }

                    @Override
                    public void onMapTypeChanged(int i) {

                    }

                    @Override
                    public void onScaleAutoChanged(boolean b) {

                    }

                    @Override
                    public void onDayAndNightModeChanged(int i) {

                    }

                    @Override
                    public void onBroadcastModeChanged(int i) {

                    }

                    @Override
                    public View getCustomMiddleView() {
                        return null;
                    }

                    @Override
                    public void onNaviDirectionChanged(int i) {

                    }
                });
    }
}
