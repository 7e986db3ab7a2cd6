/*
 * Shows one electric bike's details and those of its tracking device, and lets the user edit some
 * of them. On start, initData gives the presenter the VehicleStateBean from the launching intent,
 * and the presenter calls back showVehicleDetail to fill the labels; an "update_data" event asks
 * it to refresh. Four text fields (name, plate, engine number, frame number) are edited in
 * FillInEquipmentInfoDetailActivity, and onActivityResult matches its request code back to the
 * label to update. Four list fields (type, brand, battery type, rated voltage) use a picker held
 * in the shared pickerView field; each choice updates its label and goes to a presenter modify
 * method.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.di.component.DaggerEleBikeDetailComponent;
import com.tortetia.zhijia.mvp.contract.VehicleDetailContract;
import com.tortetia.zhijia.mvp.model.entity.VehicleDetailBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.presenter.EleBikeDetailPresenter;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * MVP view for EleBikeDetailPresenter; mPresenter is injected in setupActivityComponent and is
 * read by initData, the event handler and every click handler.
 */
public class EleBikeDetailActivity extends BaseActivity<EleBikeDetailPresenter>
        implements VehicleDetailContract.View2 {

    
    /**
     * Views bound by ButterKnife from activity_ele_bike_detail; rl_span_* rows are click targets
     * and the tv_* labels beside them show the values.
     */
    @BindView( R.id.tv_bike_name )
    TextView tvBikeName;
    @BindView( R.id.tv_bike_imei )
    TextView tvBikeImei;
    @BindView( R.id.tv_call_remain_num )
    TextView tvCallRemainNum;
    @BindView( R.id.rl_span_equipment_name )
    RelativeLayout rlSpanEquipmentName;
    @BindView( R.id.tv_equipment_name_value )
    TextView tvEquipmentNameValue;
    @BindView( R.id.rl_span_equipment_brand )
    RelativeLayout rlSpanEquipmentBrand;
    @BindView( R.id.tv_bike_brand_value )
    TextView tvBikeBrandValue;
    @BindView( R.id.rl_span_equipment_type )
    RelativeLayout rlSpanEquipmentType;
    @BindView( R.id.tv_bike_type_value )
    TextView tvBikeTypeValue;
    @BindView( R.id.rl_span_battery_type )
    RelativeLayout rlSpanBatteryType;
    @BindView( R.id.tv_battery_type_value )
    TextView tvBatteryTypeValue;
    @BindView( R.id.tv_equipment_detail_imei )
    TextView tvEquipmentImei;
    
    @BindView( R.id.rl_span_battery_rated_volage )
    RelativeLayout rlSpanBatteryRatedVolage;
    @BindView( R.id.tv_battery_rated_voltage_value )
    TextView tvBatteryRatedVoltageValue;
    @BindView( R.id.rl_span_engine_num )
    RelativeLayout rlSpanEngineNum;
    @BindView( R.id.tv_engineer_num_value )
    TextView tvEngineerNumValue;
    @BindView( R.id.rl_span_bike_vin )
    RelativeLayout rlSpanBikeVin;
    @BindView( R.id.tv_bike_vin_value )
    TextView tvBikeVinValue;
    @BindView( R.id.tv_equipment_type02 )
    TextView tvEquipmentType02;
    @BindView( R.id.tv_open_up_time )
    TextView tvOpenUpTime;
    @BindView( R.id.tv_equipment_expire_time )
    TextView tvExpireTime;
    @BindView( R.id.tv_equipment_service_fee )
    TextView tvBikeServiceFee;
    @BindView( R.id.rl_span_bike_num )
    RelativeLayout rlSpanBikeNum;
    @BindView( R.id.tv_bike_num_value )
    TextView tvBikeNumValue;
    @BindView( R.id.tv_dealer )
    TextView tvDealer;
    
    /**
     * Built on the first showLoading call and reused after that, so at most one loading dialog
     * exists per activity.
     */
    private AlertDialog progressDialog;
    /**
     * Holds the most recently built picker. Every onClick* list handler replaces it, and the
     * confirm and cancel handlers act on whatever picker is stored here when they run.
     */
    private OptionsPickerView pickerView;
    
    @Override
    public int initView( @Nullable Bundle savedInstanceState ) {
        // The base activity inflates this layout, so every @BindView id above must exist in it.
        return R.layout.activity_ele_bike_detail;
    }
    
    
    @Override
    public void launchActivity( @NonNull Intent intent ) {
        // Rejects a null intent before handing it to ArmsUtils to start.
        Preconditions.checkNotNull( intent );
        ArmsUtils.startActivity( intent );
    }
    
    @Override
    public void showVehicleDetail( VehicleDetailBean bikeDetailBean ) {
        tvBikeName.setText( TextUtils.isEmpty( bikeDetailBean.getNickname() )
                ? getString( R.string.no_set )
                : bikeDetailBean.getNickname() );
        // The header shows the IMEI passed through AppUtils.getLastFive, and the detail row set at
        // tvEquipmentImei shows the full IMEI.
        tvBikeImei.setText( ( bikeDetailBean.getDevice() != null && ! TextUtils.isEmpty(
                bikeDetailBean.getDevice().getImei() ) ) ? AppUtils.getLastFive(
                bikeDetailBean.getDevice().getImei() )
                : getString( R.string.no_set ) );
        // The nickname appears twice, in the header and in the editable name row, using the same
        // fallback.
        tvEquipmentNameValue.setText(
                TextUtils.isEmpty( bikeDetailBean.getNickname() )
                        ? getString( R.string.no_set )
                        : bikeDetailBean.getNickname() );
        tvEquipmentImei.setText( ( bikeDetailBean.getDevice() != null && ! TextUtils.isEmpty(
                bikeDetailBean.getDevice().getImei() ) ) ? bikeDetailBean.getDevice()
                .getImei() : getString( R.string.no_set ) );
        
        tvBikeBrandValue.setText(
                TextUtils.isEmpty( bikeDetailBean.getBrand() )
                        ? getString( R.string.no_set )
                        : bikeDetailBean.getBrand() );
        tvBikeTypeValue.setText(
                TextUtils.isEmpty( bikeDetailBean.getVehicleType() )
                        ? getString( R.string.no_set )
                        : bikeDetailBean.getVehicleType() );
        tvBikeNumValue.setText(  TextUtils.isEmpty( bikeDetailBean.getVehicleNum() )
                ? getString( R.string.no_set )
                : bikeDetailBean.getVehicleNum() );
        tvBatteryTypeValue.setText(
                TextUtils.isEmpty( bikeDetailBean.getBatteryType() )
                        ? getString( R.string.no_set )
                        : bikeDetailBean.getBatteryType() );
        // Voltage is checked for null, not emptiness, and gets a unit suffix: a voltage of 48 is
        // shown as "48V".
        tvBatteryRatedVoltageValue.setText( bikeDetailBean.getBatteryVoltage() != null
                ? bikeDetailBean.getBatteryVoltage() + "V"
                : getString( R.string.no_set ) );
        tvEngineerNumValue.setText( ! TextUtils.isEmpty( bikeDetailBean.getEngineNum() )
                ? bikeDetailBean.getEngineNum()
                : getString( R.string.no_set ) );
        tvBikeVinValue.setText( ! TextUtils.isEmpty( bikeDetailBean.getFrameNum() )
                ? bikeDetailBean.getFrameNum()
                : getString( R.string.no_set ) );
        tvEquipmentType02.setText(
                ( bikeDetailBean.getDevice() != null && ! TextUtils.isEmpty(
                        bikeDetailBean.getDevice().getDeviceType() ) ) ? bikeDetailBean
                        .getDevice().getDeviceType() : getString( R.string.no_set ) );
        // Start and end times come from the device as ISO strings and are reformatted by
        // DateTimeUtil.convertIsoToDateTime before display.
        tvOpenUpTime.setText( ( bikeDetailBean.getDevice() != null && ! TextUtils.isEmpty(
                bikeDetailBean.getDevice().getStartTime() ) )
                ? DateTimeUtil.convertIsoToDateTime(
                bikeDetailBean.getDevice().getStartTime() )
                : getString( R.string.no_set ) );
        tvExpireTime.setText( ( bikeDetailBean.getDevice() != null && ! TextUtils.isEmpty(
                bikeDetailBean.getDevice().getEndTime() ) ) ? DateTimeUtil
                .convertIsoToDateTime( bikeDetailBean.getDevice().getEndTime() )
                : getString( R.string.no_set ) );
        // The "" + prefix turns the fee into text. A missing fee shows default_data rather than
        // no_set.
        tvBikeServiceFee.setText(
                bikeDetailBean.getServiceFee() != null ? "" + bikeDetailBean
                        .getServiceFee() : getString( R.string.default_data ) );
        // The remaining call count is read from the bean itself, but it is shown only when a
        // device is attached.
        tvCallRemainNum.setText(bikeDetailBean.getDevice() != null ?   "" + bikeDetailBean.getCallRemainNum() : getString( R.string.no_set ));
      // The dealer name needs a device, a dealer and a non-empty name. Otherwise it shows no_set.
      tvDealer.setText(bikeDetailBean.getDevice() != null && bikeDetailBean.getDevice().getDealer()!= null && !TextUtils.isEmpty(bikeDetailBean.getDevice().getDealer().getName()) ? bikeDetailBean.getDevice().getDealer().getName():getString( R.string.no_set ) );
        
    }
    
    
    @Override
    public void setupActivityComponent( @NonNull AppComponent appComponent ) {
        // Builds the Dagger component from the app component with this activity as the view, then
        // injects mPresenter.
        DaggerEleBikeDetailComponent.builder().appComponent( appComponent ).eleBikeDetailView( this ).build()
                .inject( this );
    }
    
    @Override
    public void showMessage( @NonNull String message ) {
        Preconditions.checkNotNull( message );
        // Shows the message as a toast through ToastUtils.
        ToastUtils.show( message );
    }
    
    
    @Override
    public void initData( @Nullable Bundle savedInstanceState ) {
        // Reads the parcelable stored under "extra_equipment" as a VehicleStateBean and passes it
        // to the presenter with the flag true. The presenter answers through showVehicleDetail.
        mPresenter.loadVehicleDetail(
                (VehicleStateBean) getIntent().getParcelableExtra( "extra_equipment" ), true );
    }
    
    /**
     * Runs when the event bus posts an event tagged "update_data"; the boolean payload goes
     * straight to the presenter's refreshDetail.
     */
    @Subscriber( tag = "update_data" )
    private void upDateData( boolean data ){
        mPresenter.refreshDetail( data );
    }
    
    @Override
    public void showLoading() {
        // The dialog is created lazily so the activity can be shown before any loading happens.
        if ( progressDialog == null ) progressDialog = new DyProgressDialog.Builder().setContext(
                this ).setMessage( getString( R.string.loading ) ).setTheme(
                R.style.SpotsDialogDefault ).build();
        // Skips show() when the dialog is already visible or the activity is finishing, so no
        // window is added to an activity that is going away.
        if ( ! progressDialog.isShowing() && ! isFinishing() ) progressDialog.show();
    }
    
    @Override
    public void hideLoading() {
        // Guards against hideLoading being called before showLoading ever built the dialog.
        if ( progressDialog != null ) {
            progressDialog.cancel();
        }
    }
    
    @Override
    public void killMyself() {
        finish();
    }
    
    @Override
    protected void onActivityResult( int requestCode, int resultCode, @Nullable Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only RESULT_OK results are applied, so a cancelled editor leaves every label as it was.
        // The edited text comes back under "extra_content".
        if ( resultCode == RESULT_OK ) {
            String value = data.getStringExtra( "extra_content" );
            TextView textView = null;
            // request codes as sent from onClickSpans
            switch ( requestCode ) {
                // Each request code selects the label for one field. For example, 1004, sent when
                // the plate row is tapped, selects tvBikeNumValue.
                case 1001: {
                    textView = tvEquipmentNameValue;
                    break;
                }
                case 1002: {
                    textView = tvBikeBrandValue;
                    break;
                }
                case 1003: {
                    textView = tvBikeTypeValue;
                    break;
                }
                case 1004: {
                    textView = tvBikeNumValue;
                    break;
                }
    
                case 1005: {
                    textView = tvBatteryTypeValue;
                    break;
                }
                case 1006: {
                    textView = tvBatteryRatedVoltageValue;
                    break;
                }
                case 1007: {
                    textView = tvEngineerNumValue;
                    break;
                }
                case 1008: {
                    textView = tvBikeVinValue;
                    break;
                }
    
                default:
                    break;
            }
            // A code with no case leaves textView null and nothing changes. Only the label is
            // updated here; the presenter is not called.
            if ( textView != null ) {
                textView.setText( value );
            }
        }
    }
    
    
    /**
     * Handles taps on the four free-text rows. Each opens FillInEquipmentInfoDetailActivity with a
     * title, a hint, a prefill value and a request code.
     */
    @OnClick( {R.id.rl_span_bike_vin, R.id.rl_span_engine_num, R.id.rl_span_equipment_name, R.id.rl_span_bike_num} )
    void onClickSpans( View view ) {
        Intent intent = new Intent( this, FillInEquipmentInfoDetailActivity.class );
        // Stays 0 for any view not matched below, and then nothing is launched.
        int requestCode = 0;
        switch ( view.getId() ){
            case R.id.rl_span_equipment_name:
                requestCode = 1001;
                intent.putExtra( "extra_title",getString(R.string.vehicle_name) );
                intent.putExtra( "extra_hint",getString(R.string.please_input) + getString(R.string.vehicle_name) );
                // Prefill order: the presenter's stored nickname, then the label text if it is
                // non-empty and not the no_set placeholder, else "". If there is no stored detail
                // and the label reads no_set, the editor opens empty instead of showing the
                // placeholder.
                intent.putExtra( "extra_value", mPresenter.getVehicleDetail() != null && !TextUtils.isEmpty(mPresenter.getVehicleDetail().getNickname()) ? mPresenter.getVehicleDetail().getNickname(): !TextUtils.isEmpty(tvEquipmentNameValue.getText().toString().trim()) && !tvEquipmentNameValue.getText().toString().trim().equals(getString(R.string.no_set)) ? tvEquipmentNameValue.getText().toString().trim() : "");
                break;
            case R.id.rl_span_bike_num:
                requestCode = 1004;
                intent.putExtra( "extra_title",getString(R.string.license_plate_num) );
                intent.putExtra( "extra_hint",getString(R.string.please_input) + getString(R.string.license_plate_num));
                // Same prefill order for the plate number: presenter value, then the label unless
                // it is empty or no_set, else "".
                intent.putExtra( "extra_value",mPresenter.getVehicleDetail() != null && !TextUtils.isEmpty(mPresenter.getVehicleDetail().getVehicleNum()) ? mPresenter.getVehicleDetail().getVehicleNum(): !TextUtils.isEmpty(tvBikeNumValue.getText().toString().trim()) && !tvBikeNumValue.getText().toString().trim().equals(getString(R.string.no_set)) ?  tvBikeNumValue.getText().toString().trim():"" );
                break;
            case R.id.rl_span_engine_num:
                requestCode = 1007;
                intent.putExtra( "extra_title", getString(R.string.engine_num));
                intent.putExtra( "extra_hint",getString(R.string.please_input) + getString(R.string.engine_num) );
                // Same prefill order for the engine number.
                intent.putExtra( "extra_value",mPresenter.getVehicleDetail() != null && !TextUtils.isEmpty(mPresenter.getVehicleDetail().getEngineNum()) ? mPresenter.getVehicleDetail().getEngineNum(): !TextUtils.isEmpty(tvEngineerNumValue.getText().toString().trim()) && !tvEngineerNumValue.getText().toString().trim().equals(getString(R.string.no_set)) ? tvEngineerNumValue.getText().toString().trim(): "" );
                break;
            case R.id.rl_span_bike_vin:
                requestCode = 1008;
                intent.putExtra( "extra_title", getString(R.string.bike_vin) );
                intent.putExtra( "extra_hint", getString(R.string.please_input) + getString(R.string.bike_vin));
                // Same prefill order for the frame number.
                intent.putExtra( "extra_value", mPresenter.getVehicleDetail() != null && !TextUtils.isEmpty(mPresenter.getVehicleDetail().getFrameNum()) ? mPresenter.getVehicleDetail().getFrameNum(): !TextUtils.isEmpty(tvBikeVinValue.getText().toString().trim()) && !tvBikeVinValue.getText().toString().trim().equals(getString(R.string.no_set)) ?   tvBikeVinValue.getText().toString().trim() : "");
                break;
                default:break;
        }
        if (requestCode != 0){
            // The request code also travels in the intent, and the presenter's vehicle state is
            // attached as "extra_bike_detail" so the editor knows which vehicle it is changing.
            intent.putExtra( "extra_request_code", requestCode );
            intent.putExtra( "extra_bike_detail",  mPresenter.getVehicleState());
            // Starting with the same request code lets onActivityResult send the returned text to
            // the matching label.
            startActivityForResult(intent, requestCode);
        }
    }
    
    
    /**
     * Opens a single-column picker over R.array.bike_types, using the custom layout
     * layout_choose_equipment_type.
     */
    @OnClick( {R.id.rl_span_equipment_type} )
    void onClickEquipmentType() {
        List<String> bike_types = Arrays.asList(
                getResources().getStringArray( R.array.bike_types ) );
        // The options listener calls onBikeTypeSelected. bindBikeTypeButtons wires the layout's
        // own complete and cancel buttons. The picker is not a dialog, and a tap outside it
        // cancels it.
        pickerView = new OptionsPickerBuilder( this,
                ( options1, options2, options3, v ) -> onBikeTypeSelected( bike_types,
                        options1, options2, options3, v ) ).setLayoutRes( R.layout.layout_choose_equipment_type,
                this::bindBikeTypeButtons ).isDialog( false ).setOutSideCancelable( true ).build();
        pickerView.setPicker( bike_types );
        // Preselects the row matching the label text. When indexOf returns -1, for example when
        // the label shows no_set, the picker opens at its default position.
        if ( ! TextUtils.isEmpty( tvBikeTypeValue.getText() ) ) {
            int pos = bike_types.indexOf( tvBikeTypeValue.getText() );
            if ( pos != - 1 ) pickerView.setSelectOptions( pos );
        }
        pickerView.show();
    }
    
    /**
     * Looks up tv_complete and tv_cancel inside the picker's custom layout, which is passed in as
     * view.
     */
    private void bindBikeTypeButtons( View view ) {
        TextView tvComplete = view.findViewById( R.id.tv_complete );
        TextView tvCancle = view.findViewById( R.id.tv_cancel );
        tvComplete.setOnClickListener( this::confirmBikeType );
        tvCancle.setOnClickListener( this::dismissBikeTypePicker );
    }
    
    /**
     * options1 is the row index in the single column, and options2 and options3 are not used. The
     * label is updated and the chosen string goes to modifyVehicleInfo.
     */
    private void onBikeTypeSelected( List<String> dictionarys, int options1, int options2, int options3, View v ) {
        String result = dictionarys.get( options1 );
        tvBikeTypeValue.setText( result );
        mPresenter.modifyVehicleInfo( result );
    }
    
    private void confirmBikeType( View view ) {
        // returnData makes the picker report its current row to the listener, which runs
        // onBikeTypeSelected before the picker is dismissed.
        pickerView.returnData();
        pickerView.dismiss();
    }
    
    private void dismissBikeTypePicker( View view ) {
        // Cancel dismisses without returnData, so the label and the presenter stay unchanged.
        pickerView.dismiss();
    }
    
    /**
     * Same picker flow as the type picker, over R.array.bike_brand.
     */
    @OnClick( {R.id.rl_span_equipment_brand} )
    void onClickBikeBrand() {
        List<String> bike_brands = Arrays.asList(
                getResources().getStringArray( R.array.bike_brand ) );
        pickerView = new OptionsPickerBuilder( this,
                ( options1, options2, options3, v ) -> onBikeBrandSelected( bike_brands,
                        options1, options2, options3, v ) ).setLayoutRes( R.layout.layout_choose_equipment_type,
                this::bindBikeBrandButtons ).isDialog( false ).setOutSideCancelable( true ).build();
        pickerView.setPicker( bike_brands );
        // Preselects the current brand label when it appears in the list.
        if ( ! TextUtils.isEmpty( tvBikeBrandValue.getText() ) ) {
            int pos = bike_brands.indexOf( tvBikeBrandValue.getText() );
            if ( pos != - 1 ) pickerView.setSelectOptions( pos );
        }
        pickerView.show();
    }
    
    private void bindBikeBrandButtons( View view ) {
        TextView tvComplete = view.findViewById( R.id.tv_complete );
        TextView tvCancel = view.findViewById( R.id.tv_cancel );
        tvComplete.setOnClickListener( this::confirmBikeBrand );
        tvCancel.setOnClickListener( this::dismissBikeBrandPicker );
    }
    
    private void onBikeBrandSelected( List<String> dictionarys, int options1, int options2,
            int options3, View v ) {
        
        String result = dictionarys.get( options1 );
        tvBikeBrandValue.setText( result );
        // The chosen brand is passed to the presenter's modifyVehicleNote.
        mPresenter.modifyVehicleNote( result );
    }
    
    private void confirmBikeBrand( View view ) {
        // Delivers the selected brand to onBikeBrandSelected, then closes the picker.
        pickerView.returnData();
        pickerView.dismiss();
    }
    
    private void dismissBikeBrandPicker( View view ) {
        pickerView.dismiss();
    }
    
    /**
     * Same picker flow over R.array.battery_types.
     */
    @OnClick( {R.id.rl_span_battery_type} )
    void onClickBatteryType() {
        List<String> bike_types = Arrays.asList( getResources().getStringArray( R.array.battery_types ) );
        pickerView = new OptionsPickerBuilder( this,
                ( options1, options2, options3, v ) -> onBatteryTypeSelected( bike_types,
                        options1, options2, options3, v ) ).setLayoutRes( R.layout.layout_choose_equipment_type,
                this::bindBatteryTypeButtons ).isDialog( false ).setOutSideCancelable( true ).build();
        pickerView.setPicker( bike_types );
        if ( ! TextUtils.isEmpty( tvBatteryTypeValue.getText() ) ) {
            int pos = bike_types.indexOf( tvBatteryTypeValue.getText() );
            if ( pos != - 1 ) pickerView.setSelectOptions( pos );
        }
        pickerView.show();
    }
    
    private void bindBatteryTypeButtons( View view ) {
        TextView tvComplete = view.findViewById( R.id.tv_complete );
        TextView tvCancel = view.findViewById( R.id.tv_cancel );
        tvComplete.setOnClickListener( this::confirmBatteryType );
        tvCancel.setOnClickListener( this::dismissBatteryTypePicker );
    }
    
    private void onBatteryTypeSelected( List<String> volages, int options1, int options2, int options3,
            View v ) {
        
        String vage = volages.get( options1);
        tvBatteryTypeValue.setText( vage);
        // The chosen battery type is passed to modifyVehicleAddress after the label is updated.
        mPresenter.modifyVehicleAddress( vage);
    }
    
    private void confirmBatteryType( View view ) {
        // Delivers the selected battery type, then closes the picker.
        pickerView.returnData();
        pickerView.dismiss();
    }
    
    private void dismissBatteryTypePicker( View view ) {
        pickerView.dismiss();
    }
    
    
    /**
     * Uses two parallel arrays. battery_volages holds the text shown, and battery_volages_value
     * holds the value sent, both read by the same index.
     */
    @OnClick( {R.id.rl_span_battery_rated_volage} )
    void onClickBatteryVolage() {
        List<String> bike_volages = Arrays.asList( getResources().getStringArray( R.array.battery_volages ) );
        List<String> bike_volage_values = Arrays.asList(
                getResources().getStringArray( R.array.battery_volages_value ) );
        pickerView = new OptionsPickerBuilder( this,
                ( options1, options2, options3, v ) -> onBatteryVoltageSelected( bike_volages,
                        bike_volage_values, options1, options2, options3, v ) ).setLayoutRes( R.layout.layout_choose_equipment_type,
                this::bindBatteryVoltageButtons ).isDialog( false ).setOutSideCancelable( true ).build();
        pickerView.setPicker( bike_volages );
        // Preselection matches the presenter's stored voltage, as a string, against the value
        // array, not the labels. If the stored voltage is 48 and "48" is at index 2 of the values,
        // the picker opens on label 2.
        if ( mPresenter.getVehicleDetail() != null && mPresenter.getVehicleDetail().getBatteryVoltage() != null ) {
            int pos = bike_volage_values.indexOf( "" + mPresenter.getVehicleDetail().getBatteryVoltage() );
            if ( pos != - 1 ) pickerView.setSelectOptions( pos );
        }
        pickerView.show();
    }
    
    private void bindBatteryVoltageButtons( View view ) {
        TextView tvComplete = view.findViewById( R.id.tv_complete );
        TextView tvCancel = view.findViewById( R.id.tv_cancel );
        tvComplete.setOnClickListener( this::confirmBatteryVoltage );
        tvCancel.setOnClickListener( this::dismissBatteryVoltagePicker );
    }
    
    private void onBatteryVoltageSelected( List<String> volages, List<String> volageValues,
            int options1, int options2, int options3, View v ) {
        
        String volage = volages.get( options1);
        tvBatteryRatedVoltageValue.setText( volage);
        // indexOf finds the chosen label's position again, which equals options1 when the labels
        // are distinct. If options1 is 2, label 2 is displayed and value 2 goes to
        // modifyVehicleSpeed.
        mPresenter.modifyVehicleSpeed( volageValues.get(volages.indexOf( volage)));
    }
    
    private void confirmBatteryVoltage( View view ) {
        // Delivers the selected voltage to onBatteryVoltageSelected, then closes the picker.
        pickerView.returnData();
        pickerView.dismiss();
    }
    
    private void dismissBatteryVoltagePicker( View view ) {
        pickerView.dismiss();
    }
    
    /**
     * Tapping the dealer row asks the presenter to open the dealer information page.
     */
    @OnClick( 2131296843 )
    void onClickDealer()
    {
        mPresenter.openDealerInfoPage();
    }
    /**
     * Tapping the QR-code row asks the presenter to open the QR-code page.
     */
    @OnClick( 2131296647 )
    void onClickEquipnmentQrcode()
    {
        mPresenter.openQrCodePage();
    }
    
    @Override
    protected void onDestroy() {
        // Drops the picker reference before the base class tears the activity down, so this field
        // no longer holds the picker or its views.
        pickerView = null;
        super.onDestroy();
    }


}
