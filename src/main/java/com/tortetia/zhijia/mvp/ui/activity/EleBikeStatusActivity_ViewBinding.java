/*
 * Binds the bike status screen's map icons, status text views, lock and door toggles, tab labels
 * and toolbar item to the activity, and routes their clicks to its handlers, on top of the base
 * map binding. The constructor hands target and source to the base binding first, then looks up
 * each required id here. It throws IllegalStateException when an id is missing or has the wrong
 * type. Views with listeners are kept in private fields so unbind() can detach them before calling
 * the base unbind() last. A second unbind() call throws because the target was cleared by the
 * first.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;

public class EleBikeStatusActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * This class's own typed reference to the activity; it is cleared first in unbind() so a repeat
   * call is detected.
   */
  private EleBikeStatusActivity target;

  /**
   * There is one field per view that received a listener, including the eight that have no field
   * on the activity, so unbind() can still reach each of them.
   */
  private View viewIvStatelite;

  private View viewIvTraffic;

  private View viewLlSpanItemBikeStatus;

  private View viewTbBikeLocked;

  private View viewTbBikeEleDoor;

  private View viewLlSpanGoToCharge;

  private View viewIvFence;

  private View viewIvTrack;

  private View viewToolbarList;

  private View viewTvTabDetail;

  private View viewTvTabSeting;

  private View viewTvTabReport;

  private View viewIvMyLoc;

  private View viewIvShare;

  @UiThread
  public EleBikeStatusActivity_ViewBinding(final EleBikeStatusActivity target, View source) {
    // Java requires super(target, source) to run first, so the base binding does its work before
    // any lookup in this class.
    super(target, source);

    this.target = target;

    View view;
    // The satellite and traffic icons both call the shared btnClick(v) and pass the clicked view.
    // That view is the only thing telling the handler which of the eight views wired to it was
    // pressed.
    view = Utils.findRequiredView(source, R.id.iv_statelite, "field 'ivStatelite' and method 'btnClick'");
    target.ivStatelite = Utils.castView(view, R.id.iv_statelite, "field 'ivStatelite'", ImageView.class);
    viewIvStatelite = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after any
    // click, other debounced clicks on this screen are ignored until the main thread runs its
    // re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_traffic, "field 'ivTraffic' and method 'btnClick'");
    target.ivTraffic = Utils.castView(view, R.id.iv_traffic, "field 'ivTraffic'", ImageView.class);
    viewIvTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // Display-only text views are bound as fields without listeners, so no view reference is
    // stored here and unbind() just nulls the activity field.
    target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tv_bike_name, "field 'tvBikeName'", TextView.class);
    target.tvCurState = Utils.findRequiredViewAsType(source, R.id.tv_cur_state, "field 'tvCurState'", TextView.class);
    target.tvBikeAcc = Utils.findRequiredViewAsType(source, R.id.tv_bike_acc, "field 'tvBikeAcc'", TextView.class);
    target.tvBikeBatteryLeft = Utils.findRequiredViewAsType(source, R.id.tv_bike_battery_left, "field 'tvBikeBatteryLeft'", TextView.class);
    target.tvEnduranceMileage = Utils.findRequiredViewAsType(source, R.id.tv_endurance_mileage, "field 'tvEnduranceMileage'", TextView.class);
    target.tvUploadTime01 = Utils.findRequiredViewAsType(source, R.id.tv_upload_time_01, "field 'tvUploadTime01'", TextView.class);
    target.tvUploadTime02 = Utils.findRequiredViewAsType(source, R.id.tv_upload_time_02, "field 'tvUploadTime02'", TextView.class);
    target.tvDistanceFormLoc = Utils.findRequiredViewAsType(source, R.id.tv_distance_form_loc, "field 'tvDistanceFormLoc'", TextView.class);
    target.tvBikeAddress = Utils.findRequiredViewAsType(source, R.id.tv_bike_address, "field 'tvBikeAddress'", TextView.class);
    target.tvRssi = Utils.findRequiredViewAsType(source, R.id.tv_rssi, "field 'tvRssi'", TextView.class);
    target.tvSateLite = Utils.findRequiredViewAsType(source, R.id.tv_satelite, "field 'tvSateLite'", TextView.class);
    // The whole bike status row is both an activity field and clickable; its handler takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.ll_span_item_bike_status, "field 'llSpanItemBikeStatus' and method 'onClickFlContainer'");
    target.llSpanItemBikeStatus = Utils.castView(view, R.id.ll_span_item_bike_status, "field 'llSpanItemBikeStatus'", LinearLayout.class);
    viewLlSpanItemBikeStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFlContainer();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tvSignal'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDoorState = Utils.findRequiredViewAsType(source, R.id.tv_door_state, "field 'tvDoorState'", TextView.class);
    target.tvServiceState = Utils.findRequiredViewAsType(source, R.id.tv_service_state, "field 'tvServiceState'", TextView.class);
    // A ToggleButton flips its checked state before calling the click listener, so isChecked()
    // inside onClickOrderLocked already returns the new state.
    view = Utils.findRequiredView(source, R.id.tb_bike_locked, "field 'tbBikeLocked' and method 'onClickOrderLocked'");
    target.tbBikeLocked = Utils.castView(view, R.id.tb_bike_locked, "field 'tbBikeLocked'", ToggleButton.class);
    viewTbBikeLocked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderLocked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_bike_ele_door, "field 'tbBikeEleDoor' and method 'onClickOrderDoor'");
    target.tbBikeEleDoor = Utils.castView(view, R.id.tb_bike_ele_door, "field 'tbBikeEleDoor'", ToggleButton.class);
    viewTbBikeEleDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderDoor();
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvLockState = Utils.findRequiredViewAsType(source, R.id.tv_lock_state, "field 'tvLockState'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvBikeIsOnline = Utils.findRequiredViewAsType(source, R.id.tv_bike_is_online, "field 'tvBikeIsOnline'", TextView.class);
    // The id tb_auto_recation is looked up as a TextView here; the type check accepts any TextView
    // subclass, ToggleButton included.
    target.tvAutoRecation = Utils.findRequiredViewAsType(source, R.id.tb_auto_recation, "field 'tvAutoRecation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_span_go_to_charge, "field 'llSpanGotoCharge' and method 'onClickGotoCharge'");
    target.llSpanGotoCharge = Utils.castView(view, R.id.ll_span_go_to_charge, "field 'llSpanGotoCharge'", LinearLayout.class);
    viewLlSpanGoToCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGotoCharge();
      }
    });
    target.viewGotoChargeSpace = Utils.findRequiredViewAsType(source, R.id.view_go_charge_space, "field 'viewGotoChargeSpace'", TextView.class);
    target.tvBleStatus = Utils.findRequiredViewAsType(source, R.id.tv_ble_status, "field 'tvBleStatus'", TextView.class);
    // From here on the views serve only clicks: the description names just the method, castView is
    // skipped and the activity gets no field, so the stored view is the binding's only handle for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_my_loc, "method 'btnClick'");
    viewIvMyLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_seting, "method 'btnClick'");
    viewTvTabSeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_detail, "method 'btnClick'");
    viewTvTabDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_report, "method 'btnClick'");
    viewTvTabReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_list, "method 'btnClick'");
    viewToolbarList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_track, "method 'btnClick'");
    viewIvTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The fence and share icons go to their own no-argument handlers instead of btnClick.
    view = Utils.findRequiredView(source, R.id.iv_fence, "method 'onClickFence'");
    viewIvFence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFence();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind() throws
    // before nulling anything twice.
    EleBikeStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled in the order they were bound; after this, activity code that
    // reads them gets null.
    target.ivStatelite = null;
    target.ivTraffic = null;
    target.tvBikeName = null;
    target.tvCurState = null;
    target.tvBikeAcc = null;
    target.tvBikeBatteryLeft = null;
    target.tvEnduranceMileage = null;
    target.tvUploadTime01 = null;
    target.tvUploadTime02 = null;
    target.tvDistanceFormLoc = null;
    target.tvBikeAddress = null;
    target.tvRssi = null;
    target.tvSateLite = null;
    target.llSpanItemBikeStatus = null;
    target.tvStatus = null;
    target.tvSignal = null;
    target.tvWifi = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvDoorState = null;
    target.tvServiceState = null;
    target.tbBikeLocked = null;
    target.tbBikeEleDoor = null;
    target.tvBrand = null;
    target.tvLockState = null;
    target.tvUpdateTime = null;
    target.tvBikeIsOnline = null;
    target.tvAutoRecation = null;
    target.llSpanGotoCharge = null;
    target.viewGotoChargeSpace = null;
    target.tvBleStatus = null;

    // Listeners are removed before the view fields are nulled, because each anonymous listener
    // holds the activity through the captured target.
    viewIvStatelite.setOnClickListener(null);
    viewIvStatelite = null;
    viewIvTraffic.setOnClickListener(null);
    viewIvTraffic = null;
    viewLlSpanItemBikeStatus.setOnClickListener(null);
    viewLlSpanItemBikeStatus = null;
    viewTbBikeLocked.setOnClickListener(null);
    viewTbBikeLocked = null;
    viewTbBikeEleDoor.setOnClickListener(null);
    viewTbBikeEleDoor = null;
    viewLlSpanGoToCharge.setOnClickListener(null);
    viewLlSpanGoToCharge = null;
    viewIvMyLoc.setOnClickListener(null);
    viewIvMyLoc = null;
    viewTvTabSeting.setOnClickListener(null);
    viewTvTabSeting = null;
    viewTvTabDetail.setOnClickListener(null);
    viewTvTabDetail = null;
    viewTvTabReport.setOnClickListener(null);
    viewTvTabReport = null;
    viewToolbarList.setOnClickListener(null);
    viewToolbarList = null;
    viewIvTrack.setOnClickListener(null);
    viewIvTrack = null;
    viewIvFence.setOnClickListener(null);
    viewIvFence = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;

    // The base unbind() runs last, after this class has released its own views, which reverses the
    // constructor, where super ran first.
    super.unbind();
  }
}
