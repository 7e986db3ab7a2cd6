/*
 * Drives the home screen as the view half of an MVP pair: ButterKnife binds the layout's views and
 * clicks, and nearly every decision goes to mPresenter, which calls back into the View2 methods to
 * show the city, weather, messages, vehicles and toolbar animations. initData starts the presenter
 * in a fixed sequence (animations, adapters, socket, location permission, Bluetooth receiver).
 * Tagged event-bus subscribers pass pushed data on, mostly to the presenter. The loading and bind
 * dialogs are kept in fields so later calls can close them. A Bluetooth enable request returns
 * through onActivityResult to start or skip the BLE service.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.BleService;
import com.tortetia.zhijia.di.component.ComponentBuilder;
import com.tortetia.zhijia.mvp.contract.HomePageContract;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.HomePagePresenter;
import com.tortetia.zhijia.mvp.ui.activity.MsgAssistantActivity;
import com.tortetia.zhijia.mvp.ui.activity.ScanAddEquipmentActivity;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVHomePageEquipments;
import com.tortetia.zhijia.mvp.ui.adapter.FragmentListAdapter;
import com.tortetia.zhijia.mvp.ui.widget.AppBarStateChangeListener;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lijiankun24.shadowlayout.ShadowLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.simple.eventbus.Subscriber;

/**
 * mPresenter is filled by the injection in setupFragmentComponent, which the base fragment runs
 * before initView and initData, so every presenter call below relies on that order.
 */
