/*
 * Binds HomePageFragment's view fields to views found in the inflated layout, hooks nine of those
 * views to the fragment's click handlers, and loads two slide animations into the fragment. The
 * constructor must run on the UI thread once the layout exists, and it fills the fragment's fields
 * in one pass. unbind undoes the work: it nulls the fragment's view fields, then detaches every
 * stored click listener. The binding is single-use, because a second unbind call throws.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetia.zhijia.R;
import com.lijiankun24.shadowlayout.ShadowLayout;

import me.relex.circleindicator.CircleIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks this binding as already released.
   */
  private HomePageFragment target;

  /**
   * The nine View fields from here on keep only the views that got a click listener, so unbind can
   * remove exactly those listeners later.
   */
  private View viewAddBike;

  private View viewCancel;

  private View viewCity;

  private View viewCloseMsg;

  private View viewMsgContent;

  private View viewMsg;

  private View viewBindBike;

  private View viewScanAddBike;

  private View viewLight;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a click listener.
    View view;
    target.ablMain = Utils.findRequiredViewAsType(source, R.id.abl_main, "field 'ablMain'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarEquipmentName = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_equipment_name, "field 'tvToolbarEquipmentName'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.urvEquipments = Utils.findRequiredViewAsType(source, R.id.urv_equipments, "field 'urvEquipments'", RecyclerView.class);
    target.llSpanViewPage = Utils.findRequiredViewAsType(source, R.id.ll_span_view_page, "field 'llSpanViewPage'", LinearLayout.class);
    // The view is found once and then cast, so the same instance gets the typed field, the saved
    // reference and the listener; the description names both the field and the handler for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_add_ele_bike, "field 'ivToolbarAddEleBike' and method 'onClickAddBike'");
    target.ivToolbarAddEleBike = Utils.castView(view, R.id.iv_toolbar_add_ele_bike, "field 'ivToolbarAddEleBike'", ImageView.class);
    viewAddBike = view;
    // The debouncing listener ignores a second click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap runs onClickAddBike once. The anonymous listener keeps
    // a reference to target, so unbind clears it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddBike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_cancel, "field 'tvToolbarCancel' and method 'onClickToolbarCancel'");
    target.tvToolbarCancel = Utils.castView(view, R.id.tv_toolbar_cancel, "field 'tvToolbarCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToolbarCancel();
      }
    });
    // tvToolbarSave gets no listener here, so it is not stored for unbind.
    target.tvToolbarSave = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_save, "field 'tvToolbarSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClickCity'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCity();
      }
    });
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_msg, "field 'ivCloseMsg' and method 'onClickCloseMsg'");
    target.ivCloseMsg = Utils.castView(view, R.id.iv_close_msg, "field 'ivCloseMsg'", ImageView.class);
    viewCloseMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_content, "field 'tvMsgContent' and method 'onClickMsgContent'");
    target.tvMsgContent = Utils.castView(view, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    viewMsgContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMsgContent();
      }
    });
    target.llSpanMsg = Utils.findRequiredViewAsType(source, R.id.ll_span_msg, "field 'llSpanMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClickIvMsg'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvMsg();
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvAddMoreEquipment = Utils.findRequiredViewAsType(source, R.id.tv_add_more_equipment, "field 'tvAddMoreEquipment'", TextView.class);
    target.rlMoreSpan = Utils.findRequiredViewAsType(source, R.id.rl_more_span, "field 'rlMoreSpan'", RelativeLayout.class);
    target.slMoreSpan = Utils.findRequiredViewAsType(source, R.id.sl_more_span, "field 'slMoreSpan'", ShadowLayout.class);
    target.etInputImei = Utils.findRequiredViewAsType(source, R.id.et_input_imei, "field 'etInputImei'", EditText.class);
    // The field is named for adding a bike, but clicks go to onClickBindBike.
    view = Utils.findRequiredView(source, R.id.btn_add_ele_bike, "field 'btnAddEleBike' and method 'onClickBindBike'");
    target.btnAddEleBike = Utils.castView(view, R.id.btn_add_ele_bike, "field 'btnAddEleBike'", Button.class);
    viewBindBike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBindBike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_add_equipment, "field 'tvScanAddEquipment' and method 'onClickScanAddBike'");
    target.tvScanAddEquipment = Utils.castView(view, R.id.tv_scan_add_equipment, "field 'tvScanAddEquipment'", TextView.class);
    viewScanAddBike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScanAddBike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'onClickLight'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLight();
      }
    });
    target.llSpanAddNewEquipment = Utils.findRequiredViewAsType(source, R.id.ll_span_add_new_equipment, "field 'llSpanAddNewEquipment'", LinearLayout.class);

    // The animations are loaded with the context of the bound view and stored on the fragment, so
    // the fragment can use them without loading them again.
    Context context = source.getContext();
    target.aniSlideInFromRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
    target.aniSlideOutToRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_right);
  }

  /**
   * Order matters: the target is taken and cleared first, which guards against a repeat call. Only
   * then are its fields nulled, and the listeners are dropped last.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ablMain = null;
    target.toolbar = null;
    target.tvToolbarEquipmentName = null;
    target.indicator = null;
    target.viewPager = null;
    target.urvEquipments = null;
    target.llSpanViewPage = null;
    target.ivToolbarAddEleBike = null;
    target.tvToolbarCancel = null;
    target.tvToolbarSave = null;
    target.tvCity = null;
    target.tvWeather = null;
    target.ivCloseMsg = null;
    target.tvMsgContent = null;
    target.llSpanMsg = null;
    target.ivMsg = null;
    target.tvMore = null;
    target.tvAddMoreEquipment = null;
    target.rlMoreSpan = null;
    target.slMoreSpan = null;
    target.etInputImei = null;
    target.btnAddEleBike = null;
    target.tvScanAddEquipment = null;
    target.tvLight = null;
    target.llSpanAddNewEquipment = null;

    // Detaching each listener breaks the chain from the view to the anonymous listener to the
    // fragment, so views that outlive the binding no longer hold the fragment.
    viewAddBike.setOnClickListener(null);
    viewAddBike = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewCloseMsg.setOnClickListener(null);
    viewCloseMsg = null;
    viewMsgContent.setOnClickListener(null);
    viewMsgContent = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewBindBike.setOnClickListener(null);
    viewBindBike = null;
    viewScanAddBike.setOnClickListener(null);
    viewScanAddBike = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
  }
}
