/*
 * Lets the user fill in details for the vehicle whose id comes in the intent, one row per field.
 * Free-text rows open a detail editor for a result, with request codes 1001, 1004, 1007 or 1008
 * and the current value. onActivityResult writes the returned text into the matching value view,
 * and turns the toolbar's jump label into "complete" when text came back. Brand, equipment type,
 * battery type and rated voltage are chosen in pickers that are built fresh on each click but
 * share one pickerView field. Confirming a picker runs its select callback, which updates the row
 * and sends the value to the presenter. The jump button posts a home-list refresh event and closes
 * the screen.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.FillInEquipmentInfoComponent;
import com.tortetia.zhijia.mvp.contract.VehicleEditContract;
import com.tortetia.zhijia.mvp.presenter.FillInEquipmentInfoPresenter;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description:完善信息
 */
public class FillInEquipmentInfoActivity extends BaseActivity<FillInEquipmentInfoPresenter> implements VehicleEditContract.View2 {
    @BindView(R.id.rl_span_equipment_name)
    RelativeLayout rlSpanEquipmentName;
    @BindView(R.id.rl_span_equipment_brand)
    RelativeLayout rlSpanEquipmentBrand;
    @BindView(R.id.rl_span_equipment_type)
    RelativeLayout rlSpanEquipmentType;
    @BindView(R.id.rl_span_bike_num)
    RelativeLayout rlSpanBikeNum;
    @BindView(R.id.rl_span_battery_type)
    RelativeLayout rlSpanBatteryType;
    @BindView(R.id.rl_span_battery_rated_volage)
    RelativeLayout rlSpanBatteryRatedVolage;
    @BindView(R.id.rl_span_engine_num)
    RelativeLayout rlSpanEngineNum;
    @BindView(R.id.rl_span_bike_vin)
    RelativeLayout rlSpanBikeVin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_jump)
    TextView toolbarJump;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_equipment_name_value)
    TextView tvEquipmentNameValue;
    @BindView(R.id.tv_equipment_brand_value)
    TextView tvEquipmentBrandValue;
    @BindView(R.id.tv_equipment_type_value)
    TextView tvEquipmentTypeValue;
    @BindView(R.id.tv_bike_num_value)
    TextView tvBikeNumValue;
    @BindView(R.id.tv_battery_type_value)
    TextView tvBatteryTypeValue;
    @BindView(R.id.tv_battery_rated_voltage_value)
    TextView tvBatteryRatedVoltageValue;
    @BindView(R.id.tv_engineer_num_value)
    TextView tvEngineerNumValue;
    @BindView(R.id.tv_bike_vin_value)
    TextView tvBikeVinValue;

    /**
     * Built on the first showLoading call and reused afterwards.
     */
    private AlertDialog loadingDialog;

    /**
     * Holds whichever picker was built last; every confirm and cancel handler acts on this field,
     * so a new click replaces the picker they control.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;

    // layout of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fill_in_equipment_info;
    }


    @Override
    public void onSaveSuccess() {
        // Only the first save changes the label; once it reads "complete", later saves leave it
        // unchanged.
        if (toolbarJump.getText().equals(getString(R.string.menu_jump))) {
            toolbarJump.setText(getString(R.string.complete));
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    // builds the component and injects this activity
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        FillInEquipmentInfoComponent.builder()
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

    // hands the vehicle id from the intent to the presenter
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent.
        long vid = getIntent().getLongExtra("extra_vid", 0);
        mPresenter.setVehicleId(vid);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        // Skips showing when the dialog is already visible or when the activity is finishing, so
        // no dialog is opened over a closing screen.
        if (!loadingDialog.isShowing() && !isFinishing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Nothing to hide if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves every row untouched.
        if (resultCode == RESULT_OK) {
            // An empty text counts as not saved and skips onSaveSuccess, but it is still written
            // into the row below.
            String content = data.getStringExtra("extra_content");
            if (!TextUtils.isEmpty(content)) {  //保存了信息
                onSaveSuccess();
            }
            TextView textView = null;
            // The request code picks the row that receives the text; for example, 1004 from the
            // plate row writes into tvBikeNumValue. An unmatched code leaves textView null, and
            // nothing is written.
            switch (requestCode) {
                case 1001:
                    //设备名称
                    textView = tvEquipmentNameValue;
                    break;
                case 1002:
                    //设备品牌
                    textView = tvEquipmentBrandValue;
                    break;
                case 1003:
                    //设备类型
                    textView = tvEquipmentTypeValue;
                    break;
                case 1004:
                    //车牌号码
                    textView = tvBikeNumValue;
                    break;
                case 1005:
                    //电池类型
                    textView = tvBatteryTypeValue;
                    break;
                case 1006:
                    //电池额定电压
                    textView = tvBatteryRatedVoltageValue;
                    break;
                case 1007:
                    //电机编号
                    textView = tvEngineerNumValue;
                    break;
                case 1008:
                    //车辆VIN码
                    textView = tvBikeVinValue;
                    break;
            }
            if (textView != null)
                textView.setText(content);
        }
    }

    /**
     * Shared by the four free-text rows. Each case picks a request code and passes the editor a
     * title, a hint and the current value.
     */
    @OnClick(value = {R.id.rl_span_equipment_name, R.id.rl_span_bike_num, R.id.rl_span_engine_num, R.id.rl_span_bike_vin})
    void onClickSpans(View view) {
        Intent intent = new Intent(this, FillInEquipmentInfoDetailActivity.class);
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.rl_span_equipment_name:
                requestCode = 1001;
                intent.putExtra("extra_title", getString(R.string.equipment_name));
                intent.putExtra("extra_hint", getString(R.string.please_input) + getString(R.string.equipment_name));
                // The current text is sent only if it is neither blank nor the no_set string, so
                // an unset field opens with an empty editor.
                intent.putExtra("extra_value", TextUtils.isEmpty(tvEquipmentNameValue.getText().toString().trim()) || tvEquipmentNameValue.getText().toString().trim().equals(getString(R.string.no_set)) ? "" : tvEquipmentNameValue.getText().toString().trim());
                break;
            case R.id.rl_span_bike_num:
                requestCode = 1004;
                intent.putExtra("extra_title", getString(R.string.license_plate_num));
                intent.putExtra("extra_hint", getString(R.string.please_input) + getString(R.string.license_plate_num));
                intent.putExtra("extra_value", TextUtils.isEmpty(tvBikeNumValue.getText().toString().trim()) || tvBikeNumValue.getText().toString().trim().equals(getString(R.string.no_set)) ? "" : tvBikeNumValue.getText().toString().trim());
                break;
            case R.id.rl_span_engine_num:
                requestCode = 1007;
                intent.putExtra("extra_title", getString(R.string.engine_num));
                intent.putExtra("extra_hint", getString(R.string.please_input) + getString(R.string.engine_num));
                intent.putExtra("extra_value", TextUtils.isEmpty(tvEngineerNumValue.getText().toString().trim()) || tvEngineerNumValue.getText().toString().trim().equals(getString(R.string.no_set)) ? "" : tvEngineerNumValue.getText().toString().trim());
                break;
            case R.id.rl_span_bike_vin:
                requestCode = 1008;
                intent.putExtra("extra_title", getString(R.string.bike_vin));
                intent.putExtra("extra_hint", getString(R.string.please_input) + getString(R.string.bike_vin));
                intent.putExtra("extra_value", TextUtils.isEmpty(tvBikeVinValue.getText().toString().trim()) || tvBikeVinValue.getText().toString().trim().equals(getString(R.string.no_set)) ? "" : tvBikeVinValue.getText().toString().trim());
                break;
        }
        // requestCode stays 0 only for an id outside the four cases, and then nothing is launched.
        if (requestCode != 0) {
            intent.putExtra("extra_request_code", requestCode);
            // The presenter's current vehicle state travels with the request code.
            intent.putExtra("extra_bike_detail", mPresenter.getVehicleState());
            startActivityForResult(intent, requestCode);
        }
    }

    @OnClick(R.id.rl_span_equipment_brand)
    void onClickBikeBrand() {
        // The order of the bike_brand array defines the indexes the picker reports back.
        final List<String> brands = Arrays.asList(getResources().getStringArray(R.array.bike_brand));
        // The lambda captures brands, so onBikeBrandSelected resolves the chosen index against the
        // same list that was shown.
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(FillInEquipmentInfoActivity.this, (options1, option2, options3, v) -> onBikeBrandSelected(brands, options1, option2, options3, v))
                .setLayoutRes(R.layout.layout_choose_equipment_type, this::bindBikeBrandPickerLayout)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();

        pickerView.setPicker(brands);  //添加数据
        // Preselects the shown brand only when it equals a list entry; any other text leaves the
        // picker at its default position.
        if (!TextUtils.isEmpty(tvEquipmentBrandValue.getText()) && brands.indexOf(tvEquipmentBrandValue.getText()) != -1) {
            pickerView.setSelectOptions(brands.indexOf(tvEquipmentBrandValue.getText()));
        }
        pickerView.show();
    }

    @OnClick(R.id.rl_span_equipment_type)
    void onClickEquipmentType() {
        final List<String> types = Arrays.asList(getResources().getStringArray(R.array.bike_types));
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(FillInEquipmentInfoActivity.this, (options1, option2, options3, v) -> onEquipmentTypeSelected(types, options1, option2, options3, v))
                .setLayoutRes(R.layout.layout_choose_equipment_type, this::bindEquipmentTypePickerLayout)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();

        pickerView.setPicker(types);  //添加数据
        if (!TextUtils.isEmpty(tvEquipmentTypeValue.getText()) && types.indexOf(tvEquipmentTypeValue.getText()) != -1) {
            pickerView.setSelectOptions(types.indexOf(tvEquipmentTypeValue.getText()));
        }
        pickerView.show();
    }

    @OnClick(R.id.rl_span_battery_type)
    void onClickBatteryType() {
        final List<String> types = Arrays.asList(getResources().getStringArray(R.array.battery_types));
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(FillInEquipmentInfoActivity.this, (options1, option2, options3, v) -> onBatteryTypeSelected(types, options1, option2, options3, v))
                .setLayoutRes(R.layout.layout_choose_equipment_type, this::bindBatteryTypePickerLayout)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();

        pickerView.setPicker(types);  //添加数据
        if (!TextUtils.isEmpty(tvBatteryTypeValue.getText()) && types.indexOf(tvBatteryTypeValue.getText()) != -1) {
            pickerView.setSelectOptions(types.indexOf(tvBatteryTypeValue.getText()));
        }
        pickerView.show();
    }

    @OnClick(R.id.rl_span_battery_rated_volage)
    void onClickBatteryVolage() {
        final List<String> types = Arrays.asList(getResources().getStringArray(R.array.battery_volages));
        // Parallel arrays: the label at index i is displayed, and the value at the same index is
        // what the presenter receives.
        final List<String> types_value = Arrays.asList(getResources().getStringArray(R.array.battery_volages_value));
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(FillInEquipmentInfoActivity.this, (options1, option2, options3, v) -> onBatteryVoltageSelected(types, types_value, options1, option2, options3, v))
                .setLayoutRes(R.layout.layout_choose_equipment_type, this::bindVoltagePickerLayout)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();

        // Unlike the other pickers, no current selection is restored before showing.
        pickerView.setPicker(types);  //添加数据
        pickerView.show();
    }

    @OnClick(R.id.toolbar_jump)
    void onClickJump() {
        //通知首页刷新列表数据
        EventBus.getDefault().post("", "update_home_page_all_bikes");
        // Finishes right after the post, whether or not any field was saved.
        killMyself();
    }

    /**
     * The four bind methods wire the shared layout's tv_complete and tv_cancel views; they differ
     * only in which handlers they attach.
     */
    private void bindBikeBrandPickerLayout(View v) {
        TextView tvComplete = (TextView) v.findViewById(R.id.tv_complete);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvComplete.setOnClickListener(this::onBikeBrandConfirm);
        tvCancel.setOnClickListener(this::onBikeBrandCancel);
    }

    private void onBikeBrandCancel(View view) {
        pickerView.dismiss();
    }

    private void onBikeBrandConfirm(View view) {
        // returnData makes the picker call the builder's select callback with the current indexes,
        // so the choice is applied before the picker closes.
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void bindEquipmentTypePickerLayout(View v) {
        TextView tvComplete = (TextView) v.findViewById(R.id.tv_complete);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvComplete.setOnClickListener(this::onEquipmentTypeConfirm);
        tvCancel.setOnClickListener(this::onEquipmentTypeCancel);
    }

    private void onEquipmentTypeCancel(View view) {
        pickerView.dismiss();
    }

    private void onEquipmentTypeConfirm(View view) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void bindBatteryTypePickerLayout(View v) {
        TextView tvComplete = (TextView) v.findViewById(R.id.tv_complete);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvComplete.setOnClickListener(this::onBatteryTypeConfirm);
        tvCancel.setOnClickListener(this::onBatteryTypeCancel);
    }

    private void onBatteryTypeCancel(View view) {
        pickerView.dismiss();
    }

    private void onBatteryTypeConfirm(View view) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void bindVoltagePickerLayout(View v) {
        TextView tvComplete = (TextView) v.findViewById(R.id.tv_complete);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvComplete.setOnClickListener(this::onVoltageConfirm);
        tvCancel.setOnClickListener(this::onVoltageCancel);
    }

    private void onVoltageCancel(View view) {
        pickerView.dismiss();
    }

    /**
     * Same confirm flow as the other pickers; here the callback is onBatteryVoltageSelected.
     */
    private void onVoltageConfirm(View view) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    /**
     * The chosen brand is shown in its row and passed to the presenter through updateName.
     */
    private void onBikeBrandSelected(List<String> types, int option1, int option2, int option3, View view) {
        String content = types.get(option1);
        tvEquipmentBrandValue.setText(content);
        mPresenter.updateName(content);
    }

    private void onEquipmentTypeSelected(List<String> list, int option1, int option2, int option3, View view) {
        String content = list.get(option1);
        tvEquipmentTypeValue.setText(content);
        // The equipment type goes to the presenter through updateLocation.
        mPresenter.updateLocation(content);
    }

    private void onBatteryVoltageSelected(List<String> types, List<String> types_value, int option1, int option2, int option3, View view) {
        String content = types.get(option1);
        tvBatteryRatedVoltageValue.setText(content);
        // Maps the label back to its index (the first match, which equals option1 when labels are
        // distinct). For example, choosing the third label sends the third entry of
        // battery_volages_value.
        mPresenter.updateStatus(types_value.get(types.indexOf(content)));
    }

    private void onBatteryTypeSelected(List<String> types, int option1, int option2, int option3, View view) {
        String content = types.get(option1);
        tvBatteryTypeValue.setText(content);
        // The battery type goes to the presenter through updateRemark.
        mPresenter.updateRemark(content);

    }

    @Override
    protected void onDestroy() {
        // Drops the last picker, which holds views of this activity, before the base teardown
        // runs.
        pickerView = null;
        super.onDestroy();
    }
}
