/*
 * Shows a web page in a ProgressWebView, with JavaScript and zoom on and wide-viewport layout. The
 * URL comes from the intent extra read in initData, and the toolbar title comes from another extra
 * set on every resume. Pages with certificate errors are refused, not loaded. Loading callbacks
 * are empty here, so whatever progress display the page has comes from the web view itself.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.H5ContainerComponent;
import com.tortetia.zhijia.mvp.contract.PendingContract;
import com.tortetia.zhijia.mvp.presenter.H5ContainerPresenter;
import com.tortetia.zhijia.mvp.ui.widget.ProgressWebView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * 功能描述: H5页面容器
 */
public class H5ContainerActivity extends BaseActivity<H5ContainerPresenter> implements PendingContract
  .View2 {

  @BindView(R.id.wb_container)
  ProgressWebView wbContainer;
  @BindView(R.id.toolbar_title)
  TextView        toolbarTitle;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_h5_container;
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    H5ContainerComponent
      .builder()
      .appComponent(appComponent)
      .view(this)
      .build()
      .inject(this);
  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ArmsUtils.snackbarText(message);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Settings are applied before loadUrl so the first page load already uses them.
    wbContainer.getSettings().setJavaScriptEnabled(true);
    wbContainer.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    wbContainer.getSettings().setLoadWithOverviewMode(true);
    wbContainer.getSettings().setSupportZoom(true);
    wbContainer.getSettings().setUseWideViewPort(true);

    // Replaces the default client; only SSL errors are overridden, so other navigation behaviour
    // stays as WebViewClient's defaults.
    wbContainer.setWebViewClient(new WebViewClient() {

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the web view abandon the request, so the page stays unloaded and the
        // user gets no prompt to continue.
        handler.cancel(); //证书校验失败时不加载
      }
    });

    // Null when the extra is absent; loadUrl is called with whatever value is read.
    String indexUrl = getIntent().getStringExtra("extra_url");

    wbContainer.loadUrl(indexUrl);

  }

  /**
   * Left empty, so presenter calls to showLoading and hideLoading have no visible effect on this
   * screen.
   */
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
  protected void onResume() {
    super.onResume();
    // Title is re-applied on each resume from the launching intent.
    toolbarTitle.setText(getIntent().getStringExtra("extra_babel_title"));
  }
}
