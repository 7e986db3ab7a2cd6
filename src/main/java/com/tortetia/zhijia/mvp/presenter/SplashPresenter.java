/*
 * Drives the splash screen. checkAgreement moves on at once when a non-empty token is stored; on a
 * first install it instead shows a modal statement dialog, whose agree button records acceptance
 * and continues and whose cancel button ends the process. Each path except cancel reaches goNext,
 * which writes the agreement flag to shared preferences and starts the storage and location
 * permission request. goNext then tells the view to show the location switch, no sooner than two
 * seconds after the presenter was created. The preferences editor is only created in
 * checkAgreement, so saveAgreement writes nothing unless checkAgreement ran first.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.contract.PermissionContract;
import com.tortetia.zhijia.mvp.ui.activity.H5ContainerActivity;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SplashPresenter extends BasePresenter<PermissionContract.Model, PermissionContract.View2> {
    RxErrorHandler rxErrorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    /**
     * Captured when the presenter is constructed, and goNext measures the two-second splash
     * minimum from here. Time the user spends on the dialog therefore counts toward those two
     * seconds.
     */
    long startTime = System.currentTimeMillis();
    //第一次安装这个时为true, 在点了同意按钮后值变成false
    boolean isFirstInstall = false;

    /**
     * Opened in checkAgreement on a private preferences file. It stays null until then, which is
     * why saveAgreement checks it.
     */
    private SharedPreferences.Editor editor;

    public SplashPresenter(PermissionContract.Model model, PermissionContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 已登录则直接进入,否则首次安装时弹出协议声明对话框
     */
    public void checkAgreement(Context context, FragmentManager fragmentManager) {
        // The editor is prepared before any branch, so saveAgreement can write the flag on both
        // the logged-in path and the agreement path.
        editor = context.getSharedPreferences("is_agree_statement_in_data", Context.MODE_PRIVATE).edit();

        // A stored, non-empty token counts as logged in, so the statement dialog is skipped and
        // goNext is told the user is logged in.
        if (com.orhanobut.hawk.Hawk.get("key_token") != null && !TextUtils.isEmpty(com.orhanobut.hawk.Hawk.get("key_token"))) {
            goNext(true);//已登录
        } else {
            // Hawk falls back to true when the key was never stored, so a fresh install shows the
            // dialog; the agree button later stores false.
            isFirstInstall = com.orhanobut.hawk.Hawk.get("sp_is_first_install", true);
            if (isFirstInstall) {
                DyDialog.init()
                        .setLayoutId(R.layout.layout_dialog_msg_ios_statement)
                        .setConvertListener(new ViewConvertListener() {

                            @Override
                            protected void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                                holder.setText(R.id.tv_title, R.string.statement_title);
                                // This plain text is replaced further down by a spannable copy of
                                // the same string, which carries the clickable links.
                                holder.setText(R.id.tv_content, R.string.statement_content_total);
                                // 协议文字中的可点击链接
                                SpannableString spannableString = new SpannableString(context.getString(R.string.statement_content_total));
                                // Each ClickableSpan opens the in-app web container with a URL
                                // extra and a title extra, launched through the view. The span
                                // offsets are fixed character positions in the statement string,
                                // so any edit to that string resource must move them. setSpan
                                // throws if an end offset passes the string's length.
                                spannableString.setSpan(new ClickableSpan() {
                                    @SuppressWarnings("all")
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Intent intent = new Intent(context, H5ContainerActivity.class);
                                        intent.putExtra("extra_url", "https://docs.example/app协议文件/之加/service_statement.html");
                                        intent.putExtra("extra_babel_title", "服务协议");
                                        mRootView.launchActivity(intent);
                                    }

                                    @Override
                                    @SuppressLint("ResourceAsColor")
                                    public void updateDrawState(TextPaint ds) {
                                        // After the default link styling, the colour is overridden
                                        // and the underline removed, so the link shows as coloured
                                        // text only.
                                        super.updateDrawState(ds);
                                        ds.setColor(ContextCompat.getColor(context, R.color.text_blue01));
                                        ds.setUnderlineText(false);
                                    }
                                }, 117, 127, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                spannableString.setSpan(new ClickableSpan() {
                                    @SuppressWarnings("all")
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Intent intent = new Intent(context, H5ContainerActivity.class);
                                        intent.putExtra("extra_babel_title", "隐私政策");
                                        intent.putExtra("extra_url", "https://docs.example/app协议文件/之加/privacy_policy.html");
                                        mRootView.launchActivity(intent);
                                    }

                                    @Override
                                    @SuppressLint("ResourceAsColor")
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(ContextCompat.getColor(context, R.color.text_blue01));
                                        ds.setUnderlineText(false);
                                    }
                                }, 128, 134, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                TextView tv_content = holder.getView(R.id.tv_content);
                                // Without LinkMovementMethod the TextView would not pass taps to
                                // the ClickableSpans. The transparent highlight hides the
                                // selection background on tap.
                                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                                tv_content.setText(spannableString);
                                tv_content.setHighlightColor(Color.TRANSPARENT);

                                holder.setText(R.id.tv_confirm, R.string.agree);
                                holder.setText(R.id.tv_cancel, R.string.cancel);
                                // Agree dismisses the dialog, stores that the first install is
                                // over and starts analytics with the application taken from the
                                // app component. It then continues as not logged in. An analytics
                                // failure is only logged, so it never blocks goNext.
                                holder.setOnClickListener(R.id.tv_confirm, v -> {
                                    dialog.dismiss();
                                    com.orhanobut.hawk.Hawk.put("sp_is_first_install", false);
                                    //初始化工具类and第三方工具
                                    try {
                                        AppUtils.initAnalytics(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).application());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e(TAG, "error:" + (e.getMessage()));
                                    }
                                    goNext(false);
                                });
                                // The method reference fits the click listener because exitApp
                                // takes the clicked View.
                                holder.setOnClickListener(R.id.tv_cancel, SplashPresenter::exitApp);
                            }
                        })
                        .setDimAmount(0.5f)
                        .setMargin(30)
                        .setOutCancel(false)
                        .show(fragmentManager);
            } else {
                // Not a first install and no token, so the flow continues straight away as not
                // logged in.
                goNext(false);
            }
        }
    }

    /**
     * 退出app
     */
    private static void exitApp(View v) {
        // Ends the whole process with status 0, rather than only finishing the activity.
        System.exit(0);
    }

    //关闭statement后 进入
    private void goNext(boolean isLogin) {
        // The flag is saved and the permission request started before the wait. The wait is 2000
        // minus the elapsed time: if the presenter was created 600 ms ago the delay is 1400 ms,
        // and after 2500 ms it is -500, so the view is notified at once.
        saveAgreement();
        requestPermissions();
        //展示splash后进入首页
        long delay = 2000L - (System.currentTimeMillis() - startTime);
        goNextDelayed(isLogin, delay);
    }

    //splash显示满时长后再通知界面
    private void goNextDelayed(boolean isLogin, long delayed) {
        if (delayed > 0) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. Here that is the main thread, where clicks and presenter calls arrive.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRootView.showLocationSwitch(isLogin);
                }
            }, delayed);
        } else {
            mRootView.showLocationSwitch(isLogin);
        }
    }

    //保存agreement
    private void saveAgreement() {
        // The editor is null when checkAgreement has not run. commit writes synchronously and
        // returns only after the value is stored.
        if (editor != null) {
            editor.putBoolean("isAgreeStatement", true);
            editor.commit();
        }
    }

    public void requestPermissions() {
        // Storage-write and fine-location permissions are requested together through the view's
        // RxPermissions, with errors routed to rxErrorHandler. The result callbacks take no
        // action, so the splash flow continues whatever the user answers.
        com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
            }
        }, mRootView.getRxPermissions(), rxErrorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
