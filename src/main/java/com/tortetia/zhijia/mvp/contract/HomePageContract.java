/*
 * Defines the view and model pair for a home screen that shows vehicles, weather, city and
 * messages. The presenter drives the view through these callbacks. It plays toolbar and header
 * animations it builds and passes in, installs adapters and an app bar listener, starts or stops a
 * BLE service with a list of vehicle states, and opens or closes bind dialogs. The model side
 * returns RxJava Observables for listing, bind applying, unbinding and changing the state of
 * vehicles.
 */
package com.tortetia.zhijia.mvp.contract;

import android.view.animation.Animation;

import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVHomePageEquipments;
import com.tortetia.zhijia.mvp.ui.adapter.FragmentListAdapter;
import com.tortetia.zhijia.mvp.ui.widget.AppBarStateChangeListener;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

public interface HomePageContract {

  interface View2 extends IView {

    /**
     * Paired with expandMoreSpan; the caller supplies the Animation, so the view only applies it
     * and holds no animation state of its own.
     */
    void collapseMoreSpan(Animation moreOut);

    void showWeather(LocalWeatherLiveResult localWeatherLiveResult);

    void showMsg(MsgBean msgBean);

    void setTabVisibility(int visibility);

    void expandMoreSpan(Animation moreIn);

    void startExpandAnimation(Animation titleIn, Animation addBikeIn);

    void refreshBanner(FragmentListAdapter adapter);

    void showToolbarActions(Animation cancelIn, Animation saveIn);

    void setEquipmentAdapter(AdapterRVHomePageEquipments adapter);

    void showCurrentVehicle(VehicleStateBean vehicleStateBean);

    void dismissBindDialog();

    void showCity(String city);

    void setFragmentAdapter(FragmentListAdapter adapter);

    void hideToolbarEquipmentName(Animation titleOut, Animation addBtnOut);

    void requestBluetoothEnable();

    void stopBleService();

    void showAlreadyAppliedDialog();

    void setAppBarListener(AppBarStateChangeListener listener);

    /**
     * Takes the whole list of vehicle states, where showCurrentVehicle takes a single one.
     */
    void startBleService(List<VehicleStateBean> vehicleStateBeans);

    void startReverseCollapseAnimation(Animation cancelOut, Animation saveOut);

    void setHeaderVisibility(int visibility);

    /**
     * Lets the presenter request runtime permissions through an RxPermissions instance owned by
     * the view, since RxPermissions is built from an Activity or Fragment.
     */
    RxPermissions getRxPermissions();
  }

  interface Model extends IModel {
    /**
     * page and size are boxed Integers, so a caller may pass null; EleBikeStatusModel passes null
     * for both to the API's getVehicleList.
     */
    Observable<GetVehicleListResponse> getVehicleList(
        Integer page,
        Integer size);

    Observable<BindApplyResponse> bindApply(
        String vid,
        String code);

    Observable<BaseResponse> unbindVehicle(
        String sn,
        String token,
        String type);

    /**
     * state is a primitive boolean, unlike the String arguments elsewhere, so it can never be
     * null.
     */
    Observable<BaseResponse> setVehicleState(
        String token,
        boolean state);
  }
}
