/*
 * Bridges the user-info page between native code and a Flutter view. setupChannels registers a
 * method-channel handler that turns calls from Flutter into native screen launches or replies, and
 * creates the message channel once. setJustCreated fetches the user info, completes a relative
 * avatar path, adds the stored token and sends the data to Flutter over that message channel, then
 * saves the avatar locally. setupChannels must run before the fetch returns, or nothing is sent.
 * onDestroy clears the message channel, so later responses send nothing.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.tortetia.zhijia.app.utils.BeanMapUtils;
import com.tortetia.zhijia.mvp.contract.UserInfoContract;
import com.tortetia.zhijia.mvp.model.entity.GetUserInfoResponse;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.orhanobut.hawk.Hawk;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.view.FlutterView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class OwnerInfoPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Holds the result object of the latest method call; it is reassigned on every call.
     */
    private MethodChannel.Result pendingResult;
    private BasicMessageChannel messageChannel;

    @Inject
    public OwnerInfoPresenter(UserInfoContract.Model model, UserInfoContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Three method names open OwnerInfoSecondFlutterPageActivity with a route extra, e.g.
     * "SystemSet" leads to "route_SystemSeting_info". "Share" only notifies the view, and
     * "getVersionNameAction" answers with a fixed version string. Any other name returns without
     * launching a screen or answering.
     */
    private void handleMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        pendingResult = result;
        Intent intent = new Intent(mApplication, OwnerInfoSecondFlutterPageActivity.class);
        String route;
        String methodName = methodCall.method;
        if (methodName.equals("SelectedDev")) {
            route = "route_SelectedDev_info";
        } else if (methodName.equals("SystemSet")) {
            route = "route_SystemSeting_info";
        } else if (methodName.equals("DY_Seting")) {
            route = "route_setting_info";
        } else {
            if (methodName.equals("Share")) {
                mRootView.onUserInfoLoaded();
            } else if (methodName.equals("getVersionNameAction")) {
                result.success("1.0.22");
            }
            return;
        }
        intent.putExtra("extra_route_page", route);
        mRootView.launchActivity(intent);
    }

    /**
     * Only the first load shows the indicator, but hideLoading runs after every fetch.
     */
    private void showLoading(boolean show, Disposable disposable) throws Exception {
        if (show) {
            mRootView.showLoading();
        }
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.messageChannel = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * A new method channel is built on each call, while the message channel is built only when
     * none exists yet.
     */
    public void setupChannels(FlutterView flutterView) {
        new MethodChannel(flutterView, "com.pages.your/native_get").setMethodCallHandler((methodCall, result) -> {
            handleMethodCall(methodCall, result);
        });
        if (messageChannel == null) {
            messageChannel = new BasicMessageChannel<>(flutterView, "com.tortetia.electromobile/get_user_info", new StandardMessageCodec());
        }
    }

    public void setJustCreated(boolean isFirstLoad) {
        // doOnSubscribe runs under the later subscribeOn(mainThread), so the loading indicator is
        // shown on the main thread while the fetch subscribes on the io scheduler. bindToLifecycle
        // drops the result once the view is gone.
        mModel.fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(isFirstLoad, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<GetUserInfoResponse>(mErrorHandler) {
                    @Override
                    public void onNext(GetUserInfoResponse getUserInfoResponse) {
                        handleUserInfo(getUserInfoResponse);
                    }

                    private void handleUserInfo(GetUserInfoResponse response) {
                        if (response.isSuccessed()) {
                            // Nothing is sent or saved unless setupChannels has built the channel
                            // and the response carries data.
                            if (messageChannel != null && response.getData() != null) {
                                // relative avatar paths are completed with the server address
                                if (!TextUtils.isEmpty(response.getData().getAvatar())) {
                                    // Any value starting with "http", which also covers https, is
                                    // kept. A value such as "/a.png" gets the fixed server prefix
                                    // put in front of it.
                                    if (!response.getData().getAvatar().startsWith("http")) {
                                        response.getData().setAvatar("http://app.example:80" + response.getData().getAvatar());
                                    }
                                }
                                // The token stored under "key_token" is added to the map sent to
                                // Flutter. The completed avatar is saved under "key_user_avator"
                                // afterwards.
                                Map<String, Object> map = BeanMapUtils.toMap(response.getData());
                                map.put("x-auth-token", Hawk.get("key_token"));
                                messageChannel.send(map);
                                Hawk.put("key_user_avator", response.getData().getAvatar());
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
