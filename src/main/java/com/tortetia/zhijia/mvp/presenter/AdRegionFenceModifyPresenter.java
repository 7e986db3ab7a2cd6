/*
 * Drives the province step of changing a vehicle's region fence. loadProvinces builds the province
 * list adapter, hands it to the view and fills it with a fixed set of three provinces. Tapping a
 * province calls openNextPage, which opens AdRegionFenceNextActivity. The intent carries the
 * vehicle from setVehicleState, a fixed list of three sub-regions and extra_is_last false, so the
 * next page leads one level further instead of saving. setVehicleState should run before a
 * province is tapped, because the intent takes whatever vehicleState holds at that moment.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.tortetia.zhijia.mvp.contract.RegionProvinceContract;
import com.tortetia.zhijia.mvp.model.entity.RegionBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.AdRegionFenceNextActivity;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRvRegionProvince;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

//"更改区域围栏"的presenter层

public class AdRegionFenceModifyPresenter extends BasePresenter<RegionProvinceContract.Model, RegionProvinceContract.View2> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    /**
     * Created lazily by loadProvinces. While it is non-null, later loadProvinces calls do nothing,
     * so the list is built and bound once per presenter.
     */
    private AdapterRvRegionProvince provinceAdapter;

    private VehicleStateBean vehicleState;

    //完成初始化mvp对象
    public AdRegionFenceModifyPresenter(RegionProvinceContract.Model model, RegionProvinceContract.View2 rootView) {
        super(model, rootView);
    }

    //页面销毁（disposable，引用置空，避免内存泄露）
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    //设置设备
    public void setVehicleState(VehicleStateBean state) {
        this.vehicleState = state;
    }

    //省、直辖市选择
    private void openNextPage(View v, RegionBean region) {
        //固定的下级区域数据
        List<RegionBean> regions = new ArrayList<>();
        // The tapped region is not read here, so each province offers the same three sub-regions.
        RegionBean region1 = new RegionBean(130100, "石家庄市", "dongchengqu", 130000);
        regions.add(region1);
        RegionBean region2 = new RegionBean(130181, "辛集市", "xichengqu", 130100);
        regions.add(region2);
        RegionBean region3 = new RegionBean(130184, "新乐市", "chaoyangqu", 130100);
        regions.add(region3);
        Intent intent = new Intent(application, AdRegionFenceNextActivity.class);
        intent.putExtra("extra_equipment", vehicleState);
        // The cast holds because regions was created as an ArrayList just above.
        intent.putParcelableArrayListExtra("extra_regions", (ArrayList<RegionBean>) regions);
        // false marks the opened page as an intermediate level, so a tap there opens one more page
        // instead of saving the fence.
        intent.putExtra("extra_is_last", false);
        mRootView.launchActivity(intent);
    }

    //创建省adapter
    public void loadProvinces() {
        // The adapter, the listener and the province data are all set only on the first call.
        if (provinceAdapter == null) {
            provinceAdapter = new AdapterRvRegionProvince(application);
            provinceAdapter.setListener((v, region) -> openNextPage(v, region));
            mRootView.setProvinceAdapter(provinceAdapter);
            //固定的省级区域数据
            List<RegionBean> provinces = new ArrayList<>();
            RegionBean province = new RegionBean(110000, "北京市", "beijingshi", null);
            provinces.add(province);
            RegionBean province2 = new RegionBean(120000, "天津市", "tianjinshi", null);
            provinces.add(province2);
            RegionBean province3 = new RegionBean(130000, "河北省", "hebeisheng", null);
            provinces.add(province3);
            provinceAdapter.setRegions(provinces);
        }
    }
}