public class HomePageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View2 {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_toolbar_equipment_name)
    TextView tvToolbarEquipmentName;
    @BindView(R.id.tv_toolbar_cancel)
    TextView tvToolbarCancel;
    @BindView(R.id.tv_toolbar_save)
    TextView tvToolbarSave;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_light)
    TextView tvLight;
    @BindView(R.id.tv_scan_add_equipment)
    TextView tvScanAddEquipment;
    @BindView(R.id.tv_add_more_equipment)
    TextView tvAddMoreEquipment;
    @BindView(R.id.urv_equipments)
    RecyclerView urvEquipments;
    @BindView(R.id.view_page)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.ll_span_msg)
    LinearLayout llSpanMsg;
    @BindView(R.id.ll_span_view_page)
    LinearLayout llSpanViewPage;
    @BindView(R.id.ll_span_add_new_equipment)
    LinearLayout llSpanAddNewEquipment;
    @BindView(R.id.rl_more_span)
    RelativeLayout rlMoreSpan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_toolbar_add_ele_bike)
    ImageView ivToolbarAddEleBike;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_close_msg)
    ImageView ivCloseMsg;
    @BindView(R.id.btn_add_ele_bike)
    Button btnAddEleBike;
    @BindView(R.id.abl_main)
    AppBarLayout ablMain;
    @BindView(R.id.sl_more_span)
    ShadowLayout slMoreSpan;
    @BindView(R.id.et_input_imei)
    EditText etInputImei;
    /**
     * Slide-in for the message strip; its listener set in initData keeps the strip visible once
     * the slide ends.
     */
    @BindAnim(R.anim.slide_in_from_right)
    Animation aniSlideInFromRight;
    /**
     * Slide-out for the message strip; the strip is set GONE only when this animation ends, so it
     * stays on screen while sliding away.
     */
    @BindAnim(R.anim.slide_out_to_right)
    Animation aniSlideOutToRight;

    /**
     * Built lazily on the first showLoading and reused afterwards; hideLoading cancels it but
     * keeps the instance.
     */
    private AlertDialog loadingDialog;
    /**
     * Created in setupFragmentComponent, handed out through getRxPermissions and cleared in
     * onDestroy.
     */
    private RxPermissions rxPermissions;

    /**
     * Takes no arguments, so the fragment is created with no arguments bundle.
     */
    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Lets ImmersionBar adjust the toolbar for the status bar, so the title does not sit
        // underneath it.
        ImmersionBar.setTitleBar(getActivity(),toolbar);
        // The presenter prepares its animations first; the listeners below only decide when the
        // message strip changes visibility.
        mPresenter.initAnimations();
        // 动画监听
        aniSlideInFromRight.setAnimationListener(new Animation.AnimationListener() {

            // Runs after showMsg has already made the strip visible, so the strip stays shown once
            // the slide finishes.
            @Override
            public void onAnimationEnd(Animation arg0) {
                //隐藏Div
                llSpanMsg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        aniSlideOutToRight.setAnimationListener(new Animation.AnimationListener() {

            // Hiding here rather than when the slide starts lets the strip play the whole
            // slide-out before it leaves the layout.
            @Override
            public void onAnimationEnd(Animation arg0) {
                //隐藏Div
                llSpanMsg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // Passes the child fragment manager because the pager's pages are fragments nested inside
        // this fragment.
        mPresenter.initAdapters(getChildFragmentManager());
        // Network, permission and receiver setup follow the adapters, so any results they produce
        // have adapters to land in.
        mPresenter.connectSocket();
        mPresenter.requestLocationPermission();
        mPresenter.registerBluetoothReceiver(getActivity());
    }

    @OnClick(R.id.iv_msg)
    void onClickIvMsg() {
        launchActivity(new Intent(getContext(), MsgAssistantActivity.class));
    }

    @OnClick(R.id.tv_msg_content)
    void onClickMsgContent () {
        // Tapping the message text opens the same message assistant screen as the icon.
        onClickIvMsg();
    }

    @OnClick(R.id.iv_close_msg)
    void onClickCloseMsg () {
        // Starts only the slide; the strip goes GONE in the listener set in initData.
        llSpanMsg.startAnimation(aniSlideOutToRight);
    }

    @OnClick(R.id.tv_light)
    void onClickLight () {
        // Gives the presenter the label view and the fragment manager so it can switch the light
        // and update this view.
        mPresenter.toggleFlashlight(tvLight, getFragmentManager());
    }

    @OnClick(R.id.tv_toolbar_cancel)
    void onClickToolbarCancel () {
        resetToolbar();
    }

    /**
     * Plays the out animations and then the in animations to bring the toolbar back to its default
     * look.
     */
    private void resetToolbar () {
        mPresenter.animateHomeOut();
        mPresenter.animateHomeIn();
    }

    @OnClick(R.id.tv_scan_add_equipment)
    void onClickScanAddBike () {
        launchActivity(new Intent(getContext(), ScanAddEquipmentActivity.class));
    }

    @OnClick(R.id.btn_add_ele_bike)
    void onClickBindBike () {
        // Input that is only spaces counts as empty and gets the prompt; otherwise the trimmed
        // IMEI goes to the presenter with a null dialog, because the inline form has no dialog to
        // close.
        if (TextUtils.isEmpty(etInputImei.getText().toString().trim())) {
            showMessage(getString(R.string.please_input_imei));
        } else {
            mPresenter.applyForVehicleBind(etInputImei.getText().toString().trim(), null);
        }
    }

    @Override
    public void setTabVisibility(int visibility) {
        // Changes only the toolbar; the header strip is handled by setHeaderVisibility.
        toolbar.setVisibility(visibility);
    }

    @Override
    public void startExpandAnimation(Animation titleIn, Animation addBikeIn) {
        // 动画判断
        if (tvToolbarEquipmentName.getVisibility() != View.VISIBLE) {
            // 显示
            tvToolbarEquipmentName.setVisibility(View.VISIBLE);
            // 展示标题动画
            tvToolbarEquipmentName.startAnimation(titleIn);

            // 显示
            ivToolbarAddEleBike.setVisibility(View.VISIBLE);
            // 展示加号动画
            ivToolbarAddEleBike.startAnimation(addBikeIn);
        }
    }

    @Override
    public void hideToolbarEquipmentName(Animation titleOut, Animation addBtnOut) {
        // The guard skips all work when the name is already hidden. Each view's property animator
        // is started with no property changes; its start callback runs the given tween, and its
        // end callback sets the view GONE once the animator ends.
        if (tvToolbarEquipmentName.getVisibility() == View.VISIBLE) {
            // 隐藏标题
            tvToolbarEquipmentName.animate().setListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    // 开启消失动画
                    tvToolbarEquipmentName.startAnimation(titleOut);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    //成功后则把View隐藏
                    tvToolbarEquipmentName.setVisibility(View.GONE);
                }

                @Override public void onAnimationCancel(Animator animation) {
                }

                @Override public void onAnimationRepeat(Animator animation) {
                }
            }).start();
            // 隐藏加号
            ivToolbarAddEleBike.animate().setListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    // 开启消失动画
                    ivToolbarAddEleBike.startAnimation(addBtnOut);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    //成功后则把View隐藏
                    ivToolbarAddEleBike.setVisibility(View.GONE);
                }

                @Override public void onAnimationCancel(Animator animation) {
                }

                @Override public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }
    }

    @Override
    public void expandMoreSpan(Animation moreIn) {
        // Switches the "more" area to a raised look: shadow radius, white background, rounded
        // drawable, 18sp label, and the add-more entry shown. collapseMoreSpan reverses each of
        // these.
        slMoreSpan.setShadowRadius(getResources().getDimension(R.dimen.shadow_effect));
        slMoreSpan.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        rlMoreSpan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_more_home_page));
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvAddMoreEquipment.setVisibility(View.VISIBLE);
    }

    @Override
    public void collapseMoreSpan(Animation moreOut) {
        // Restores the flat look: no shadow, page background colour on both layouts, 24sp label,
        // and the add-more entry hidden.
        slMoreSpan.setShadowRadius(0);
        slMoreSpan.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_page));
        rlMoreSpan.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_page));
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvAddMoreEquipment.setVisibility(View.GONE);
    }

    @Override
    public void showToolbarActions(Animation cancelIn, Animation saveIn) {
        // Checks only the cancel label, so the cancel and save labels are expected to show and
        // hide together.
        if (tvToolbarCancel.getVisibility() != View.VISIBLE) {
            // 显示
            tvToolbarCancel.setVisibility(View.VISIBLE);
            // 展示动画
            tvToolbarCancel.startAnimation(cancelIn);

            // 显示
            tvToolbarSave.setVisibility(View.VISIBLE);
            // 展示动画
            tvToolbarSave.startAnimation(saveIn);
        }
    }

    @Override
    public void startReverseCollapseAnimation(Animation cancelOut, Animation saveOut) {
        // Uses the same property-animator callbacks as hideToolbarEquipmentName: the tween plays
        // at start, and the label goes GONE at end.
        if (tvToolbarCancel.getVisibility() == View.VISIBLE) {
            // 隐藏取消
            tvToolbarCancel.animate().setListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    // 开启消失动画
                    tvToolbarCancel.startAnimation(cancelOut);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    //成功后则把View隐藏
                    tvToolbarCancel.setVisibility(View.GONE);
                }

                @Override public void onAnimationCancel(Animator animation) {
                }

                @Override public void onAnimationRepeat(Animator animation) {
                }
            }).start();
            // 隐藏完成
            tvToolbarSave.animate().setListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    // 开启消失动画
                    tvToolbarSave.startAnimation(saveOut);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    //成功后则把View隐藏
                    tvToolbarSave.setVisibility(View.GONE);
                }

                @Override public void onAnimationCancel(Animator animation) {
                }

                @Override public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }
    }

    @Override
    public void showWeather(LocalWeatherLiveResult localWeatherLiveResult) {
        // Does nothing if the result or its live part is null. Otherwise it writes weather, a
        // space, temperature and a degree sign, for example "Sunny 25°".
        if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
            tvWeather.setText(localWeatherLiveResult.getLiveResult().getWeather() + " " + localWeatherLiveResult.getLiveResult().getTemperature() + "\u00B0");
        }
    }

    @Override
    public void showMsg(MsgBean msg) {
        // The strip slides in only when it is GONE; when another message arrives while it is
        // showing, only the text changes.
        if (llSpanMsg.getVisibility() == View.GONE) {
            llSpanMsg.setVisibility(View.VISIBLE);
            llSpanMsg.startAnimation(aniSlideInFromRight);
        }
        // Dereferences msg without a null check, so callers must pass a message.
        tvMsgContent.setText(msg.getSummary());
    }

    @Override
    public void showCurrentVehicle(VehicleStateBean vs) {
        if (vs != null) {
            // A vehicle with an empty nickname shows the no_set string; a null vehicle shows
            // default_data instead.
            tvToolbarEquipmentName.setText(TextUtils.isEmpty(vs.getNickname()) ? getString(R.string.no_set) : vs.getNickname());
        } else {
            tvToolbarEquipmentName.setText(getString(R.string.default_data));
        }
    }

    @Override
    public void setEquipmentAdapter(AdapterRVHomePageEquipments adapterRVHomePageEquipments) {
        // Lays the equipment list out vertically and draws dividers in the page background colour
        // between rows.
        urvEquipments.setLayoutManager(new LinearLayoutManager(getContext()));
        // 添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.bg_page)));
        urvEquipments.addItemDecoration(divider);

        urvEquipments.setAdapter(adapterRVHomePageEquipments);
    }

    @Override
    public void setFragmentAdapter(FragmentListAdapter fragmentListAdapter) {
        // A null adapter gets the same treatment as an empty one: the add-equipment prompt shows
        // and the pager block is hidden.
        if (fragmentListAdapter != null) {
            viewPager.setAdapter(fragmentListAdapter);
            // Keeps up to three pages on each side of the current page alive, so swiping between
            // nearby vehicles does not rebuild their fragments.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each page swipe tells the presenter which vehicle index is now current.
                    mPresenter.selectCurrentVehicle(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Converts dp to pixels; adding 0.5 before the int cast rounds to the nearest pixel.
            // At density 3.0: radius 30.5 becomes 30, dot 12.5 becomes 12, separation 18.5 becomes
            // 18. At 1.5: 15, 6 and 9.
            float scale = getResources().getDisplayMetrics().density;
            int radius = (int) (10 * scale + 0.5f);
            int dotSize = (int) (4 * scale + 0.5f);
            int dotSeparation = (int) (6 * scale + 0.5f);
            // The same drawable is passed for the selected and unselected dot; the two animator
            // resources play when the selection moves on and when it moves back.
            indicator.configureIndicator(radius, dotSize, dotSeparation,
                    R.anim.indicator_animator,
                    R.anim.indicator_animator_reverse,
                    R.drawable.bg_indicator,
                    R.drawable.bg_indicator);
            // Bound after the adapter is set, so the indicator draws one dot per page of that
            // adapter.
            indicator.setViewPager(viewPager);

            // With at least one page the pager block shows and the add-equipment prompt hides;
            // with zero pages the reverse.
            if (fragmentListAdapter.getCount() > 0) {
                llSpanAddNewEquipment.setVisibility(View.GONE);
                setViewPagerVisibility(View.VISIBLE);
            } else {
                llSpanAddNewEquipment.setVisibility(View.VISIBLE);
                setViewPagerVisibility(View.GONE);
            }
        } else {
            llSpanAddNewEquipment.setVisibility(View.VISIBLE);
            setViewPagerVisibility(View.GONE);
        }
    }

    /**
     * Keeps the container, the pager and the indicator at the same visibility so no dots show
     * without pages.
     */
    void setViewPagerVisibility(int visibility) {
        llSpanViewPage.setVisibility(visibility);
        viewPager.setVisibility(visibility);
        indicator.setVisibility(visibility);
    }

    /*刷新数据*/
    @Subscriber(tag = "update_data")
    private void upDateData(boolean noRepeat){
        // Events tagged update_data pass their boolean straight to loadVehicles.
        mPresenter.loadVehicles(noRepeat);
    }

    /*更新所有车辆数据*/
    @Subscriber(tag = "update_all_data")
    private void updateAllData(List<VehicleStateBean> vehicles){
        // Events tagged update_all_data hand the full vehicle list to the presenter.
        mPresenter.updateVehicleList(vehicles);
    }

    @Override
    public void refreshBanner(FragmentListAdapter fragmentListAdapter) {
        // Rebinding makes the indicator rebuild its dots from the pager's current adapter after
        // the vehicle list changes; the empty rule is the same as in setFragmentAdapter.
        indicator.setViewPager(viewPager);
        if (fragmentListAdapter != null && fragmentListAdapter.getCount() > 0) {
            llSpanAddNewEquipment.setVisibility(View.GONE);
           setViewPagerVisibility(View.VISIBLE);
        } else {
            llSpanAddNewEquipment.setVisibility(View.VISIBLE);
            setViewPagerVisibility(View.GONE);
        }
    }

    @Override
    public void setAppBarListener(AppBarStateChangeListener appBarStateChangeListener) {
        // Adds rather than replaces, so each call attaches one more offset listener to the app
        // bar.
        ablMain.addOnOffsetChangedListener(appBarStateChangeListener);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Created before injection so it already exists when initData asks the presenter for
        // location permission.
        rxPermissions = new RxPermissions(this);
        ComponentBuilder.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showCity(String city) {
        tvCity.setText(city);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void startBleService(List<VehicleStateBean> vehicles) {
        // Vehicles travel under the key extra_all_cars. The list must be an ArrayList at runtime
        // with Parcelable elements, or the cast or the parceling fails.
        Intent bleServiceIntent = new Intent(getContext(), BleService.class);
        bleServiceIntent.putParcelableArrayListExtra("extra_all_cars", (ArrayList<? extends Parcelable>) vehicles);
        // From Android O, an app in the background has to use startForegroundService; older
        // versions use a plain startService.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(bleServiceIntent);
        } else {
            getActivity().startService(bleServiceIntent);
        }
    }

    /*蓝牙开启监听*/
    @Subscriber(tag = "ble_opened")
    private void bleOpenedListener(String msg){
        // Events tagged ble_opened pass their string on to the presenter's Bluetooth state
        // handling.
        mPresenter.onBluetoothStateChanged(msg);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before the toast is shown.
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
        // Builds the dialog only once with the activity, the loading text and the spots theme.
        if (loadingDialog == null) {
            loadingDialog = new DyProgressDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        // Skips show when the dialog is already up or the activity is finishing, because showing a
        // window for a finishing activity can crash.
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void requestBluetoothEnable() {
        // 请求码 1616 在 onActivityResult 中处理
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1616);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // cancel triggers any cancel listener and then dismisses; it is a no-op if loading was
            // never shown.
            loadingDialog.cancel();
        }
    }

    /* 添加电瓶车弹出窗 */
    private BaseDyDialog bindDialog;

    /**
     * 弹出添加车辆窗口，vid 非空时按该 vid 再次绑定
     */
    public void showBindDialog (String vid) {
        // Builds a new dialog on every call. A null or empty vid means a new binding request; a
        // non-empty vid means binding again to that vid. The vid is also passed to the scan screen
        // as extra_vid.
        bindDialog = DyDialog.init()
                .setLayoutId(R.layout.layout_bind_new_equipment_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                        // 关闭
                        holder.setOnClickListener(R.id.iv_close, v -> dialog.dismiss());
                        // 手电筒
                        holder.setOnClickListener(R.id.tv_light, v -> mPresenter.toggleFlashlight((TextView) holder.getView(R.id.tv_light), getFragmentManager()));
                        // 扫描
                        holder.setOnClickListener(R.id.tv_scan_add_equipment, v -> {
                            Intent intent = new Intent(getContext(), ScanAddEquipmentActivity.class);
                            intent.putExtra("extra_vid", vid);
                            launchActivity(intent);
                        });
                        // 绑定
                        holder.setOnClickListener(R.id.btn_add_ele_bike, v -> {
                            EditText imeiInput = (EditText) holder.getView(R.id.et_input_imei);
                            // Same empty-input rule as the inline form, applied to the dialog's
                            // own IMEI field.
                            if (TextUtils.isEmpty(imeiInput.getText().toString().trim())) {
                                showMessage(getString(R.string.please_input_imei));
                            } else {
                                // Both branches pass the dialog so the presenter can close it once
                                // binding completes.
                                if (TextUtils.isEmpty(vid)) {
                                    mPresenter.applyForVehicleBind(imeiInput.getText().toString().trim(), dialog);
                                } else {
                                    mPresenter.bindVehicleByCode(vid, imeiInput.getText().toString().trim(), dialog);
                                }
                            }
                        });
                    }
                })
                .setDimAmount(0.4f)
                .setMargin(15)
                .setOutCancel(false)
                .setShowTop(true)
                .setAnimStyle(R.style.TopInOutAnimation)
                .show(getFragmentManager());
    }

    /**
     * 重新绑定电瓶车广播
     */
    @Subscriber(tag = "re_bind_equipment")
    private void reBindEquipment(String vid) {
        // Events tagged re_bind_equipment carry the vid to bind again, so the dialog opens in
        // rebind mode.
        showBindDialog(vid);
    }

    /**
     * 关闭绑定窗口
     */
    @Override
    public void dismissBindDialog() {
        // The null check covers calls made before any bind dialog has been shown.
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
    }


    @Subscriber(tag = "bind_already_apply")
    private void bindAlradyApply(String msg) {
        // The event's string is ignored; the event only triggers the fixed already-applied notice.
        showAlreadyAppliedDialog();
    }

    /**
     * 再次申请绑定提示-已经申请过
     */
    @Override
    public void showAlreadyAppliedDialog() {
        // An acknowledgement-only dialog that is not stored in a field; it closes only through its
        // tv_has_known button, because outside taps are disabled.
        DyDialog.init()
                .setLayoutId(R.layout.layout_dialog_msg_ios_has_known)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                        // 标题
                        holder.setText(R.id.tv_dialog_tittle, getString(R.string.msg_bind));
                        // 内容
                        holder.setText(R.id.tv_dialog_content, getString(R.string.msg_bind_apply_already));
                        // 知道了
                        holder.setOnClickListener(R.id.tv_has_known, view -> dismissDialog(dialog, view));
                    }
                })
                .setDimAmount(0.5f)
                .setMargin(30)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    private void dismissDialog (BaseDyDialog dialog, View v) {
        dialog.dismiss();
    }

    /*更新车动态数据*/
    @Subscriber(tag = "update_order_view")
    private void updateOrderView(VehicleStateBean updatedVehicle){
        // Events tagged update_order_view send one vehicle's changed state to the presenter.
        mPresenter.updateVehicleState(updatedVehicle);
    }

    /**
     * 弹出添加车辆窗口
     */
    @OnClick(R.id.iv_toolbar_add_ele_bike)
    void onClickAddBike() {
        showBindDialog(null);
    }

    /*消息更新*/
    @Subscriber(tag = "update_msg_home_page")
    private void updateMsgHomePage(MsgBean messageContent){
        // Pushed messages go to the presenter's alarm handling, which can lead back to showMsg.
        mPresenter.handleAlarmMessage(messageContent);
    }

    /*推送电动车*/
    @Subscriber(tag = "update_bike")
    private void updateBike(VehicleStateBean responseMessage){
        // Pushed vehicle updates tagged update_bike go to the presenter's updateAutoAcc.
        mPresenter.updateAutoAcc(responseMessage);
    }

    /**
     * 绑定成功后提示并重新加载车辆
     */
    @Subscriber(tag = "update_home_page_all_bikes")
    public void updateAllBikes(String msg) {
        // Shows the bind-success toast, then reloads the vehicles so the pager and list include
        // the new binding; the event string is not read.
        showMessage(getString(R.string.bind_success));
        mPresenter.reloadVehicles();
    }

    @Override
    public void setHeaderVisibility(int visibility) {
        // Showing waits 200 ms and then fades in over 200 ms; hiding happens at once. Alpha is set
        // to 0 before VISIBLE so the header never appears at full opacity before the fade.
        // setListener(null) clears any listener left on the view's shared property animator.
        if (visibility == View.VISIBLE) {
            // 延时200毫秒后渐显
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 渐入动画
                    llSpanViewPage.setAlpha(0);
                    llSpanViewPage.setVisibility(View.VISIBLE);
                    llSpanViewPage.animate().alpha(1.0f).setDuration(200).setListener(null);
                }
            }, 200);
        } else {
            llSpanViewPage.setVisibility(visibility);
        }
    }

    @Override
    public void stopBleService() {
        // Stops the BLE service that startBleService started.
        getActivity().stopService(new Intent(getContext(), BleService.class));
    }

    @OnClick(R.id.tv_city)
    void onClickCity () {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the result of requestBluetoothEnable. Refreshing stops for any result; OK
        // starts the BLE service with the presenter's vehicles, and a cancel shows the disabled
        // toast. Every result still reaches super.
        if (requestCode == 1616) {
            mPresenter.setRefreshing(false);
            if (resultCode == Activity.RESULT_OK) {
                startBleService(mPresenter.getVehicles());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showMessage(getString(R.string.ble_disabled));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Drops the permissions helper before the base class tears down the fragment, so nothing
        // here keeps it alive.
        this.rxPermissions = null;
        super.onDestroy();
    }
}
