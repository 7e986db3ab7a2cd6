/*
 * Shows a full-screen splash at launch. It clears the experience account, asks the presenter to
 * check the agreement, and then sends the user to MainActivity or LoginActivity when
 * showLocationSwitch is called. The RxPermissions instance made during component setup is what
 * getRxPermissions hands out. Loading callbacks do nothing here, and messages appear as snackbars.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.di.component.DaggerSplashActivityComponent;
import com.tortetia.zhijia.mvp.contract.PermissionContract;
import com.tortetia.zhijia.mvp.presenter.SplashPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends BaseActivity<SplashPresenter> implements PermissionContract.View2{
    private RxPermissions rxPermissions;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before the layout id is handed back.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        rxPermissions =new RxPermissions(this);
        DaggerSplashActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLocationSwitch(boolean isLoggedIn) {
        Intent it;
        if (isLoggedIn){
            it=new Intent(this, MainActivity.class);
        }else {
            it=new Intent(this, LoginActivity.class);
        }
        // NEW_TASK with CLEAR_TASK starts the target as the root of a cleared task, so this splash
        // is removed and Back from the target does not return to it.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ArmsUtils.startActivity(it);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Runs on every splash start, before the agreement check is requested.
        AppUtils.clearExperienceAccount();

        mPresenter.checkAgreement(this,getSupportFragmentManager());

    }

    /**
     * Left empty: this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        // getRxPermissions returns null from here on.
        rxPermissions=null;
        finish();
    }

}
