/*
 * Shows one vehicle's status card and turns its lock and acc switches into commands. newInstance
 * puts a VehicleStateBean into the fragment arguments, and initData passes it to the presenter,
 * which calls back showVehicleState to fill the labels, wire the click listeners and set the main
 * button. Later updates arrive through setData as android.os.Message objects. They are routed to
 * the presenter by their what code, and the presenter then calls showSwitchStatus, showStateDetail
 * or showStateHistory. Switch taps pass through guards in onLockToggle and onEleDoorToggle before
 * a command is sent. showLoading and hideLoading block further switch taps while a command is
 * pending.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerCardHomePageComponent;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.app.utils.ThrottleUtil;
import com.tortetia.zhijia.mvp.contract.VehicleStateContract;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.CardHomePagePresenter;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeSettingActivity;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeStatusActivity;
import com.tortetia.zhijia.mvp.ui.activity.MsgAssistantActivity;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivity;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.Calendar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements View2 of the vehicle-state contract. The presenter, injected through
 * setupFragmentComponent, holds the current VehicleStateBean, and getVehicleState,
 * showSwitchStatus, bleStateChanged and goToCharge read it back from there.
 */
public class CardHomePageFragment extends BaseFragment<CardHomePagePresenter> implements VehicleStateContract.View2 {


    /**
     * Created lazily by showLoading and reused after that. Its cancel and dismiss listeners both
     * re-enable the two switches, so the cancel() in hideLoading also restores clickability.
     */
    private AlertDialog loadingDialog;
    /**
     * Main action button. showVehicleState sets its text and click handler, and showChargeEntry
     * hides it while the charge entry is shown. onClickEnterBikeCharge and onAlarmClick reuse its
     * handler through performClick.
     */
    @BindView(R.id.btn_enter_ele_bike)
    Button btnEntereleBike;

    @BindView(R.id.tv_brand)
    TextView tvBrand;

    /**
     * Shown only when the bike has a state and reports getAutoAcc true. Otherwise it is INVISIBLE,
     * so the layout keeps its space.
     */
    @BindView(R.id.iv_auto_scan)
    ImageView ivAutoScan;

    @BindView(R.id.tv_main_item_bike_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_main_item_bike_ble_state)
    TextView tvBleState;
    @BindView(R.id.tv_main_item_bike_battery)
    TextView tvBattery;
    @BindView(R.id.tv_main_item_bike_acc)
    TextView tvAcc;
    //当前状态
    @BindView(R.id.tv_main_item_bike_current_state)
    TextView tvCurState;


    /**
     * Holds the service-status text (not active, owed money or in service). The motion status does
     * not overwrite it, unlike tvCurState.
     */
    @BindView(R.id.tv_main_item_bike_service_state)
    TextView tvCurServiceState;
    //当前状态值
    @BindView(R.id.tv_main_item_bike_current_state_value)
    TextView tvCurStateValue;
    //当前状态值单位
    @BindView(R.id.tv_main_item_bike_current_state_unit)
    TextView tvCurStateUnit;
    //当前锁状态
    @BindView(R.id.tv_main_item_bike_lock_state)
    TextView tvCurLockState;
    /**
     * Visible only for service status 1, or with the placeholder when the bean has no state; see
     * showVehicleState.
     */
    @BindView(R.id.tv_main_item_bike_isonline)
    TextView tvMainItemBikeIsonline;

    /**
     * Checked means locked. ToggleButton flips its checked state before the click listener runs,
     * so onLockToggle reads isChecked() as the requested state and flips it back when it refuses.
     */
    @BindView(R.id.tb_main_item_bike_locked)
    ToggleButton tbLocked;
    /**
     * Checked means acc on. onEleDoorToggle maps it to the ACCON and ACCOFF commands.
     */
    @BindView(R.id.tb_main_item_bike_ele_door)
    ToggleButton tbEleDoor;

    @BindView(R.id.btn_enter_ele_bike_charge)
    Button btnEnterEleBikeCharge;

