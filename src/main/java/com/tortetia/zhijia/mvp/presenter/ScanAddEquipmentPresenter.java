/*
 * Backs the QR scan screen for adding a device. It checks the camera permission, toggles the
 * flashlight and sends the scanned device code to the server. Permission handling goes through
 * PermissionUtil with the view's RxPermissions: a denial shows a message, and a blocked prompt
 * shows a settings dialog. bindDevice picks one of two requests by whether a vehicle id is given
 * and pairs it with a matching subscriber. Depending on the outcome it opens the next screen,
 * closes the scan page or broadcasts an event.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.PermissionSettingsJumper;
import com.tortetia.zhijia.mvp.contract.BindApplyContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.tortetia.zhijia.mvp.ui.activity.FillInEquipmentInfoActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class ScanAddEquipmentPresenter extends BasePresenter<BindApplyContract.Model, BindApplyContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ScanAddEquipmentPresenter(BindApplyContract.Model model, BindApplyContract.View2 rootView) {
        super(model, rootView);
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * The bind-apply request uses this pair and the vehicle request uses the plain pair above;
     * both pairs act on the view in the same way.
     */
    private void showBindLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideBindLoading() throws Exception {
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
     * Success needs no action here, so only the two failure paths respond.
     */
    public void requestCameraPermission(FragmentManager manager) {
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedList) {
                mRootView.showMessage(mApplication.getString(R.string.request_permission_failed));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverAskAgainList) {
                // When the user has blocked further prompts, a PermissionSettingsJumper dialog
                // built with the fragment manager shows the camera-forbidden title and the request
                // text.
                new PermissionSettingsJumper(mApplication, manager).showPermissionDialog(mApplication.getString(R.string.camera_permission_forbid), mApplication.getString(R.string.camera_permission_request_content));
            }
        }, mRootView.getRxPermissions(), mErrorHandler);
    }

    /**
     * The permission is checked on each tap, and the label's current text decides the direction.
     * The "light on" text switches the light on and changes the label and its top icon to the
     * "off" state, and the "light off" text does the reverse. Text that matches neither string
     * leaves everything unchanged.
     */
    public void toggleFlashlight(TextView flashlightText, FragmentManager manager) {
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                if (flashlightText.getText().equals(mApplication.getString(R.string.click_light_on))) {
                    com.uuzuche.lib_zxing.activity.CodeUtils.isLightEnable(true);
                    flashlightText.setText(mApplication.getString(R.string.click_light_off));
                    Drawable drawable = mApplication.getResources().getDrawable(R.mipmap.icon_flashlight_on_24);
                    flashlightText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                } else if (flashlightText.getText().equals(mApplication.getString(R.string.click_light_off))) {
                    com.uuzuche.lib_zxing.activity.CodeUtils.isLightEnable(false);
                    flashlightText.setText(mApplication.getString(R.string.click_light_on));
                    Drawable drawable = mApplication.getResources().getDrawable(R.mipmap.icon_flashlight_off_24);
                    flashlightText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedList) {
                mRootView.showMessage(mApplication.getString(R.string.request_permission_failed));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverAskAgainList) {
                new PermissionSettingsJumper(mApplication, manager).showPermissionDialog(mApplication.getString(R.string.camera_permission_forbid), mApplication.getString(R.string.camera_permission_request_content));
            }
        }, mRootView.getRxPermissions(), mErrorHandler);
    }

    /**
     * A null or empty vid goes to applyBind with this device's id and the scanned code; otherwise
     * unbindVehicle is called with the vid as well. The observable and subscriber are raw types,
     * so the compiler does not check that each branch pairs its response type with its own
     * subscriber; changing one side needs the other changed too.
     */
    public void bindDevice(String vid, String deviceCode) {
        Observable<?> observable;
        ErrorHandleSubscriber subscriber;
        if (TextUtils.isEmpty(vid)) {
            // doOnSubscribe runs under the later subscribeOn(mainThread), so the loading indicator
            // appears on the main thread while the request subscribes on the io scheduler.
            // bindToLifecycle drops the result if the view goes away.
            observable = mModel.applyBind(AppUtils.getDeviceId(), deviceCode)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showBindLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(() -> hideBindLoading());
            subscriber = new ErrorHandleSubscriber<BindApplyResponse>(mErrorHandler) {
                @Override
                public void onNext(BindApplyResponse bindApplyResponse) {
                    handleBindApply(bindApplyResponse);
                }

                private void handleBindApply(BindApplyResponse bindApplyResponse) {
                    // On success the vid from the response is passed to
                    // FillInEquipmentInfoActivity before the scan page closes.
                    if (bindApplyResponse.isSuccessed()) {
                        Intent i = new Intent(mApplication, FillInEquipmentInfoActivity.class);
                        i.putExtra("extra_vid", bindApplyResponse.getData().getVid());
                        mRootView.launchActivity(i);
                        mRootView.killMyself();
                    } else {
                        // Code 10401 also closes the page and posts "bind_already_apply". The
                        // server message is then shown for every failure, 10401 included.
                        if (bindApplyResponse.getCode() == 10401) {
                            mRootView.killMyself();//already applied, close scan page
                            EventBus.getDefault().post("", "bind_already_apply");
                        }
                        mRootView.showMessage(bindApplyResponse.getMessage());
                    }
                }
            };
        } else {
            observable = mModel.unbindVehicle(vid, AppUtils.getDeviceId(), deviceCode)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(() -> hideLoading());
            subscriber = new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    handleUnbindResponse(baseResponse);
                }

                private void handleUnbindResponse(BaseResponse response) {
                    // Success posts true under "update_data", shows a toast with the bind-success
                    // text and closes the page. Code 10401 closes the page and posts
                    // "bind_already_apply" without showing a message. Any other failure shows the
                    // server message and keeps the page open.
                    if (response.isSuccessed()) {
                        EventBus.getDefault().post(true, "update_data");
                        ArmsUtils.makeText(mApplication, mApplication.getString(R.string.bind_success));
                        mRootView.killMyself();
                    } else if (response.getCode() == 10401) {
                        mRootView.killMyself();//already applied, close scan page
                        EventBus.getDefault().post("", "bind_already_apply");
                    } else {
                        mRootView.showMessage(response.getMessage());
                    }
                }
            };
        }
        // Subscribing here starts whichever request was chosen above.
        observable.subscribe(subscriber);
    }
}
