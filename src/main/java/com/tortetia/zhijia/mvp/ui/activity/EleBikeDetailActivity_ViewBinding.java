/*
 * Binds the views of the bike detail screen to the fields of an EleBikeDetailActivity and sends
 * clicks on ten of those views to its handler methods. The constructor looks up each view by id in
 * the given root, casts it and stores it on the target. Each clickable view is also kept in a
 * private field here and given a debouncing click listener. unbind is called once after the
 * constructor: it nulls every target field and detaches every listener, and a second call throws.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class EleBikeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private EleBikeDetailActivity target;

  /**
   * Each clickable view is kept here as well as on the target, so unbind can still reach it to
   * remove its listener after the target fields are nulled; for qrcodeSpanView this is the only
   * reference, since it has no target field.
   */
  private View spanEquipmentNameView;
  private View spanEquipmentBrandView;
  private View spanEquipmentTypeView;
  private View spanBikeNumView;
  private View spanBatteryTypeView;
  private View spanBatteryVoltageView;
  private View spanEngineNumView;
  private View spanBikeVinView;
  private View dealerView;
  private View qrcodeSpanView;

  /**
   * Must run on the UI thread. A required lookup fails with an exception whose message includes
   * the quoted description when the id is not in source, and castView fails the same way when the
   * view is not of the requested class. So a layout that lacks any of these ids cannot be bound at
   * all.
   */
  @UiThread
  public EleBikeDetailActivity_ViewBinding(EleBikeDetailActivity target, View source) {
    this.target = target;

    target.tvEquipmentNameValue = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name_value, "field 'tvEquipmentNameValue'", TextView.class);
    View view;
    // The lookup and the cast are split so the same View can be stored in the typed field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rl_span_equipment_name, "field 'rlSpanEquipmentName' and method 'onClickSpans'");
    target.rlSpanEquipmentName = Utils.castView(view, R.id.rl_span_equipment_name, "field 'rlSpanEquipmentName'", RelativeLayout.class);
    spanEquipmentNameView = view;
    // The debouncing listener accepts a click, then drops further clicks until the main thread
    // runs the reset posted by the accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The equipment name, bike number, engine number and VIN rows all share onClickSpans and
        // pass the clicked view, so the handler must tell them apart by that view; the other rows
        // call handlers that take no argument.
        target.onClickSpans(v);
      }
    });
    target.tvBikeBrandValue = Utils.findRequiredViewAsType(source, R.id.tv_bike_brand_value, "field 'tvBikeBrandValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_equipment_brand, "field 'rlSpanEquipmentBrand' and method 'onClickBikeBrand'");
    target.rlSpanEquipmentBrand = Utils.castView(view, R.id.rl_span_equipment_brand, "field 'rlSpanEquipmentBrand'", RelativeLayout.class);
    spanEquipmentBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBikeBrand();
      }
    });
    target.tvBikeTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_bike_type_value, "field 'tvBikeTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_equipment_type, "field 'rlSpanEquipmentType' and method 'onClickEquipmentType'");
    target.rlSpanEquipmentType = Utils.castView(view, R.id.rl_span_equipment_type, "field 'rlSpanEquipmentType'", RelativeLayout.class);
    spanEquipmentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEquipmentType();
      }
    });
    target.tvBikeNumValue = Utils.findRequiredViewAsType(source, R.id.tv_bike_num_value, "field 'tvBikeNumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_bike_num, "field 'rlSpanBikeNum' and method 'onClickSpans'");
    target.rlSpanBikeNum = Utils.castView(view, R.id.rl_span_bike_num, "field 'rlSpanBikeNum'", RelativeLayout.class);
    spanBikeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpans(v);
      }
    });
    target.tvBatteryTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_battery_type_value, "field 'tvBatteryTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_battery_type, "field 'rlSpanBatteryType' and method 'onClickBatteryType'");
    target.rlSpanBatteryType = Utils.castView(view, R.id.rl_span_battery_type, "field 'rlSpanBatteryType'", RelativeLayout.class);
    spanBatteryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBatteryType();
      }
    });
    target.tvBatteryRatedVoltageValue = Utils.findRequiredViewAsType(source, R.id.tv_battery_rated_voltage_value, "field 'tvBatteryRatedVoltageValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_battery_rated_volage, "field 'rlSpanBatteryRatedVolage' and method 'onClickBatteryVolage'");
    target.rlSpanBatteryRatedVolage = Utils.castView(view, R.id.rl_span_battery_rated_volage, "field 'rlSpanBatteryRatedVolage'", RelativeLayout.class);
    spanBatteryVoltageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBatteryVolage();
      }
    });
    target.tvEngineerNumValue = Utils.findRequiredViewAsType(source, R.id.tv_engineer_num_value, "field 'tvEngineerNumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_engine_num, "field 'rlSpanEngineNum' and method 'onClickSpans'");
    target.rlSpanEngineNum = Utils.castView(view, R.id.rl_span_engine_num, "field 'rlSpanEngineNum'", RelativeLayout.class);
    spanEngineNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpans(v);
      }
    });
    target.tvBikeVinValue = Utils.findRequiredViewAsType(source, R.id.tv_bike_vin_value, "field 'tvBikeVinValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_bike_vin, "field 'rlSpanBikeVin' and method 'onClickSpans'");
    target.rlSpanBikeVin = Utils.castView(view, R.id.rl_span_bike_vin, "field 'rlSpanBikeVin'", RelativeLayout.class);
    spanBikeVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpans(v);
      }
    });
    target.tvEquipmentImei = Utils.findRequiredViewAsType(source, R.id.tv_equipment_detail_imei, "field 'tvEquipmentImei'", TextView.class);
    target.tvEquipmentType02 = Utils.findRequiredViewAsType(source, R.id.tv_equipment_type02, "field 'tvEquipmentType02'", TextView.class);
    target.tvOpenUpTime = Utils.findRequiredViewAsType(source, R.id.tv_open_up_time, "field 'tvOpenUpTime'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_expire_time, "field 'tvExpireTime'", TextView.class);
    target.tvCallRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_call_remain_num, "field 'tvCallRemainNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dealer, "field 'tvDealer' and method 'onClickDealer'");
    target.tvDealer = Utils.castView(view, R.id.tv_dealer, "field 'tvDealer'", TextView.class);
    dealerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDealer();
      }
    });
    target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tv_bike_name, "field 'tvBikeName'", TextView.class);
    target.tvBikeImei = Utils.findRequiredViewAsType(source, R.id.tv_bike_imei, "field 'tvBikeImei'", TextView.class);
    target.tvBikeServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_equipment_service_fee, "field 'tvBikeServiceFee'", TextView.class);
    // This row is bound only to a method and not to a field, so the target never gets a reference
    // to it and unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.rl_span_equipment_qrcode, "method 'onClickEquipnmentQrcode'");
    qrcodeSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEquipnmentQrcode();
      }
    });
  }

  /**
   * Releases the binding so the views and the target no longer reference each other through it.
   */
  @Override
  @CallSuper
  public void unbind() {
    EleBikeDetailActivity target = this.target;
    // A second call throws here rather than failing on the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call stops at the check above.
    this.target = null;

    // Nulls every view field the constructor set on the target; the qrcode row is absent because
    // it was never stored there.
    target.tvEquipmentNameValue = null;
    target.rlSpanEquipmentName = null;
    target.tvBikeBrandValue = null;
    target.rlSpanEquipmentBrand = null;
    target.tvBikeTypeValue = null;
    target.rlSpanEquipmentType = null;
    target.tvBikeNumValue = null;
    target.rlSpanBikeNum = null;
    target.tvBatteryTypeValue = null;
    target.rlSpanBatteryType = null;
    target.tvBatteryRatedVoltageValue = null;
    target.rlSpanBatteryRatedVolage = null;
    target.tvEngineerNumValue = null;
    target.rlSpanEngineNum = null;
    target.tvBikeVinValue = null;
    target.rlSpanBikeVin = null;
    target.tvEquipmentImei = null;
    target.tvEquipmentType02 = null;
    target.tvOpenUpTime = null;
    target.tvExpireTime = null;
    target.tvCallRemainNum = null;
    target.tvDealer = null;
    target.tvBikeName = null;
    target.tvBikeImei = null;
    target.tvBikeServiceFee = null;

    // The listeners hold the target from the constructor argument, not through this.target, so
    // removing them is what stops each view from keeping the target reachable.
    spanEquipmentNameView.setOnClickListener(null);
    spanEquipmentNameView = null;
    spanEquipmentBrandView.setOnClickListener(null);
    spanEquipmentBrandView = null;
    spanEquipmentTypeView.setOnClickListener(null);
    spanEquipmentTypeView = null;
    spanBikeNumView.setOnClickListener(null);
    spanBikeNumView = null;
    spanBatteryTypeView.setOnClickListener(null);
    spanBatteryTypeView = null;
    spanBatteryVoltageView.setOnClickListener(null);
    spanBatteryVoltageView = null;
    spanEngineNumView.setOnClickListener(null);
    spanEngineNumView = null;
    spanBikeVinView.setOnClickListener(null);
    spanBikeVinView = null;
    dealerView.setOnClickListener(null);
    dealerView = null;
    qrcodeSpanView.setOnClickListener(null);
    qrcodeSpanView = null;
  }
}
