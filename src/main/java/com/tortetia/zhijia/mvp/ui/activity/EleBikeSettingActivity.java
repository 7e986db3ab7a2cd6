/*
 * Settings screen for one vehicle, which comes from the launching intent and is held by the
 * presenter. Presenter callbacks here set toggle states, show progress dialogs and toasts, and
 * start or stop BleService. Every toggle click handler first checks that the vehicle is manageable
 * and otherwise flips the toggle back with a message. If the check passes, the handler passes the
 * toggle to the presenter along with a command. A system prompt to enable Bluetooth reports back
 * under request code 1616, and on success BleService starts with the presenter's vehicle list.
 * Through showAlarmSwitch the presenter can block the back key and make the loading dialog
 * non-cancellable.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.BleService;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.di.component.DaggerEleBikeSettingComponent;
import com.tortetia.zhijia.mvp.contract.VehicleAlarmContract;
import com.tortetia.zhijia.mvp.model.entity.CurOrderBikeBean;
import com.tortetia.zhijia.mvp.model.entity.MsgVehicleStateBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.EleBikeSettingPresenter;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class EleBikeSettingActivity extends BaseActivity<EleBikeSettingPresenter> implements VehicleAlarmContract.View2 {

    /**
     * These views are bound by ButterKnife from the layout returned by initView. tbRemoteEleDoor
     * and tbRemoteLock are bound but have no click handler in this class.
     */
    @BindView(R.id.tb_auto_ele_door)
    ToggleButton tbAutoEleDoor;
    @BindView(R.id.tb_remote_ele_door)
    ToggleButton tbRemoteEleDoor;
    @BindView(R.id.tb_auto_lock)
    ToggleButton tbAutoLock;
    @BindView(R.id.tb_remote_lock)
    ToggleButton tbRemoteLock;
    @BindView(R.id.tb_auto_recation)
    ToggleButton tbAutoRecation;
    @BindView(R.id.tb_emergency_brake)
    ToggleButton tbEmergencyBrake;
    @BindView(R.id.tb_accept_alarm_msg_notify)
    ToggleButton tbAcceptAlarmMsgNotify;
    @BindView(R.id.rl_span_admin_setting)
    RelativeLayout rlSpanAdminSetting;
    @BindView(R.id.rl_span_alarm_phone_setting)
    RelativeLayout rlSpanAlarmPhoneSetting;

    /**
     * Built lazily by the first showLoading and reused after that. It stays null until then, which
     * is why hideLoading checks it.
     */
    private AlertDialog progressDialog;
    /**
     * True while the Bluetooth enable prompt is waiting for a result, so repeated showSaveSuccess
     * calls open it only once. onActivityResult clears it for any result.
     */
    private boolean bleEnableRequested=false;
    /**
     * When showAlarmSwitch sets this to false, onBackPressed does nothing and the next showLoading
     * makes the dialog non-cancellable.
     */
    private boolean backEnabled=true;
    /**
     * Receives vehicle state posted on the event bus under this exact tag and hands it to the
     * presenter unchanged.
     */
    @Subscriber(tag = "update_msg_socket_bike_state")
    private void updateBikeState(MsgVehicleStateBean vehicleStateBean) {
        mPresenter.onVehicleStateMessage(vehicleStateBean);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ele_bike_setting;
    }

    @Override
    public void showSaveSuccess() {
        // Opens the system prompt to turn Bluetooth on, at most once until its result arrives in
        // onActivityResult.
        if (!bleEnableRequested){
            Intent intent= new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 1616 is the request code checked in onActivityResult
            startActivityForResult(intent,1616);
            bleEnableRequested=true;
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showAttributes(VehicleStateBean.AttributesBean attributes) {
        // The alarm-notification toggle mirrors AppUtils.hasAlarm for the vehicle's attributes.
        tbAcceptAlarmMsgNotify.setChecked(AppUtils.hasAlarm(attributes));
    }

    @Override
    public void showVehicleAlarm(VehicleStateBean vehicleStateBean, boolean resumeState) {
        // Nothing changes unless both the bean and its state are present.
        if (vehicleStateBean!=null&&vehicleStateBean.getState()!=null){
            // The first branch runs while an order is in progress, or after a successful order
            // when this is not a resume refresh. For example, with isOrding false, isOrdeSuccess
            // true, a non-null curOrderBike and resumeState false, the shared order state is
            // cleared first. With resumeState true the else branch runs and the order state is
            // kept.
            if (CurOrderBikeBean.isOrding||(!CurOrderBikeBean.isOrding&&CurOrderBikeBean.isOrdeSuccess&&CurOrderBikeBean.curOrderBike!=null&&!resumeState)){
                if (!CurOrderBikeBean.isOrding&&CurOrderBikeBean.isOrdeSuccess&&CurOrderBikeBean.curOrderBike!=null){
                    CurOrderBikeBean.clearOrderState();
                }
                // The auto door toggle and tbAutoRecation both take getAutoAcc, and the brake
                // toggle takes the state's emergency brake flag. A null Boolean leaves a toggle
                // unchecked.
                tbAutoEleDoor.setChecked(vehicleStateBean.getState()!=null&&vehicleStateBean.getAutoAcc()!=null?vehicleStateBean.getAutoAcc():false);
                tbAutoRecation.setChecked(vehicleStateBean.getState()!=null&&vehicleStateBean.getAutoAcc()!=null?vehicleStateBean.getAutoAcc():false);
                tbEmergencyBrake.setChecked(vehicleStateBean.getState()!=null&&vehicleStateBean.getState().getEmergencyBrake()!=null?vehicleStateBean.getState().getEmergencyBrake():false);

            }else {
                // Same toggle updates as the first branch, but the shared order state is left
                // untouched.
                tbAutoEleDoor.setChecked(vehicleStateBean.getState()!=null&&vehicleStateBean.getAutoAcc()!=null?vehicleStateBean.getAutoAcc():false);
                tbAutoRecation.setChecked(vehicleStateBean.getState()!=null&&vehicleStateBean.getAutoAcc()!=null?vehicleStateBean.getAutoAcc():false);
                tbEmergencyBrake.setChecked(vehicleStateBean.getState()!=null&&vehicleStateBean.getState().getEmergencyBrake()!=null?vehicleStateBean.getState().getEmergencyBrake():false);
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection fills mPresenter, with this activity supplied as the view; every other method
        // here relies on it.
        DaggerEleBikeSettingComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showVehicleList(List<VehicleStateBean> vehicleList) {
        // BleService receives every vehicle under extra_all_cars. The cast requires the list
        // passed in to be an ArrayList.
        Intent intent=new Intent(this,BleService.class);
        intent.putParcelableArrayListExtra("extra_all_cars", (ArrayList<VehicleStateBean>) vehicleList);
        // From Android O a background app cannot start a plain service, so startForegroundService
        // is used there. The platform then requires the service to call startForeground shortly
        // after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    public void showAlarmSwitch(boolean enable) {
        // Read by showLoading and onBackPressed. An already visible dialog only picks up the
        // change the next time showLoading runs.
        backEnabled=enable;
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void onRefreshFinished() {
        // Stops the BleService that showVehicleList started, whether it was called directly or
        // from onActivityResult.
        stopService(new Intent(this,BleService.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Every click handler below reads the vehicle set here through mPresenter.getVehicle.
        mPresenter.setVehicle((VehicleStateBean) getIntent().getParcelableExtra("extra_equipment"));
    }

    @Subscriber(tag = "ble_on_setting")
    void bleOnSetting(List<VehicleStateBean> vehicleList){
        // Event-bus delivery of a vehicle list, which is handed to the presenter's
        // onVehicleListLoaded.
        mPresenter.onVehicleListLoaded(vehicleList);
    }

    @Override
    public void showLoading() {
        // The dialog is built once with the loading text and reused on later calls.
        if (progressDialog==null){
            progressDialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        // Cancelability is refreshed from backEnabled each time, even when the dialog already
        // exists.
        progressDialog.setCancelable(backEnabled?true:false);
        // Showing is skipped if the dialog is already visible or the activity is finishing,
        // because Android can reject a dialog window for a finishing activity.
        if (!progressDialog.isShowing()&&!isFinishing())
            progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing before the first showLoading, since the dialog does not exist yet.
        if (progressDialog!=null){
            progressDialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Each settings row click only delegates navigation to the presenter.
     */
    @OnClick(R.id.rl_span_admin_setting)
    void onClickAdminSetting() {
        mPresenter.openAdminSetting();
    }

    @OnClick(R.id.rl_span_alarm_phone_setting)
    void onClickAlarmPhoneSetting() {
        mPresenter.openAlarmPhoneSetting();
    }

    @OnClick(R.id.rl_span_alarm_setting)
    void onClickAlarmSetting() {
        mPresenter.openAlarmSetting();
    }

    @OnClick(R.id.rl_span_fence_setting)
    void onClickFenceSetting() {
        mPresenter.openFenceSetting();
    }

    @OnClick(R.id.tb_auto_ele_door)
    void onClickOrderDoor() {
        // The ToggleButton has already flipped its checked state by the time this runs, so
        // refusing the action means flipping it back. The other toggle handlers follow the same
        // pattern.
        if (!mPresenter.getVehicle().isManageable()){
            showMessage(getString(R.string.cannot_operate_notmain));
            tbAutoEleDoor.setChecked(!tbAutoEleDoor.isChecked());
            return;
        }
        if (tbAutoEleDoor.isChecked()){
            // getAlarmMode derives a value from both the auto-lock and auto-door toggles,
            // including the state just clicked. A result of -1 sends nothing and leaves the toggle
            // as clicked.
            int configParam = AppUtils.getAlarmMode(tbAutoLock, tbAutoEleDoor);
            if (configParam==-1) return;
            // The toggle goes to the presenter together with the command and the value as a
            // decimal string.
            mPresenter.sendCommand("AUTOACCON",configParam+"",tbAutoEleDoor);
        }else {
            int configParam = AppUtils.getAlarmMode(tbAutoLock, tbAutoEleDoor);
            if (configParam==-1) return;
            mPresenter.sendCommand("AUTOACCOFF",configParam+"",tbAutoEleDoor);
        }
    }

    @OnClick(R.id.tb_auto_lock)
    void onClickOrderLocked() {
        if (!mPresenter.getVehicle().isManageable()){
            showMessage(getString(R.string.cannot_operate_notmain));
            tbAutoLock.setChecked(!tbAutoLock.isChecked());
            return;
        }
        // Same flow as the door handler but with the AUTOLOCK commands. Both handlers read the
        // same pair of toggles, so each parameter reflects both settings.
        if (tbAutoLock.isChecked()){
            int configParam = AppUtils.getAlarmMode(tbAutoLock, tbAutoEleDoor);
            if (configParam==-1) return;
            mPresenter.sendCommand("AUTOLOCKON",configParam+"",tbAutoLock);
        }else {
            int configParam = AppUtils.getAlarmMode(tbAutoLock, tbAutoEleDoor);
            if (configParam==-1) return;
            mPresenter.sendCommand("AUTOLOCKOFF",configParam+"",tbAutoLock);
        }
    }

    @OnClick(R.id.tb_auto_recation)
    void onClickOrderRecation() {
        if (!mPresenter.getVehicle().isManageable()){
            showMessage(getString(R.string.cannot_operate_notmain));
            tbAutoRecation.setChecked(!tbAutoRecation.isChecked());
            return;
        }
        // Auto-reaction also requires getBleConnectable to be exactly true, and a null value
        // counts as not connectable.
        if (mPresenter.getVehicle()==null||mPresenter.getVehicle().getBleConnectable()==null||!mPresenter.getVehicle().getBleConnectable()){
            showMessage(getString(R.string.cannot_operate_owe_charge));
            tbAutoRecation.setChecked(!tbAutoRecation.isChecked());
            return;
        }
        // While the stored emergency brake flag is true, a notice dialog is shown instead of
        // sending anything, and the toggle is reset.
        if (mPresenter.getVehicle()!=null&&mPresenter.getVehicle().getState()!=null&&Boolean.TRUE.equals(mPresenter.getVehicle().getState().getEmergencyBrake())){
            DyDialog.init().setLayoutId(R.layout.layout_dialog_msg_ios_has_known)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                            holder.setText(R.id.tv_dialog_tittle,getString(R.string.tips));
                            holder.setText(R.id.tv_dialog_content,getString(R.string.msg_emergency_tips02));
                            holder.setOnClickListener(R.id.tv_has_known, v -> {
                                onKnown(dialog,v);
                            });
                        }
                        private void onKnown(BaseDyDialog dialog,View v){
                            dialog.dismiss();
                        }
                    }).setDimAmount(0.5f)
                    .setMargin(30)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
               // This runs as soon as the dialog is shown, not when it is dismissed. The toggle
               // returns to the stored autoAcc, and a null autoAcc leaves it unchecked.
               tbAutoRecation.setChecked(Boolean.TRUE.equals(mPresenter.getVehicle().getAutoAcc()));
        }else {
            // Sends the new checked state under the setting_autoacc key.
            mPresenter.sendAutoAccSetting("setting_autoacc",tbAutoRecation.isChecked(),tbAutoRecation);
        }
    }

    @OnClick(R.id.tb_accept_alarm_msg_notify)
    void onClickTbAlarm() {
        if (!mPresenter.getVehicle().isManageable()){
            showMessage(getString(R.string.cannot_operate_notmain));
            tbAcceptAlarmMsgNotify.setChecked(!tbAcceptAlarmMsgNotify.isChecked());
            return;
        }
        // Alarm notifications are one setting named all, sent with the toggle's new checked state.
        mPresenter.sendBikeSetting("all",tbAcceptAlarmMsgNotify.isChecked(),tbAcceptAlarmMsgNotify);
    }

    @OnClick(R.id.tb_emergency_brake)
    void onClickTbEmergencyBrake() {
        if (!mPresenter.getVehicle().isManageable()){
            showMessage(getString(R.string.cannot_operate_notmain));
            tbEmergencyBrake.setChecked(!tbEmergencyBrake.isChecked());
            return;
        }
        // A service status of 2 blocks the brake in both directions and reuses the message from
        // the auto-reaction check.
        if (mPresenter.getVehicle()!=null&&mPresenter.getVehicle().getState()!=null
                &&(mPresenter.getVehicle().getState().getServiceStatus()!=null
                &&mPresenter.getVehicle().getState().getServiceStatus()==2
        )){
            showMessage(getString(R.string.cannot_operate_owe_charge));
            tbEmergencyBrake.setChecked(!tbEmergencyBrake.isChecked());
            return;
        }
        // Turning the brake on needs confirmation in a dialog, while turning it off sends
        // EMERGENCYBRAKEOFF with parameter 0 at once.
        if (tbEmergencyBrake.isChecked()){
            DyDialog.init().setLayoutId(R.layout.layout_dialog_msg_ios)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(DyDialogViewHolder holder, final BaseDyDialog dialog) {
                            holder.setText(R.id.tv_dialog_tittle,getString(R.string.tips));
                            holder.setText(R.id.tv_dialog_content,getString(R.string.msg_emergency_tips01));
                            holder.setOnClickListener(R.id.tv_cancel, v ->onCancel(dialog,v));
                            holder.setOnClickListener(R.id.tv_confirm, v -> onConfirm(dialog,v));
                        }
                        private void onConfirm(BaseDyDialog dialog,View v){
                            dialog.dismiss();
                            // The checked state is read again at confirmation, so this dialog can
                            // only ever send EMERGENCYBRAKEON with 1.
                            if (tbEmergencyBrake.isChecked()){
                                mPresenter.sendCommand("EMERGENCYBRAKEON","1",tbEmergencyBrake);
                            }

                        }
                        private void onCancel(BaseDyDialog dialog,View v){
                            dialog.dismiss();
                             // Cancelling restores the toggle from the vehicle's stored brake
                             // flag, and a missing state or null flag leaves it unchecked.
                             tbEmergencyBrake.setChecked(mPresenter.getVehicle().getState()!=null&&Boolean.TRUE.equals(mPresenter.getVehicle().getState().getEmergencyBrake()));
                        }
                    }).setDimAmount(0.5f)
                    .setMargin(30)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
        }else {
            mPresenter.sendCommand("EMERGENCYBRAKEOFF","0",tbEmergencyBrake);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the Bluetooth prompt from showSaveSuccess is handled here. The flag is reset for
        // any result so that the prompt can be opened again.
        if (requestCode==1616){
            bleEnableRequested=false;
            // With Bluetooth on, BleService starts with the presenter's current vehicle list.
            // Results other than OK and CANCELED only reset the flag.
            if (resultCode== RESULT_OK){
                List<VehicleStateBean> vehicleStateBeans = mPresenter.getVehicleList();
                showVehicleList(vehicleStateBeans);
            }else if (resultCode== RESULT_CANCELED){
                showMessage(getString(R.string.ble_disabled));
            }
        }
        // The superclass still receives every result, including request code 1616.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while showAlarmSwitch(false) is in effect.
        if (backEnabled){
            super.onBackPressed();
        }
    }
}
