/*
 * Wires the equipment info screen's layout into FillInEquipmentInfoActivity and routes taps on its
 * toolbar and its eight value rows to the activity's handlers. The constructor looks up each
 * required view by id and stores it in a field of the target. For every clickable view it also
 * keeps its own reference, so that unbind can later detach the listener. Rows sharing onClickSpans
 * pass the tapped view through, while the brand, type, battery type and voltage rows each call a
 * dedicated no-argument handler. unbind must run once, after binding; a second call throws.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class FillInEquipmentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private FillInEquipmentInfoActivity target;

  /**
   * Clickable views kept here, apart from the target's fields, so unbind can clear their listeners
   * even after it has nulled the target's fields.
   */
  private View toolbarJumpView;
  private View equipmentNameSpanView;
  private View equipmentBrandSpanView;
  private View equipmentTypeSpanView;
  private View bikeNumSpanView;
  private View batteryTypeSpanView;
  private View batteryVoltageSpanView;
  private View engineNumSpanView;
  private View bikeVinSpanView;

  /**
   * Must run on the main thread. Any id missing from source makes the lookup throw
   * IllegalStateException, and the quoted description names the field and method in that message,
   * so binding fails at startup rather than at first use.
   */
  @UiThread
  public FillInEquipmentInfoActivity_ViewBinding(FillInEquipmentInfoActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // Views that also get a click handler are looked up untyped first, then cast, so the same View
    // instance can be both assigned and listened to.
    view = Utils.findRequiredView(source, R.id.toolbar_jump, "field 'toolbarJump' and method 'onClickJump'");
    target.toolbarJump = Utils.castView(view, R.id.toolbar_jump, "field 'toolbarJump'", TextView.class);
    toolbarJumpView = view;
    // Debounced listener: after one tap it stays disabled until a re-enable posted to the main
    // thread runs, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJump();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEquipmentNameValue = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name_value, "field 'tvEquipmentNameValue'", TextView.class);
    // The name, bike number, engine number and VIN rows all call onClickSpans with the tapped
    // view, so that handler must tell the rows apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_span_equipment_name, "field 'rlSpanEquipmentName' and method 'onClickSpans'");
    target.rlSpanEquipmentName = Utils.castView(view, R.id.rl_span_equipment_name, "field 'rlSpanEquipmentName'", RelativeLayout.class);
    equipmentNameSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpans(v);
      }
    });
    target.tvEquipmentBrandValue = Utils.findRequiredViewAsType(source, R.id.tv_equipment_brand_value, "field 'tvEquipmentBrandValue'", TextView.class);
    // Brand, type, battery type and voltage rows each call their own no-argument handler instead
    // of the shared onClickSpans.
    view = Utils.findRequiredView(source, R.id.rl_span_equipment_brand, "field 'rlSpanEquipmentBrand' and method 'onClickBikeBrand'");
    target.rlSpanEquipmentBrand = Utils.castView(view, R.id.rl_span_equipment_brand, "field 'rlSpanEquipmentBrand'", RelativeLayout.class);
    equipmentBrandSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBikeBrand();
      }
    });
    target.tvEquipmentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_equipment_type_value, "field 'tvEquipmentTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_equipment_type, "field 'rlSpanEquipmentType' and method 'onClickEquipmentType'");
    target.rlSpanEquipmentType = Utils.castView(view, R.id.rl_span_equipment_type, "field 'rlSpanEquipmentType'", RelativeLayout.class);
    equipmentTypeSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEquipmentType();
      }
    });
    target.tvBikeNumValue = Utils.findRequiredViewAsType(source, R.id.tv_bike_num_value, "field 'tvBikeNumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_bike_num, "field 'rlSpanBikeNum' and method 'onClickSpans'");
    target.rlSpanBikeNum = Utils.castView(view, R.id.rl_span_bike_num, "field 'rlSpanBikeNum'", RelativeLayout.class);
    bikeNumSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpans(v);
      }
    });
    target.tvBatteryTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_battery_type_value, "field 'tvBatteryTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_battery_type, "field 'rlSpanBatteryType' and method 'onClickBatteryType'");
    target.rlSpanBatteryType = Utils.castView(view, R.id.rl_span_battery_type, "field 'rlSpanBatteryType'", RelativeLayout.class);
    batteryTypeSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBatteryType();
      }
    });
    target.tvBatteryRatedVoltageValue = Utils.findRequiredViewAsType(source, R.id.tv_battery_rated_voltage_value, "field 'tvBatteryRatedVoltageValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_battery_rated_volage, "field 'rlSpanBatteryRatedVolage' and method 'onClickBatteryVolage'");
    target.rlSpanBatteryRatedVolage = Utils.castView(view, R.id.rl_span_battery_rated_volage, "field 'rlSpanBatteryRatedVolage'", RelativeLayout.class);
    batteryVoltageSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBatteryVolage();
      }
    });
    target.tvEngineerNumValue = Utils.findRequiredViewAsType(source, R.id.tv_engineer_num_value, "field 'tvEngineerNumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_engine_num, "field 'rlSpanEngineNum' and method 'onClickSpans'");
    target.rlSpanEngineNum = Utils.castView(view, R.id.rl_span_engine_num, "field 'rlSpanEngineNum'", RelativeLayout.class);
    engineNumSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpans(v);
      }
    });
    target.tvBikeVinValue = Utils.findRequiredViewAsType(source, R.id.tv_bike_vin_value, "field 'tvBikeVinValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_span_bike_vin, "field 'rlSpanBikeVin' and method 'onClickSpans'");
    target.rlSpanBikeVin = Utils.castView(view, R.id.rl_span_bike_vin, "field 'rlSpanBikeVin'", RelativeLayout.class);
    bikeVinSpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpans(v);
      }
    });
  }

  /**
   * Releases everything bound in the constructor; calling it again, or before binding, hits the
   * null-target check.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillInEquipmentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind throw instead of
    // clearing twice.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarJump = null;
    target.toolbar = null;
    target.tvEquipmentNameValue = null;
    target.rlSpanEquipmentName = null;
    target.tvEquipmentBrandValue = null;
    target.rlSpanEquipmentBrand = null;
    target.tvEquipmentTypeValue = null;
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

    // Listeners are removed from the retained views so the anonymous listeners, which capture the
    // activity, no longer keep it reachable from the view tree.
    toolbarJumpView.setOnClickListener(null);
    toolbarJumpView = null;
    equipmentNameSpanView.setOnClickListener(null);
    equipmentNameSpanView = null;
    equipmentBrandSpanView.setOnClickListener(null);
    equipmentBrandSpanView = null;
    equipmentTypeSpanView.setOnClickListener(null);
    equipmentTypeSpanView = null;
    bikeNumSpanView.setOnClickListener(null);
    bikeNumSpanView = null;
    batteryTypeSpanView.setOnClickListener(null);
    batteryTypeSpanView = null;
    batteryVoltageSpanView.setOnClickListener(null);
    batteryVoltageSpanView = null;
    engineNumSpanView.setOnClickListener(null);
    engineNumSpanView = null;
    bikeVinSpanView.setOnClickListener(null);
    bikeVinSpanView = null;
  }
}
