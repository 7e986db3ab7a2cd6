/*
 * Shows five alarm switches for one vehicle and sends each change to the presenter. initData hands
 * the vehicle from the Intent to the presenter and then asks for the current settings. The
 * presenter returns them through showAlarmSettings, which sets the switches. Every tap sends a
 * setting key plus the switch's new state to updateAlarmSetting. The key strings have the same
 * names as the AttributesBean getters that showAlarmSettings reads, for example "phone_vibration"
 * and getPhone_vibration. This screen shows no loading indicator.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerAlarmSettingComponent;
import com.tortetia.zhijia.mvp.contract.AlarmConfigContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.AlarmSettingPresenter;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class AlarmSettingActivity extends BaseActivity<AlarmSettingPresenter>
        implements AlarmConfigContract.View2 {
    @BindView(R.id.tb_alarm_vibration) ToggleButton tbAlarmVibration; //震动报警
    @BindView(R.id.tb_alarm_cut_off) ToggleButton tbAlarmCutOff; //断电报警
    @BindView(R.id.tb_alarm_low_battery) ToggleButton tbAlarmLowBattery; //低电报警
    @BindView(R.id.tb_alarm_fence_out) ToggleButton tbAlarmFenceOut; //出栏报警
    @BindView(R.id.tb_alarm_fence_in) ToggleButton tbAlarmFenceIn; //入栏报警

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_alarm_setting;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAlarmSettingComponent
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
        // The vehicle is given to the presenter before the settings request is made, and this call
        // order is kept on purpose.
        mPresenter.setEquipment((VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"));
        mPresenter.requestAlarmSettings();
    }

    /**
     * Left empty, so presenter calls to show or hide loading have no visible effect on this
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
    public void showAlarmSettings(VehicleStateBean.AttributesBean settings) {
        // The switches show the stored settings; a setting the server leaves out keeps its switch.
        showSwitch(tbAlarmVibration, settings.getPhone_vibration());
        showSwitch(tbAlarmCutOff, settings.getPhone_powerCut());
        showSwitch(tbAlarmLowBattery, settings.getMsg_lowPower());
        showSwitch(tbAlarmFenceOut, settings.getMsg_outFence());
        showSwitch(tbAlarmFenceIn, settings.getMsg_inFence());
    }

    /**
     * Applies the boolean of one stored setting to its switch.
     */
    private void showSwitch(ToggleButton toggle, VehicleStateBean.SwitchBean setting) {
        if (setting != null) toggle.setChecked(setting.isValue());
    }

    @OnClick(R.id.tb_alarm_vibration)
    void onClickAlarmVibration() {
        mPresenter.updateAlarmSetting("phone_vibration", tbAlarmVibration.isChecked());
    }

    @OnClick(R.id.tb_alarm_cut_off)
    void onClickAlarmPowerCut() {
        mPresenter.updateAlarmSetting("phone_powerCut", tbAlarmCutOff.isChecked());
    }

    @OnClick(R.id.tb_alarm_low_battery)
    void onClickAlarmLowBattery() {
        mPresenter.updateAlarmSetting("msg_lowPower", tbAlarmLowBattery.isChecked());
    }

    @OnClick(R.id.tb_alarm_fence_out)
    void onClickAlarmFenceOut() {
        mPresenter.updateAlarmSetting("msg_outFence", tbAlarmFenceOut.isChecked());
    }

    @OnClick(R.id.tb_alarm_fence_in)
    void onClickAlarmFenceIn() {
        mPresenter.updateAlarmSetting("msg_inFence", tbAlarmFenceIn.isChecked());
    }
}
