/*
 * Runs login through a Flutter method channel. registerChannel routes each channel call to
 * handleMethodCall, which starts a WeChat authorization, processes a login result map, opens a
 * statement page in the web container, or toggles loading. A result map is turned into JSON and
 * parsed into LoginResponse. Only a response with a token and a user is saved to Hawk, followed by
 * a jump to MainActivity and re-binding of the push alias to the user id. The WeChat request's
 * channel result is kept in pendingResult until replyResult answers it.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.hawk.Hawk;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.contract.BindingContract;
import com.tortetia.zhijia.mvp.model.entity.LoginResponse;
import com.tortetia.zhijia.mvp.ui.activity.H5ContainerActivity;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class LoginPresenter extends BasePresenter<BindingContract.Model, BindingContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Created on the first WeChat login and reused for later ones.
     */
    private IWXAPI wxApi;
    /**
     * Holds the Result of the latest WeChat login request; a newer request overwrites it, and
     * replyResult does not clear it.
     */
    private MethodChannel.Result pendingResult;

    @Inject
    public LoginPresenter(BindingContract.Model model, BindingContract.View2 rootView) {
        super(model, rootView);
    }


    /**
     * Removes the current alias, then adds the user id as the alias whether the removal succeeded
     * or failed. For example, uid 42 becomes alias "42". Both outcomes of the add are only logged.
     */
    private void rebindPushAlias(long uid) {
        PushServiceFactory.getCloudPushService().removeAlias(null, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                PushServiceFactory.getCloudPushService().addAlias(uid + "", new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.debugInfo(TAG, "add alias success");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Log.e(TAG, "add alias failed. errorCode:" + errorCode + ", errorMsg:" + errorMessage);
                    }
                });
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                PushServiceFactory.getCloudPushService().addAlias(uid + "", new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.debugInfo(TAG, "add alias success");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Log.e(TAG, "add alias failed. errorCode:" + errorCode + ", errorMsg:" + errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Method names not listed here fall through without any reply on result, and the login
     * branches that get null arguments return the same way.
     */
    private void handleMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        Map params;
        if (methodCall.method.equals("login_by_wechat_request")) {
            // Only this call is answered later, with the code WeChat hands back.
            pendingResult = result;
            loginByWechat();
        } else if (methodCall.method.equals("login_by_phone")) {
            if (methodCall.arguments == null) {
                return;
            }
            // The arguments are cast unchecked to Map, so a non-map argument throws
            // ClassCastException here.
            params = (Map) methodCall.arguments;
            handleLoginResult(params);
        } else if (methodCall.method.equals("login_by_wechat_result")) {
            if (methodCall.arguments == null) {
                return;
            }
            params = (Map) methodCall.arguments;
            handleLoginResult(params);
        } else if (methodCall.method.equals("login_bind_phone_jump")) {
            if (methodCall.arguments == null) {
                return;
            }
            params = (Map) methodCall.arguments;
            handleLoginResult(params);
        } else if (methodCall.method.equals("login_bind_phone_success")) {
            if (methodCall.arguments == null) {
                return;
            }
            params = (Map) methodCall.arguments;
            handleLoginResult(params);
        } else if (methodCall.method.equals("showStatementAction")) {
            // Both document branches open the web container with a fixed URL and an empty title
            // through the view.
            Intent intent = new Intent(application, H5ContainerActivity.class);
            intent.putExtra("extra_url",
                    "https://files.vendor.example/app\u534f\u8bae\u6587\u4ef6/\u4e4b\u52a0/service_statement.html");
            intent.putExtra("extra_babel_title", "");
            mRootView.launchActivity(intent);
        } else if (methodCall.method.equals("showPrivacyPolicyAction")) {
            Intent intent = new Intent(application, H5ContainerActivity.class);
            intent.putExtra("extra_url",
                    "https://files.vendor.example/app\u534f\u8bae\u6587\u4ef6/\u4e4b\u52a0/privacy_policy.html");
            intent.putExtra("extra_babel_title", "");
            mRootView.launchActivity(intent);
        } else if (methodCall.method.equals("channel_method_expericence_account")) {
            if (methodCall.arguments == null) {
                return;
            }
            params = (Map) methodCall.arguments;
            // The experience flag is stored before the result is checked, so it stays set even if
            // the map carries no token.
            Hawk.put("is_experience_account", true);
            handleLoginResult(params);
        } else if (methodCall.method.equals("channel_show_loading")) {
            // These two calls only toggle the view's loading state and send no reply.
            mRootView.showLoading();
        } else if (methodCall.method.equals("channel_hide_loading")) {
            mRootView.hideLoading();
        }
    }


    private void handleLoginResult(Map loginMap) {
        Gson gson = ArmsUtils.obtainAppComponentFromContext(application).gson();
        // The map goes through AppUtils.mapToJson and then Gson, so the map keys must match
        // LoginResponse's JSON field names.
        LoginResponse loginResponse = gson.fromJson(AppUtils.mapToJson(loginMap), LoginResponse.class);
        LogUtils.warnInfo(TAG, loginResponse.toString());
        // All four conditions must hold: a response, data, a non-empty token and a user. Otherwise
        // nothing is stored and only an empty error line is logged.
        if (null != loginResponse && loginResponse.getData() != null && !TextUtils.isEmpty(loginResponse.getData().getToken()) && loginResponse.getData().getUser() != null) {
            Hawk.put("key_token", loginResponse.getData().getToken());
            //用户id
            Hawk.put("key_uid", loginResponse.getData().getUser().getId());
            //用户电话
            Hawk.put("key_uphone", loginResponse.getData().getUser().getPhone());
            //用户名字
            Hawk.put("key_username", loginResponse.getData().getUser().getUsername());
            //用户头像
            Hawk.put("key_user_avator", loginResponse.getData().getUser().getAvatar() + "");

            // Navigation starts before the alias is rebound, and the alias work finishes later in
            // asynchronous callbacks.
            navigateToMain();

            if (loginResponse.getData().getUser() != null) {
                //推送设备绑定别名
                rebindPushAlias(loginResponse.getData().getUser().getId());
            }
        } else {
            Log.e(TAG, "");
        }
    }

    private void navigateToMain() {
        // The intent is built from the current foreground activity's application context, which
        // requires appManager to still be set.
        Intent intent = new Intent(appManager.getCurrentActivity().getApplicationContext(), MainActivity.class);
        mRootView.launchActivity(intent);
        // The login screen finishes after launching main, so it does not stay behind in the back
        // stack.
        mRootView.killMyself();
    }

    private void loginByWechat() {
        if (wxApi == null) {
            //初始化微信
            wxApi = WXAPIFactory.createWXAPI(application, "", true);
            wxApi.registerApp("");
        }

        // If WeChat is not installed, no request is sent and pendingResult is left unanswered.
        if (wxApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns the state value with its authorization response, so the response can
            // be matched to this request.
            req.state = "diandi_wx_login";
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Each call creates a new channel with this name on the given view and routes its calls to
     * handleMethodCall.
     */
    public void registerChannel(FlutterView flutterView) {
        new MethodChannel(flutterView, "com.tortetia.electromobile/login")
                .setMethodCallHandler((methodCall, result) -> handleMethodCall(methodCall, result));
    }

    public void replyResult(String data) {
        // Null or empty data is ignored, and so is a call made before any WeChat request was
        // stored.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (pendingResult != null) {
            pendingResult.success(data);
        }
    }
}
