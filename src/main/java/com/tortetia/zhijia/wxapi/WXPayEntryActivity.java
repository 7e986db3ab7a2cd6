/*
 * Receives the WeChat Pay result and reports it to the rest of the app before closing. initData
 * builds the IWXAPI client, stores it and hands it the launching intent. onNewIntent reuses that
 * client when a new intent reaches the existing instance. The SDK then calls onResp, which acts
 * only on pay responses. On success it posts an empty event tagged "pay_wx_success". On failure it
 * shows a toast. In both cases the activity closes.
 */
package com.tortetia.zhijia.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerWXPayEntryComponent;
import com.tortetia.zhijia.mvp.contract.VacantContract;
import com.tortetia.zhijia.mvp.presenter.WXPayEntryPresenter;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity<WXPayEntryPresenter> implements VacantContract.View2,IWXAPIEventHandler {

    /**
     * Set in initData and reused by onNewIntent, so initData must run before any new intent
     * arrives.
     */
    private IWXAPI wxApi;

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
        DaggerWXPayEntryComponent.builder()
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
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(),this);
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest result, not
        // the launching one.
        setIntent(intent);
        wxApi.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored, and the activity is left open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Zero is ERR_OK. Subscribers only need the tag, since the payload is empty. The
            // activity closes on success too, so no blank screen is left on top.
            if (baseResp.errCode == 0) {
                EventBus.getDefault().post("", "pay_wx_success");
                killMyself();
            }else {
                // Any nonzero code, whether cancel, denial or error, leads to the same pay_failed
                // toast before the activity closes.
                showMessage(getString(R.string.pay_failed));
                killMyself();
            }
        }
    }
}
