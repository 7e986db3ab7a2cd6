/*
 * Drives a vehicle list screen. setupAdapter builds the adapter once and hands it to the view,
 * then loadVehicleList fetches vehicles off the main thread, keeps only those of device type "D3"
 * and feeds them to the adapter. Tapping an item posts that vehicle on the EventBus under
 * "switch_bike" and closes the screen. bindEquipment and unbindEquipment send requests through the
 * model while the view shows its loading indicator, and a successful unbind reloads the list.
 * toggleFlashlight asks for camera permission, then switches the back flash with camera2 torch
 * mode on Android 6.0 and up or the legacy Camera API below it, and onDestroy releases any legacy
 * camera still held.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.PermissionSettingsJumper;
import com.tortetia.zhijia.mvp.contract.HomeEquipmentContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.FillInEquipmentInfoActivity;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVHomePageEquipments;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class EleBikeListPresenter extends BasePresenter<HomeEquipmentContract.Model, HomeEquipmentContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    /**
     * Created once by setupAdapter. loadVehicleList dereferences it, including the reload after an
     * unbind, so setupAdapter must run before any of those calls.
     */
    private AdapterRVHomePageEquipments adapter;
    /**
     * Holds only the filtered vehicles. It is cleared and refilled on each successful load and
     * handed to the adapter.
     */
    private List<VehicleStateBean> vehicleList;

    @Inject
    public EleBikeListPresenter(HomeEquipmentContract.Model model, HomeEquipmentContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Item-click handler registered in setupAdapter. Subscribers on the "switch_bike" tag receive
     * the tapped vehicle before the screen finishes itself.
     */
    private void postSwitchBike(VehicleStateBean vehicle) {
        EventBus.getDefault().post(vehicle, "switch_bike");
        mRootView.killMyself();
    }

    /**
     * The show and hide helpers differ only in name and just toggle the view's loading indicator.
     * The show variants take a Disposable so they fit doOnSubscribe as method references, and the
     * hide variants fit doAfterTerminate.
     */
    private void showBindingProgress(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showSwitchProgress(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showListProgress(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideBindingProgress() throws Exception {
        mRootView.hideLoading();
    }

    private void hideSwitchProgress() throws Exception {
        mRootView.hideLoading();
    }

    private void hideListProgress() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A legacy Camera left open by the pre-6.0 torch path is released here, or it would stay
        // held after the screen is gone.
        if (null != camera) {
            camera.release();
            camera = null;
        }
        // Only the reference is dropped, and no torch mode is switched off here.
        if (null != cameraManager) {
            cameraManager = null;
        }
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * camera is non-null only while the pre-6.0 torch is lit. cameraManager is created lazily on
     * the first use of the 6.0+ path.
     */
    private Camera camera;
    private CameraManager cameraManager;

    /**
     * Flips the flashlight based on the label currently in tv. Text equal to light_off turns the
     * torch on, text equal to light_on turns it off, and any other text changes nothing. The label
     * and its top drawable change only after the hardware call returns. fragmentManager is used
     * only for the settings dialog after a permanent denial.
     */
    public void toggleFlashlight(TextView tv, FragmentManager fragmentManager) {
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0 及以上使用 camera2 的手电筒模式
                    try {
                        if (null == cameraManager) {
                            cameraManager = (CameraManager) application.getSystemService(Context.CAMERA_SERVICE);
                        }
                        // Cameras are scanned in system order, and only the first one that has a
                        // flash and faces back is switched, because of the break.
                        String[] cameraIdList = cameraManager.getCameraIdList();
                        for (String cameraId : cameraIdList) {
                            CameraCharacteristics chr = cameraManager.getCameraCharacteristics(cameraId);
                            Boolean isHasFlash = chr.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                            Integer facing = chr.get(CameraCharacteristics.LENS_FACING);
                            if (isHasFlash != null && isHasFlash && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                                if (tv.getText().equals(application.getString(R.string.light_off))) {
                                    cameraManager.setTorchMode(cameraId, true);
                                    tv.setText(application.getString(R.string.light_on));
                                    Drawable d = application.getResources().getDrawable(R.mipmap.icon_flashlight_on_black_24);
                                    tv.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                                } else if (tv.getText().equals(application.getString(R.string.light_on))) {
                                    cameraManager.setTorchMode(cameraId, false);
                                    tv.setText(application.getString(R.string.light_off));
                                    Drawable d = application.getResources().getDrawable(R.mipmap.icon_flashlight_off_black_24);
                                    tv.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (tv.getText().equals(application.getString(R.string.light_off))) {
                        if (null == camera) {
                            try {
                                // Camera.open() with no argument opens the first back-facing
                                // camera. If it throws, the method returns before the label
                                // changes.
                                camera = Camera.open();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);//Torch模式下，相机将打开连续光的手电筒
                        camera.setParameters(parameters);
                        camera.startPreview();
                        tv.setText(application.getString(R.string.light_on));
                        Drawable d = application.getResources().getDrawable(R.mipmap.icon_flashlight_on_black_24);
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                    } else if (tv.getText().equals(application.getString(R.string.light_on))) {
                        // The label is reset to off even when no camera is held, so the UI can
                        // always return to the off state.
                        if (null != camera) {
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                        }
                        tv.setText(application.getString(R.string.light_off));
                        Drawable d = application.getResources().getDrawable(R.mipmap.icon_flashlight_off_black_24);
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                    }
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                mRootView.showMessage(application.getString(R.string.request_permission_failed));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedForeverPermissions) {
                // When the user chose never to be asked again, a dialog explaining the camera
                // permission is shown instead of a plain message.
                new PermissionSettingsJumper(application, fragmentManager).showPermissionDialog(
                        application.getString(R.string.camera_permission_forbid),
                        application.getString(R.string.camera_permission_request_content));
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    /**
     * Binds the equipment code to this device id. On success the dialog closes and
     * FillInEquipmentInfoActivity opens with the returned vid as "extra_vid". A failure with code
     * 10401 closes the dialog and calls onEquipmentChanged, and any other failure shows the server
     * message with the dialog left open. dialog may be null.
     */
    public void bindEquipment(String equipmentCode, BaseDyDialog dialog) {
        // The first subscribeOn runs the request on io. The later subscribeOn(mainThread) makes
        // the doOnSubscribe above it run on the main thread, so the indicator can touch views.
        // Results arrive on the main thread and are bound to the view's lifecycle, and
        // doAfterTerminate hides the indicator after success or error.
        mModel.applyBindVehicle(AppUtils.getDeviceId(), equipmentCode).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showSwitchProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideSwitchProgress)
                .subscribe(new ErrorHandleSubscriber<BindApplyResponse>(errorHandler) {
                    @Override
                    public void onNext(BindApplyResponse bindApplyResponse) {
                        if (bindApplyResponse.isSuccessed()) {
                            if (null != dialog) {
                                dialog.dismiss();
                            }

                            Intent intent2DeviceInfo = new Intent(application, FillInEquipmentInfoActivity.class);
                            intent2DeviceInfo.putExtra("extra_vid", bindApplyResponse.getData().getVid());
                            mRootView.launchActivity(intent2DeviceInfo);
                        } else {
                            if (bindApplyResponse.getCode() == 10401) {
                                if (null != dialog) {
                                    dialog.dismiss();
                                }

                                mRootView.onEquipmentChanged();
                            } else {
                                mRootView.showMessage(bindApplyResponse.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Unbinds vid from this device using bindCode. Scheduling and failure handling match
     * bindEquipment, but success reloads the vehicle list instead of opening a screen.
     */
    public void unbindEquipment(String vid, String bindCode, BaseDyDialog dialog) {
        mModel.unbindEquipment(vid, AppUtils.getDeviceId(), bindCode).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showBindingProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideBindingProgress)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccessed()) {
                            if (null != dialog) {
                                dialog.dismiss();
                            }

                            loadVehicleList();
                        } else {
                            if (response.getCode() == 10401) {
                                if (null != dialog) {
                                    dialog.dismiss();
                                }

                                mRootView.onEquipmentChanged();
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Can be called repeatedly: the list and adapter are created and attached to the view only on
     * the first call, while every call reloads the data.
     */
    public void setupAdapter() {
        if (null == vehicleList) {
            vehicleList = new ArrayList<>();
        }
        if (null == adapter) {
            adapter = new AdapterRVHomePageEquipments(application);
            adapter.setItemClickListener(this::postSwitchBike);

            mRootView.setEquipmentAdapter(adapter);
        }

        loadVehicleList();
    }

    /**
     * Fetches vehicles with both arguments null. A successful response always clears the list
     * first, so null or empty data shows an empty list rather than stale entries. A failed
     * response keeps the old list and shows the message.
     */
    public void loadVehicleList() {
        mModel.getEquipmentList((Integer) null, (Integer) null).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showListProgress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(this::hideListProgress)
                .subscribe(new ErrorHandleSubscriber<GetVehicleListResponse>(errorHandler) {
                    @Override
                    public void onNext(GetVehicleListResponse getVehicleListResponse) {
                        if (getVehicleListResponse.isSuccessed()) {
                            vehicleList.clear();
                            if (null != getVehicleListResponse.getData() && getVehicleListResponse.getData().size() > 0) {
                                //只保留 D3 类型的设备
                                for (VehicleStateBean vehicle : getVehicleListResponse.getData()) {
                                    // This is an exact, case-sensitive match. For example, a
                                    // response of three vehicles, two of type D3, yields two
                                    // items.
                                    if (vehicle.getDeviceType().equals("D3")) {
                                        vehicleList.add(vehicle);
                                    }
                                }
                            }

                            // The same list instance is passed every time, after its contents have
                            // been replaced.
                            adapter.setEquipments(vehicleList);
                        } else {
                            mRootView.showMessage(getVehicleListResponse.getMessage());
                        }
                    }
                });
    }
}
