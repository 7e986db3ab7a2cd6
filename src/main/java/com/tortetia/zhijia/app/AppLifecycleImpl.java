/*
 * Performs one-time application startup through the framework's AppLifecycles hook: Hawk storage,
 * a disabled leak watcher, screen-size adaptation, toast styling, WebSocket logging with a
 * 3-second reconnect interval and, after user consent, analytics. onCreate does all of this work.
 * It returns at once inside LeakCanary's analysis process, so that process gets none of this
 * setup. The RefWatcher placed in the app component's extras is the one GlobalConfiguration's
 * fragment callback fetches when a fragment is destroyed.
 */
package com.tortetia.zhijia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.ui.activity.LoginActivity;
import com.hjq.toast.ToastUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.external.ExternalAdaptInfo;
import me.jessyan.autosize.onAdaptListener;

public class AppLifecycleImpl implements com.jess.arms.base.delegate.AppLifecycles {


    @Override
    public void attachBaseContext(Context base) {

    }



    @Override
    public void onCreate(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return;
        }
        com.orhanobut.hawk.Hawk.init(application).setEncryption(new com.orhanobut.hawk.NoEncryption()).build();

        //禁用内存泄露监听
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((appManager, message) -> handleMessage(appManager, message));

        // Uses the multi-process variant of the AutoSize init, then sets global options. Fragments
        // may carry their own adaptation, and system font scaling is ignored when text is sized.
        // The listener only logs the adapted object's class before and after each adaptation.
        AutoSize.initCompatMultiProcess(application);

        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setExcludeFontScale(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        com.jess.arms.utils.LogUtils.debugInfo(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        com.jess.arms.utils.LogUtils.debugInfo(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                });

        configureAutoSize();

        ToastUtils.init(application);
        ToastUtils.setView(R.layout.layout_toast);//配置全局提示样式
        //初始化WebSocket
        com.dhh.websocket.RxWebSocket.setConfig(
                new com.dhh.websocket.Config.Builder()
                        .setShowLog(true)
                        .setShowLog(true,"DySocket")
                        .setReconnectInterval(3, TimeUnit.SECONDS)
                        .build()
        );
        // The consent flag defaults to false, so analytics is set up at startup only once the flag
        // has been saved as true; a fresh install skips it.
        SharedPreferences myLogin_data = application.getSharedPreferences("is_agree_statement_in_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = myLogin_data.edit();
        boolean isAgreeStatement = myLogin_data.getBoolean("isAgreeStatement", false);
        if(isAgreeStatement) AppUtils.initAnalytics(application);
    }

    @Override
    public void onTerminate(Application application) {

    }


    /**
     * 每个Activity单独定义适配信息
     */
    private void configureAutoSize() {
        // LoginActivity is adapted by screen width against a design width of 400dp, in place of
        // the global setting.
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addExternalAdaptInfoOfActivity(LoginActivity.class, new ExternalAdaptInfo(true, 400));
    }


    private static void handleMessage(com.jess.arms.integration.AppManager appManager, Message message) {
        int what = message.what;
    }
}
