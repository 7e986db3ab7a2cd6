/*
 * Login screen whose visible form is a Flutter view for the route "route_login", added over the
 * activity's own layout. The presenter registers its channel on that view and also receives
 * results published on the event bus under "weixin_code". When a stored token exists the screen
 * starts MainActivity and finishes. When launched with a message extra it first shows a modal
 * notice dialog. Loading callbacks share one lazily built progress dialog.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.orhanobut.hawk.Hawk;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.LoginComponent;
import com.tortetia.zhijia.mvp.contract.BindingContract;
import com.tortetia.zhijia.mvp.presenter.LoginPresenter;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.flutter.facade.Flutter;
import io.flutter.view.FlutterView;

import org.simple.eventbus.Subscriber;

/**
 * 功能描述:登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements BindingContract.View2 {

  /**
   * Built on first showLoading and reused afterwards.
   */
  private AlertDialog progressDialog;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    //解决键盘挤压布局问题
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    return R.layout.activity_login;
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    LoginComponent
      .builder()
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
    ImmersionBar
      .with(this)
      .fitsSystemWindows(true)
      .statusBarDarkFont(true, 0.2f)
      .init();

    // Flutter view tied to this activity's lifecycle, opening at the "route_login" route.
    FlutterView flutterView = Flutter.createView(this, this.getLifecycle(), "route_login");
    // Full width, height wrapping its content, added on top of the inflated layout rather than
    // replacing it.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
      .MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    addContentView(flutterView, layoutParams);

    // The presenter gets the same view that is on screen, so its channel talks to the displayed
    // Flutter route.
    mPresenter.registerChannel(flutterView);

    // A stored token that is present and non-empty skips login; the value is cast to CharSequence,
    // so a non-text stored value would throw ClassCastException.
    if (Hawk.get("key_token") != null && !TextUtils.isEmpty((CharSequence) Hawk.get("key_token"))) {
      launchActivity(new Intent(LoginActivity.this, MainActivity.class));
      // finish() does not return from initData, so the message check below still runs in this
      // case.
      killMyself();
    }

    // Optional text shown once in a notice dialog; null or empty skips it.
    final String popLoginMsg = getIntent().getStringExtra("extra_pop_login_msg");
    if (!TextUtils.isEmpty(popLoginMsg)) {
      DyDialog.init()
        .setLayoutId(R.layout.layout_dialog_msg_ios_has_known_xpop)
        .setConvertListener(new ViewConvertListener() {
          @Override
          public void convertView(DyDialogViewHolder holder,
                                  final BaseDyDialog dialog) {
            holder.setText(R.id.tv_title, "提示");
            holder.setText(R.id.tv_content, popLoginMsg);
            holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
              }
            });
          }
        })
        .setDimAmount(0.4f)
        .setOutCancel(false)
        .show(getSupportFragmentManager());
    }
  }

  /**
   * 接收微信登录反馈信息
   */
  @Subscriber(tag = "weixin_code")
  private void weixinCodeResult(String replyResult) {
    mPresenter.replyResult(replyResult);
  }

  @Override
  public void showLoading() {
    if (progressDialog == null) {
      progressDialog = new DyProgressDialog.Builder()
        .setContext(this)
        .setMessage(getString(R.string.loading))
        .setTheme(R.style.SpotsDialogDefault)
        .build();
    }
    // Same guard as elsewhere: no second show while visible and no show while finishing.
    if (!progressDialog.isShowing() && !isFinishing()) {
      progressDialog.show();
    }
  }

  @Override
  public void hideLoading() {
    if (progressDialog != null) {
      progressDialog.cancel();
    }
  }

  @Override
  public void killMyself() {
    finish();
  }

}