    @BindView(R.id.btn_go_to_charge)
    Button btnGotoCharge;

    /**
     * Shown instead of btnEntereleBike when the bean reports that the service ends soon; the two
     * never show together (see showChargeEntry).
     */
    @BindView(R.id.ll_span_go_to_charge)
    LinearLayout llSpanGotoCharge;

    /**
     * Its click listener is set again on each showStateHistory call, and onAlarmClick decides
     * where the tap goes.
     */
    @BindView(R.id.rl_span_latest_alarm)
    RelativeLayout rlSpanLatestAlarm;

    //latest alarm
    @BindView(R.id.tv_main_item_bike_latest_alarm)
    TextView tvLatestAlarm;

    /**
     * The bean is stored as a Parcelable under the "data" key, and initData reads it back with the
     * same key. Keeping the bean in the arguments lets it survive re-creation of the fragment.
     */
    public static CardHomePageFragment newInstance(VehicleStateBean bean) {
        CardHomePageFragment fragment = new CardHomePageFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_home_page_item_ebike, container, false);
        return view;

    }


    /**
     * Returns whatever bean the presenter currently holds. After updateVehicleState this can
     * differ from the bean captured by the listeners in showVehicleState.
     */
    public VehicleStateBean getVehicleState() {
        return mPresenter.getVehicleState();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws here, before any activity start is attempted.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires the fragment to have been created through newInstance, since only that sets the
        // "data" argument. The presenter then drives the first full render through
        // showVehicleState.
        VehicleStateBean data = getArguments().getParcelable("data");
        mPresenter.showVehicleState(data);

    }

    /**
     * Renders a full snapshot; a null bean leaves every view unchanged. Besides setting text, it
     * re-registers click listeners that capture this bean, so later taps act on the snapshot given
     * here.
     */
    @Override
    public void showVehicleState(VehicleStateBean data) {
        if (data != null) {
            tvBleState.setText(getString(AppUtils.isBleConnected(data) ? R.string.already_connected : R.string.not_connected));
            //目前状态
            if (data.getState() != null && data.getState().getServiceStatus() != null && data.getState().getServiceStatus() != 1) {
                if (data.getState().getServiceStatus() == 0) {
                    tvCurState.setText(getString(R.string.bike_current_state_no_active));
                    tvCurServiceState.setText(getString(R.string.bike_current_state_no_active));
                } else if (data.getState().getServiceStatus() == 2) {
                    tvCurState.setText(getString(R.string.bike_current_state_owed_money));
                    tvCurServiceState.setText(getString(R.string.bike_current_state_owed_money));
                }
                // The speed unit is set even when no speed is reported; the value view then keeps
                // what it showed before.
                tvCurStateUnit.setText(getString(R.string.unit_speed));

                if (data.getState() != null && data.getState().getPosition() != null && data.getState().getPosition().getSpeed() != null) {
                    tvCurStateValue.setText(data.getState().getPosition().getSpeed() + "");
                }

            } else {
                // Status 1 means in service. Here the motion status chooses the main label, and
                // the service label shows the in-service text.
                if (data.getState() != null && data.getState().getServiceStatus() != null && data.getState().getServiceStatus() == 1) {
                    //当前服务中
                    tvCurServiceState.setText(getString(R.string.serviceing));

                    // offline and stay show the time since the last update, while travel and stop
                    // show the current speed. An empty or unknown motion status leaves the three
                    // state views unchanged.
                    if (!TextUtils.isEmpty(data.getState().getMotionStatus())) {
                        if (data.getState().getMotionStatus().equals("offline")) {
                            tvCurState.setText(getString(R.string.offlineing));
                            // Both times go through the same formatter, with now first and the
                            // last update second. The result is used as a value and a unit. Any
                            // answer that is not exactly two non-empty parts puts the placeholder
                            // in both views.
                            String[] times = DateTimeUtil.timeSpanParts(DateTimeUtil.dateTimeFormat.format(Calendar.getInstance().getTime()), DateTimeUtil.dateTimeFormat.format(data.getState().getLastUpdateTime()));
                            if (times != null && times.length == 2 && !TextUtils.isEmpty(times[0]) && !TextUtils.isEmpty(times[1])) {
                                tvCurStateValue.setText(times[0]);
                                tvCurStateUnit.setText(times[1]);
                            } else {
                                tvCurStateValue.setText(getString(R.string.default_data));
                                tvCurStateUnit.setText(getString(R.string.default_data));
                            }

                        } else if (data.getState().getMotionStatus().equals("stay")) {
                            tvCurState.setText(getString(R.string.stay));
                            String[] times = DateTimeUtil.timeSpanParts(DateTimeUtil.dateTimeFormat.format(Calendar.getInstance().getTime()), DateTimeUtil.dateTimeFormat.format(data.getState().getLastUpdateTime()));
                            if (times != null && times.length == 2 && !TextUtils.isEmpty(times[0]) && !TextUtils.isEmpty(times[1])) {
                                tvCurStateValue.setText(times[0]);
                                tvCurStateUnit.setText(times[1]);
                            } else {
                                tvCurStateValue.setText(getString(R.string.default_data));
                                tvCurStateUnit.setText(getString(R.string.default_data));
                            }
                        } else if (data.getState().getMotionStatus().equals("travel")) {
                            // For travel and stop a missing speed shows the placeholder, unlike
                            // the branch above for statuses other than 1, which leaves the old
                            // value.
                            tvCurState.setText(getString(R.string.travel));
                            tvCurStateUnit.setText(getString(R.string.unit_speed));
                            if (data.getState() != null && data.getState().getPosition() != null && data.getState().getPosition().getSpeed() != null) {
                                tvCurStateValue.setText(data.getState().getPosition().getSpeed() + "");
                            } else {
                                tvCurStateValue.setText(getString(R.string.default_data));
                            }
                        } else if (data.getState().getMotionStatus().equals("stop")) {
                            tvCurState.setText(getString(R.string.stop));
                            tvCurStateUnit.setText(getString(R.string.unit_speed));
                            if (data.getState() != null && data.getState().getPosition() != null && data.getState().getPosition().getSpeed() != null) {
                                tvCurStateValue.setText(data.getState().getPosition().getSpeed() + "");
                            } else {
                                tvCurStateValue.setText(getString(R.string.default_data));
                            }
                        }
                    }
                } else {
                    // Reached when the state or its service status is null; all three views get
                    // neutral text.
                    tvCurState.setText(getString(R.string.current_state));
                    tvCurStateValue.setText(getString(R.string.default_data));
                    tvCurStateUnit.setText(getString(R.string.default_data));
                }
            }


            // getEndSoon is a Boolean, and null counts as false. When it is true, the charge entry
            // replaces the main button, and its text depends on status 2 or 1. Any other status
            // keeps the button's previous text.
            if (data.getEndSoon() != null && data.getEndSoon()) {
                //如果服务快要结束
                showChargeEntry(true);
                if (data.getState() != null && data.getState().getServiceStatus() != null && data.getState().getServiceStatus() == 2) {
                    btnGotoCharge.setText(getString(R.string.go_to_charge02));
                } else if (data.getState() != null && data.getState().getServiceStatus() != null && data.getState().getServiceStatus() == 1) {
                    btnGotoCharge.setText(getString(R.string.go_to_charge03));
                }
            } else {
                showChargeEntry(false);
            }


            //brand 厂商
            if (!TextUtils.isEmpty(data.getBrand())) {
                // Brand uses INVISIBLE rather than GONE when empty, so neighbouring views do not
                // shift.
                tvBrand.setVisibility(View.VISIBLE);
                tvBrand.setText(data.getBrand());
            } else {
                tvBrand.setVisibility(View.INVISIBLE);
            }


            //自动寻车标识
            if (data.getState() != null && data.getAutoAcc() != null && data.getAutoAcc()) {
                ivAutoScan.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.auto_scan).into(ivAutoScan);
            } else {
                ivAutoScan.setVisibility(View.INVISIBLE);
            }



            //昵称
            tvNickname.setText(TextUtils.isEmpty(data.getNickname()) ? getString(R.string.no_set) : data.getNickname());
            //是否在线
            if (data.getState() != null) {
                // Only in-service bikes show the online label: the literal 离线 for an empty or
                // "offline" motion status, 在线 otherwise. Other statuses hide it, and a missing
                // state shows it with the placeholder.
                if (data.getState().getServiceStatus() != null && data.getState().getServiceStatus() == 1) {
                    tvMainItemBikeIsonline.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(data.getState().getMotionStatus())
                            || data.getState().getMotionStatus().equals("offline")) {
                        tvMainItemBikeIsonline.setText("离线");
                    } else {
                        tvMainItemBikeIsonline.setText("在线");
                    }
                } else {
                    tvMainItemBikeIsonline.setVisibility(View.GONE);
                    tvMainItemBikeIsonline.setText(getString(R.string.default_data));
                }
            } else {
                tvMainItemBikeIsonline.setVisibility(View.VISIBLE);
                tvMainItemBikeIsonline.setText(getString(R.string.default_data));
            }

            //电量
            tvBattery.setText(data.getState() != null ? data.getState().getRemainElectricity() + "" : getString(R.string.default_data));
            //点火
            tvAcc.setText(data.getState() != null && data.getState().getAcc() != null ? data.getState().getAcc() ? getString(R.string.acc_open) : getString(R.string.acc_close) : getString(R.string.default_data));
            //锁
            tvCurLockState.setText(data.getState() != null && data.getState().getLocked() != null ? data.getState().getLocked() ? getString(R.string.locked_true) : getString(R.string.locked_false) : getString(R.string.default_data));

            // Syncs both switches to the reported lock and acc values, with null counting as off.
            // If the static CurOrderBikeBean shows no order in progress, a successful order and a
            // current bike, that shared order state is cleared first. The shared state spans every
            // card, and both paths set the same checked values.
            if (data.getState() != null) {
                if (!CurOrderBikeBean.isOrding && !CurOrderBikeBean.isOrding && CurOrderBikeBean.isOrdeSuccess && CurOrderBikeBean.curOrderBike != null) {
                    CurOrderBikeBean.clearOrderState();
                    tbLocked.setChecked(data.getState().getLocked() == null ? false : data.getState().getLocked());
                    tbEleDoor.setChecked(data.getState().getAcc() == null ? false : data.getState().getAcc());
                } else {

                    tbLocked.setChecked(data.getState().getLocked() == null ? false : data.getState().getLocked());
                    tbEleDoor.setChecked(data.getState().getAcc() == null ? false : data.getState().getAcc());
                }
            }

            // Also re-binds the alarm row's click listener to the latest colour-based routing.
            showStateHistory(data);

            // A bike that has no state but can be managed has no device bound, so the button
            // offers binding. Every other combination shows the enter text.
            if (data.getState() == null && data.isManageable()) {
                if (data.getState() == null && data.isManageable()) {
                    btnEntereleBike.setText(getString(R.string.bind_equipment02));
                }
            } else {
                btnEntereleBike.setText(getString(R.string.enter_equipment));
            }


            // Rebinding is requested by posting the bike id as a string under the
            // "re_bind_equipment" EventBus tag. A state with a null service status does nothing.
            // All remaining cases open EleBikeStatusActivity with the bean as "extra_equipment".
            btnEntereleBike.setOnClickListener((View v) -> {
                //未绑定设备时重新绑定
                if (data.getState() == null && data.isManageable()) {
                    if (data.getState() == null && data.isManageable()) {
                        EventBus.getDefault().post(data.getId() + "", "re_bind_equipment");
                    }
                    return;
                }

                Intent intent = null;
                if (data.getState() != null) {
                    if (data != null && data.getState() != null && data.getState().getServiceStatus() != null && data.getState().getServiceStatus() == 0) {
                        //未激活
                        intent = new Intent(getActivity(), EleBikeStatusActivity.class);
                    } else if (data != null && data.getState() != null && data.getState().getServiceStatus() != null && data.getState().getServiceStatus() != 0) {
                        //激活进入设备
                        intent = new Intent(getActivity(), EleBikeStatusActivity.class);
                    } else {
                        return;
                    }
                } else {
                    intent = new Intent(getActivity(), EleBikeStatusActivity.class);
                }

                intent.putExtra("extra_equipment", data);
                launchActivity(intent);

            });

            //锁
            tbLocked.setOnClickListener((View v) -> {
                // These lambdas capture the bean passed to this showVehicleState call. The guards
                // in the toggle handlers therefore check that snapshot, not the presenter's
                // current bean.
                onLockToggle(data, v);
            });
            tbEleDoor.setOnClickListener((View v) -> {
                onEleDoorToggle(data, v);
            });

        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The generated builder binds the app component and this view, then inject fills this
        // fragment's injected fields, such as mPresenter.
        DaggerCardHomePageComponent
                //如找不到 DaggerCardHomePageComponent 这个类, 请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * A null argument leaves that switch as it is. The labels are read from the presenter's bean
     * rather than from the arguments, so they follow the presenter's state even when a switch was
     * not changed.
     */
    @Override
    public void showSwitchStatus(Boolean locked, Boolean acc) {
        if (locked != null) {
            tbLocked.setChecked(locked);
        }
        if (acc != null) {
            tbEleDoor.setChecked(acc);
        }
        tvAcc.setText(mPresenter.getVehicleState().getState() != null && mPresenter.getVehicleState().getState().getAcc() != null ? mPresenter.getVehicleState().getState().getAcc() ? getString(R.string.acc_open) : getString(R.string.acc_close) : getString(R.string.default_data));
        tvCurLockState.setText(mPresenter.getVehicleState().getState() != null && mPresenter.getVehicleState().getState().getLocked() != null ? mPresenter.getVehicleState().getState().getLocked() ? getString(R.string.locked_true) : getString(R.string.locked_false) : getString(R.string.default_data));
    }

    /**
     * Only android.os.Message payloads are handled. what 1 carries a MsgBean alarm, what 0 a full
     * VehicleStateBean update, and what 2 a bean whose alarm should be refreshed. Null beans for 0
     * and 2 are skipped, and other what values do nothing.
     */
    @Override
    public void setData(@Nullable Object message) {
        if (message != null && message instanceof Message) {
            switch (((Message) message).what) {
                case 1:
                    mPresenter.handleAlarmMessage((MsgBean) ((Message) message).obj);
                    break;
                case 0:
                    VehicleStateBean vb = (VehicleStateBean) ((Message) message).obj;
                    if (vb != null) {
                        mPresenter.updateVehicleState(vb);
                    }
                    break;
                case 2:
                    VehicleStateBean vb1 = (VehicleStateBean) ((Message) message).obj;
                    if (vb1 != null) {
                        mPresenter.refreshVehicleAlarm(vb1);
                    }
                    break;
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    /**
     * Partial refresh that touches only the switches, the auto-scan icon and the acc and lock
     * labels. The first two lines call getState() before any null check, so the bean must carry a
     * state.
     */
    @Override
    public void showStateDetail(VehicleStateBean vehicleState) {
        tbLocked.setChecked(vehicleState.getState().getLocked() == null ? false : vehicleState.getState().getLocked());
        tbEleDoor.setChecked(vehicleState.getState().getAcc() == null ? false : vehicleState.getState().getAcc());

        //自动寻车标识
        if (vehicleState.getState() != null && vehicleState.getAutoAcc() != null && vehicleState.getAutoAcc()) {
            ivAutoScan.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.auto_scan).into(ivAutoScan);
        } else {
            ivAutoScan.setVisibility(View.INVISIBLE);
        }

        //点火
        tvAcc.setText(vehicleState.getState() != null && vehicleState.getState().getAcc() != null ? vehicleState.getState().getAcc() ? getString(R.string.acc_open) : getString(R.string.acc_close) : getString(R.string.default_data));
        //锁
        tvCurLockState.setText(vehicleState.getState() != null && vehicleState.getState().getLocked() != null ? vehicleState.getState().getLocked() ? getString(R.string.locked_true) : getString(R.string.locked_false) : getString(R.string.default_data));
    }

    /**
     * Runs for events posted with the ble_state_changed tag. The key is ignored, and the label is
     * recomputed from the presenter's bean.
     */
    @Subscriber(tag = "ble_state_changed")
    void bleStateChanged(String key) {
        //更新蓝牙状态
        tvBleState.setText(getString(AppUtils.isBleConnected(mPresenter.getVehicleState()) ? R.string.already_connected : R.string.not_connected));
    }

    /**
     * The text colour is part of the logic: red for owed money or a recognised alarm, black02 for
     * the safe text. onAlarmClick reads the colour back to route taps. Owed money (status 2) takes
     * precedence over any alarm.
     */
    @Override
    public void showStateHistory(VehicleStateBean data) {
        //latest alarm
        if (data.getState() != null && data.getState().getServiceStatus() != null && data.getState().getServiceStatus() == 2) {
            tvLatestAlarm.setTextColor(getResources().getColor(R.color.text_red01));
            tvLatestAlarm.setText(getString(R.string.latest_alarm_status_owed_money));
        } else {
            if (data.getState() != null && data.getLatestAlarm() != null) {
                tvLatestAlarm.setTextColor(getResources().getColor(R.color.text_red01));
                // The alarm type is compared with string resource values, so a type must equal one
                // of those resources exactly. An unrecognised type falls back to the safe text in
                // black, and a null type makes equals fail.
                if (data.getLatestAlarm().getType().equals(getString(R.string.latest_alarm_status_in))) {
                    tvLatestAlarm.setText(getString(R.string.latest_alarm_status_in_fence));
                } else if (data.getLatestAlarm().getType().equals(getString(R.string.latest_alarm_status_ou))) {
                    tvLatestAlarm.setText(getString(R.string.latest_alarm_status_out_fence));
                } else if (data.getLatestAlarm().getType().equals(getString(R.string.latest_alarm_status_re))) {
                    tvLatestAlarm.setText(getString(R.string.latest_alarm_status_removing));
                } else if (data.getLatestAlarm().getType().equals(getString(R.string.latest_alarm_status_vi))) {

                    tvLatestAlarm.setText(getString(R.string.latest_alarm_status_vibration));
                } else if (data.getLatestAlarm().getType().equals(getString(R.string.latest_alarm_status_lowpower))) {

                    tvLatestAlarm.setText(getString(R.string.latest_alarm_status_lowpower_str));
                } else if (data.getLatestAlarm().getType().equals(getString(R.string.latest_alarm_status_powercut))) {

                    tvLatestAlarm.setText(getString(R.string.latest_alarm_status_powercut_str));
                } else if (data.getLatestAlarm().getType().equals(getString(R.string.latest_alarm_status_illegalmoving))) {
                    tvLatestAlarm.setText(getString(R.string.latest_alarm_status_illegalmoving_str));
                } else {
                    tvLatestAlarm.setTextColor(getResources().getColor(R.color.text_black02));
                    tvLatestAlarm.setText(getString(R.string.latest_alarm_status_safe));
                }

            } else {
                tvLatestAlarm.setTextColor(getResources().getColor(R.color.text_black02));
                tvLatestAlarm.setText(getString(R.string.latest_alarm_status_safe));
            }
        }

        rlSpanLatestAlarm.setOnClickListener((View v) -> {
            onAlarmClick(v);
        });
    }

    @Override
    public void showLoading() {
        // The switches are disabled before the dialog appears, so no second command can be started
        // while one is pending.
        setTogglesClickable(false);
        //怕防止重复创建，必须判断是否为null
        if (loadingDialog == null) {
            loadingDialog = new DyProgressDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
            // Either way the dialog closes, a cancel or a plain dismiss, the switches become
            // tappable again.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    setTogglesClickable(true);
                }
            });
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setTogglesClickable(true);
                }
            });
        }

        // The dialog is shown at most once at a time and is skipped while the host activity is
        // finishing.
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // cancel() fires both the cancel and dismiss listeners, so clickability is restored there
        // too. The direct call also covers the case where showLoading never created the dialog.
        setTogglesClickable(true);
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Left empty; no close action is taken here.
     */
    @Override
    public void killMyself() {
    }

    /**
     * Exactly one of the two entries is visible. GONE removes the hidden one from the layout.
     */
    private void showChargeEntry(boolean show) {
        if (show) {
            llSpanGotoCharge.setVisibility(View.VISIBLE);
            btnEntereleBike.setVisibility(View.GONE);
        } else {
            llSpanGotoCharge.setVisibility(View.GONE);
            btnEntereleBike.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_go_to_charge)
    void goToCharge() {
        // Opens the recharge route through the extra_route_page extra. It passes the presenter's
        // current bean rather than the snapshot captured in showVehicleState.
        Intent intent = new Intent(getActivity(), OwnerInfoSecondFlutterPageActivity.class);
        intent.putExtra("extra_route_page", "route_Recharge_info");
        intent.putExtra("extra_equipment", mPresenter.getVehicleState());
        launchActivity(intent);

    }

    @OnClick(R.id.btn_enter_ele_bike_charge)
    void onClickEnterBikeCharge() {
        // performClick runs the main button's listener even while that button is GONE, so this
        // follows the same rebind or status-page logic.
        btnEntereleBike.performClick();
    }

    private void onAlarmClick(View view) {
        // Routes by the colour that showStateHistory set. Black (safe) behaves like the main
        // button, and red (alarm or owed money) opens the message assistant. Any other colour does
        // nothing.
        if (tvLatestAlarm.getCurrentTextColor() == getResources().getColor(R.color.text_black02)) {
            btnEntereleBike.performClick();
        } else if (tvLatestAlarm.getCurrentTextColor() == getResources().getColor(R.color.text_red01)) {
            launchActivity(new Intent(getActivity(), MsgAssistantActivity.class));
        }
    }

    /**
     * The guards run in order: not manageable, emergency brake, not active (0), owed money (2),
     * then the ThrottleUtil check. Each refusal except the throttle puts the switch back. For
     * example, tapping an unlocked switch on a status 2 bike checks it, shows the owed-money toast
     * and unchecks it again.
     */
    private void onLockToggle(VehicleStateBean bike, View v) {


        if (!bike.isManageable()) {
            showMessage(getString(R.string.cannot_operate_notmain));
            tbLocked.setChecked(!tbLocked.isChecked());
            return;
        }

        if (bike.getState() != null && bike.getState().getEmergencyBrake() != null && bike.getState().getEmergencyBrake()) {
            // The dialog offers to open EleBikeSettingActivity with this bean, or to be dismissed
            // with cancel.
            DyDialog.init()
                    .setLayoutId(R.layout.layout_dialog_msg_ios)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                            holder.setText(R.id.tv_dialog_tittle, getString(R.string.tips));
                            holder.setText(R.id.tv_dialog_content, getString(R.string.msg_emergency_tips02));
                            holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
                            holder.setText(R.id.tv_confirm, getString(R.string.go_to_set));
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), EleBikeSettingActivity.class);
                                intent.putExtra("extra_equipment", bike);
                                launchActivity(intent);
                            });
                        }
                    })
                    .setDimAmount(0.5f)
                    .setMargin(30)
                    .setOutCancel(false)//点击边外dismiss
                    .show(getChildFragmentManager());
            // Under emergency brake the switch is set back to the reported lock state rather than
            // flipped back. A null locked value counts as unlocked.
            tbLocked.setChecked(bike.getState().getLocked() == null ? false : bike.getState().getLocked());
            return;
        }


        if (bike != null && bike.getState() != null && bike.getState().getServiceStatus() != null && bike.getState().getServiceStatus() == 0) {
            showMessage(getString(R.string.bike_no_active));
            tbLocked.setChecked(!tbLocked.isChecked());
            return;
        }

        if (bike != null && bike.getState() != null && bike.getState().getServiceStatus() != null && bike.getState().getServiceStatus() == 2) {
            showMessage(getString(R.string.bike_current_state_owed_money));
            tbLocked.setChecked(!tbLocked.isChecked());
            return;
        }

        if (ThrottleUtil.isThrottled(1000)) {
            return;
        }

        // Checked after the tap means the user asked to lock, so LOCKON is sent. The switch is
        // passed along with the command.
        if (tbLocked.isChecked()) {
            //上锁
            mPresenter.sendOrder("LOCKON", tbLocked);
        } else {
            mPresenter.sendOrder("LOCKOFF", tbLocked);
        }
    }

    /**
     * Uses the same guard order as onLockToggle and sends ACCON or ACCOFF. Under emergency brake
     * the switch is set to the reported acc value, with null counting as off, instead of being
     * flipped back.
     */
    private void onEleDoorToggle(VehicleStateBean bike, View v) {


        if (!bike.isManageable()) {
            showMessage(getString(R.string.cannot_operate_notmain));
            tbEleDoor.setChecked(!tbEleDoor.isChecked());
            return;
        }


        if (bike.getState() != null && bike.getState().getEmergencyBrake() != null && bike.getState().getEmergencyBrake()) {
            DyDialog.init()
                    .setLayoutId(R.layout.layout_dialog_msg_ios)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                            holder.setText(R.id.tv_dialog_tittle, getString(R.string.tips));
                            holder.setText(R.id.tv_dialog_content, getString(R.string.msg_emergency_tips02));
                            holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
                            holder.setText(R.id.tv_confirm, getString(R.string.go_to_set));
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), EleBikeSettingActivity.class);
                                intent.putExtra("extra_equipment", bike);
                                launchActivity(intent);
                            });
                        }
                    })
                    .setDimAmount(0.5f)
                    .setMargin(30)
                    .setOutCancel(false)//点击边外dismiss
                    .show(getChildFragmentManager());
            tbEleDoor.setChecked(bike.getState().getAcc() == null ? false : bike.getState().getAcc());
            return;
        }


        if (bike != null && bike.getState() != null && bike.getState().getServiceStatus() != null && bike.getState().getServiceStatus() == 0) {
            showMessage(getString(R.string.bike_no_active));
            tbEleDoor.setChecked(!tbEleDoor.isChecked());
            return;
        }

        if (bike != null && bike.getState() != null && bike.getState().getServiceStatus() != null && bike.getState().getServiceStatus() == 2) {
            showMessage(getString(R.string.bike_current_state_owed_money));
            tbEleDoor.setChecked(!tbEleDoor.isChecked());
            return;
        }

        if (ThrottleUtil.isThrottled(1000)) {
            return;
        }
        if (tbEleDoor.isChecked()) {
            mPresenter.sendOrder("ACCON", tbEleDoor);
        } else {
            mPresenter.sendOrder("ACCOFF", tbEleDoor);
        }
    }

    /**
     * The null checks skip switches that are not bound at the time a dialog callback or loading
     * call arrives.
     */
    private void setTogglesClickable(boolean clickable) {
        if (tbLocked != null)
            tbLocked.setClickable(clickable);
        if (tbEleDoor != null) {
            tbEleDoor.setClickable(clickable);
        }
    }

}
