/*
 * Embeds a Flutter view for the owner info route and offers to share the app to WeChat or QQ.
 * initData adds the Flutter view to llSpan and gives it to the presenter to set up channels. When
 * the presenter calls onUserInfoLoaded, a bottom share dialog opens with four targets and a cancel
 * button. Each target closes the dialog and passes ShareManager the same link, title and
 * description. QQ results come back through onActivityResult to this fragment's IUiListener
 * methods, which show a toast for each outcome. ShareManager is set up in initData and released in
 * killMyself.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerOwnerInfoComponent;
import com.tortetia.zhijia.app.manager.ShareManager;
import com.tortetia.zhijia.mvp.contract.UserInfoContract;
import com.tortetia.zhijia.mvp.presenter.OwnerInfoPresenter;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.flutter.facade.Flutter;
import io.flutter.view.FlutterView;

public class OwnerInfoFragment extends BaseFragment<OwnerInfoPresenter> implements UserInfoContract.View2, IUiListener {

  /**
   * Built on the first showLoading call and reused after that.
   */
  private AlertDialog loadingDialog;
  /**
   * Assigned by the generated view binding, so it is null until the view is bound.
   */
  @BindView(R.id.ll_span)
  LinearLayout llSpan;

  public static OwnerInfoFragment newInstance() {
    return new OwnerInfoFragment();
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_owner_info, container, false);
  }

  @Override
  public void onCancel() {
    // Runs when a QQ share is cancelled and reports that as a toast.
    showMessage("分享取消");
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Must run before any share button handler calls ShareManager.
    ShareManager.init(getContext());

    // Tied to this fragment's lifecycle, so the Flutter view follows its start, stop and destroy
    // events.
    FlutterView flutterView = Flutter.createView(getActivity(), getLifecycle(), "route_owner_info");
    FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    llSpan.addView(flutterView, layout);

    // Channels are set up on the same view that was just added to the layout.
    mPresenter.setupChannels(flutterView);
    // The flag stays true until the next onResume resets it.
    mPresenter.setJustCreated(true);

  }


  @Override
  public void onResume() {
    super.onResume();
    mPresenter.setJustCreated(false);
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerOwnerInfoComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
  }

  @Override
  public void onError(UiError uiError) {
    showMessage("分享异常");
  }

  @Override
  public void onComplete(Object arg0) {
    showMessage("分享成功");
  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ToastUtils.show(message);
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  @Override
  public void showLoading() {
    // The dialog is built only once and then reused.
    if (loadingDialog == null) {
      loadingDialog = new DyProgressDialog
              .Builder()
              .setContext(getActivity())
              .setMessage(getString(R.string.loading))
              .setTheme(R.style.SpotsDialogDefault)
              .build();
    }
    // Skips a second show while already visible, and skips showing over an activity that is
    // finishing.
    if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
      loadingDialog.show();
    }
  }

  @Override
  public void hideLoading() {
    // Guards a hideLoading call made before any showLoading.
    if (loadingDialog != null) {
      loadingDialog.cancel();
    }
  }

  @Override
  public void killMyself() {
    // Releases what ShareManager.init set up in initData.
    ShareManager.release();
  }

  @Override
  public void onUserInfoLoaded() {
    // The tag must match the one dismissShareDialog looks up, or share clicks will not close this
    // dialog.
    BottomShareDialog
            .create(getFragmentManager())
            .setLayoutRes(R.layout.layout_dialog_share_app)
            .setTag("BottomDialogShareApp")
            .setViewListener(this::setupShareListeners)
            .showDialog();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // hand QQ share results back to this listener
    Tencent.onActivityResultData(requestCode, resultCode, data, this);
  }

  /**
   * All five ids must exist in the share layout; a missing one makes findViewById return null and
   * setting its listener throws.
   */
  private void setupShareListeners(View view) {
    view.findViewById(R.id.tv_share_wechat_friend).setOnClickListener(this::onShareWechatFriendClick);
    view.findViewById(R.id.tv_share_wechat_space).setOnClickListener(this::onShareWechatSpaceClick);
    view.findViewById(R.id.tv_share_qq).setOnClickListener(this::onShareQqClick);
    view.findViewById(R.id.tv_share_qq_space).setOnClickListener(this::onShareQqSpaceClick);
    view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
  }

  private void onCancelClick(View v) {
    dismissShareDialog();
  }

  private void onShareQqSpaceClick(View v) {
    dismissShareDialog();
    String title = getString(R.string.share_app_title);
    String body = getString(R.string.share_app_description);
    // The same link is used by all four share handlers.
    String transUrl = "http://app.example:80/v1/d/s";
    ShareManager.shareToQZone(this, transUrl, title, body);
  }

  private void dismissShareDialog() {
    // Returns null if the dialog is already gone, so dismiss is skipped; the cast assumes the tag
    // belongs to a BottomShareDialog.
    Fragment fragment = getFragmentManager().findFragmentByTag("BottomDialogShareApp");
    if (fragment != null) {
      ((BottomShareDialog) fragment).dismiss();
    }
  }

  private void onShareQqClick(View v) {
    dismissShareDialog();
    String title = getString(R.string.share_app_title);
    String body = getString(R.string.share_app_description);
    String transUrl = "http://app.example:80/v1/d/s";
    ShareManager.shareToQQ(this, transUrl, title, body);
  }

  /**
   * Shares to WeChat Moments, while the friend handler below sends to a single chat.
   */
  private void onShareWechatSpaceClick(View v) {
    dismissShareDialog();

    String title = getString(R.string.share_app_title);
    String body = getString(R.string.share_app_description);
    String transUrl = "http://app.example:80/v1/d/s";
    ShareManager.shareToMoments(this, transUrl, title, body);
  }

  private void onShareWechatFriendClick(View v) {
    dismissShareDialog();

    String title = getString(R.string.share_app_title);
    String body = getString(R.string.share_app_description);
    String transUrl = "http://app.example:80/v1/d/s";
    ShareManager.shareToWeChat(this, transUrl, title, body);
  }
}
