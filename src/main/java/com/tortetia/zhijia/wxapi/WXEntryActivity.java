/*
 * Receives the WeChat SDK's callback for a login or share request and passes a successful login
 * code on to the rest of the app. When set up, initData builds an IWXAPI client and hands it the
 * launching intent, which the SDK decodes and routes back into onResp on this activity. On a
 * successful login, onResp posts the authorization code on the EventBus under the "weixin_code"
 * tag. A successful login or share, a cancel, a denial or any other error then closes the
 * activity. The other methods fulfil the MVP view contract: Dagger injection, toasts and
 * navigation.
 */
package com.tortetia.zhijia.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tortetia.zhijia.di.component.DaggerWXEntryComponent;
import com.tortetia.zhijia.mvp.contract.SpareContract;
import com.tortetia.zhijia.mvp.presenter.WXEntryPresenter;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity<WXEntryPresenter> implements SpareContract.View2, IWXAPIEventHandler {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void launchActivity(@NonNull Intent message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.startActivity(message);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the generated Dagger component from the app-wide component and this view, then
        // injects the presenter into this activity.
        DaggerWXEntryComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //微信登录
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The SDK decodes the WeChat result carried by the intent and calls onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: " + baseResp.errStr + ", " + baseResp.errCode);
        // Branches first on the result code, then on the request type, because the login code
        // exists only on a successful SendAuth response.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://用户同意
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH: //登录
                        // The cast holds only because the type was checked as COMMAND_SENDAUTH
                        // just above.
                        String code = ((SendAuth.Resp) baseResp).code;
                        LogUtils.warnInfo(TAG, "onResp: code = " + code);
                        // Only subscribers registered under the "weixin_code" tag receive the code
                        // string, so that tag must match on both sides.
                        EventBus.getDefault().post(code, "weixin_code");
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: //分享
                        break;
                    default:
                        // A successful response of any other type returns here without finishing,
                        // so the activity stays open.
                        return;
                }
                //fall through
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                // A successful login or share also falls through into this branch, so it reaches
                // the same finish call as a cancel.
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        break;
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
            default:
                // A denied authorization or any other error code closes the activity.
                finish();
                break;
        }
    }
}
