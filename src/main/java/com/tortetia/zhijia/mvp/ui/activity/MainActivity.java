/*
 * Hosts the main screen: a bottom navigation bar whose tabs swap fragments inside the
 * fl_main_container view, plus a prompt for updating the app. setupActivityComponent injects the
 * presenter first. initData then builds the tabs, creates the fragments, places the home fragment
 * and calls checkVersion on the presenter. showUpdateDialog, part of the AppVersionContract view,
 * shows an update prompt whose confirm button hands the download URL to DownloadApkService. The
 * fragments list maps a tab position to its fragment, so tab order and list order must stay in
 * step.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.DownloadApkService;
import com.tortetia.zhijia.di.component.DaggerMainComponent;
import com.tortetia.zhijia.mvp.contract.AppVersionContract;
import com.tortetia.zhijia.mvp.presenter.MainPresenter;
import com.tortetia.zhijia.mvp.ui.fragment.HomePageFragment;
import com.tortetia.zhijia.mvp.ui.fragment.LocationChannelFragment;
import com.tortetia.zhijia.mvp.ui.fragment.OwnerInfoFragment;
import com.tortetia.zhijia.mvp.ui.fragment.ServiceFragment;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

public class MainActivity extends BaseActivity<MainPresenter> implements AppVersionContract.View2 {

    @BindView(R.id.bnv_tab_main)
    BottomNavigationBar bnvTabMain;

    private HomePageFragment homeFragment;
    private LocationChannelFragment sideFragment;
    private ServiceFragment extraFragment;
    private OwnerInfoFragment ownerInfoFragment;
    //所有Fragment容器
    private ArrayList<Fragment> fragments;
    /**
     * Created in setupActivityComponent, returned by getRxPermissions and set to null again in
     * killMyself.
     */
    private RxPermissions rxPermissions;

    //保存上次单击返回键的时间
    private long lastBackPressTime = 0L;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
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
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Built before the Dagger component injects this activity, so getRxPermissions returns a
        // non-null instance from injection onward.
        rxPermissions = new RxPermissions(this);
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .injectActivity(this)
                .build()
                .inject(this);
    }

    /**
     * 创建一个提升当前app版本的对话框
     */
    @Override
    public void showUpdateDialog(String content, boolean forceUpgrade, String appDownloadUrl) {
        // forceUpgrade switches to layout_dialog_confirm and leaves the cancel view unwired;
        // setOutCancel(false) keeps a tap outside from closing either variant.
        DyDialog.init()
                .setLayoutId(forceUpgrade ? R.layout.layout_dialog_confirm : R.layout.layout_dialog_base)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {

                        holder.setText(R.id.tv_dialog_tittle, R.string.new_version_tip);
                        holder.setText(R.id.tv_dialog_content, content);
                        holder.setText(R.id.tv_confirm, R.string.update);
                        // The confirm listener only starts the download and never dismisses the
                        // dialog, so a forced prompt stays on screen.
                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            downloadApk(appDownloadUrl,v);
                        });
                        if (!forceUpgrade) {
                            holder.setText(R.id.tv_cancel, R.string.ignore);
                            holder.setOnClickListener(R.id.tv_cancel, v -> {
                                dismissDialog(dialog, v);
                            });
                        }

                    }
                })
                .setDimAmount(0.5f)
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    private void downloadApk(String appDownloadUrl, View v) {
        // A null or empty URL makes the update button do nothing; otherwise the URL reaches
        // DownloadApkService under the key extra_download_url, which the service must read with
        // the same key.
        if (!TextUtils.isEmpty(appDownloadUrl)){
            Intent intent = new Intent(this, DownloadApkService.class);
            intent.putExtra("extra_download_url", appDownloadUrl);
            startService(intent);
        }

    }

    private static void dismissDialog(BaseDyDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Only two tabs are added, so the valid positions are 0 and 1, matching the two entries
        // put into fragments below; position 0 is selected before the listener is attached.
        bnvTabMain.addItem(new BottomNavigationItem(
                        R.drawable.selector_tab_home//图片
                        , getString(R.string.tab_home_page))//描述文字
        )
                .addItem(new BottomNavigationItem(
                        R.drawable.selector_owner_info//图片
                        , getString(R.string.tab_owner_info))//描述文字
                )
                .setActiveColor(R.color.green01)
                .setInActiveColor(R.color.text_grey01)
                .setFirstSelectedPosition(0)
                .initialise();

        // The null checks let initData run again without replacing fragment instances that already
        // exist.
        if (homeFragment==null){
            homeFragment = HomePageFragment.newInstance();
        }
        if (sideFragment==null){
            sideFragment = LocationChannelFragment.newInstance();
        }
        if (extraFragment==null){
            extraFragment = ServiceFragment.newInstance();
        }
        if (ownerInfoFragment==null){
            ownerInfoFragment = OwnerInfoFragment.newInstance();
        }
        // Home goes in at 0 and owner info at 1, the same order as the tabs added above;
        // reordering one without the other shows the wrong page.
        if (fragments== null){
            fragments = new ArrayList<>();
            fragments.add(homeFragment);
            fragments.add(ownerInfoFragment);
        }

        bnvTabMain.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                showFragment(i);
            }

            @Override
            public void onTabUnselected(int i) {
                // Hides the fragment of the tab losing selection; a position with no list entry is
                // ignored instead of throwing IndexOutOfBoundsException.
                if(fragments == null || i >= fragments.size()){//用来屏蔽数组越界异常
                    return;
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(fragments.get(i));
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onTabReselected(int i) {

            }
        });
        // The listener was attached after position 0 was selected, so no onTabSelected call shows
        // the first page and it is placed here with replace.
        showHomeFragment(); //默认初始化显示的是首页Fragment

        //检查版本更新
        mPresenter.checkVersion();
    }

    private void showHomeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = HomePageFragment.newInstance();
        }
        fragmentTransaction.replace(R.id.fl_main_container,homeFragment);
        fragmentTransaction.commit();
    }

    /**
     * Hides the fragment the container reports and shows the tab's fragment, adding it on first
     * use. Added fragments are only toggled afterwards, so their state survives tab switches.
     * Example: the first switch to tab 1 adds ownerInfoFragment to fl_main_container; a later
     * switch back to 1 only shows it.
     */
    private void showFragment(int position) {
        if(fragments == null || position >= fragments.size()){//用来屏蔽数组越界异常
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment home = fm.findFragmentById(R.id.fl_main_container);
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) {
            transaction.hide(home).show(fragment);
        } else {
            transaction.hide(home).add(R.id.fl_main_container, fragment);
            // A fragment hidden earlier keeps its hidden flag when added again, so it is shown
            // explicitly.
            if (fragment.isHidden()) {
                transaction.show(fragment);
            }
        }
        // commitAllowingStateLoss lets a tab switch after onSaveInstanceState go through without
        // throwing, though the change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ answers the activity the owner tab shared with: hand the answer on to its listener
        ownerInfoFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        // Drops the permissions helper before finishing, so getRxPermissions returns null
        // afterwards.
        rxPermissions = null;
        finish();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup queues a density adjustment of the returned Resources.
        // runOnUiThread runs it at once on the UI thread; from another thread the caller gets the
        // Resources before the adjustment is applied.
        final Resources resources = super.getResources();
        runOnUiThread(()->adaptScreenDensity(resources));
        return resources;
    }

    private static void adaptScreenDensity(Resources resources) {
        // Passes the fixed value 667 and false to AutoSizeCompat, which rewrites the display
        // metrics held by these Resources.
        AutoSizeCompat.autoConvertDensity(resources, 667.0f, false);
    }

    /**
     * 连续双击返回键可以退出App
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void handleBackPress() {
        // The first press always shows the toast because lastBackPressTime starts at 0. Example: a
        // press at 10000 ms shows the toast and stores 10000; a press at 11500 ms gives 1500,
        // which is not above 2000, so the activity finishes; a press at 13000 ms would toast
        // again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showMessage(getString(R.string.press_again_exit_app));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            this.finish();
        }
    }

}
