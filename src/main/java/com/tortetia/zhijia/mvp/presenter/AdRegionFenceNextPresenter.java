/*
 * Drives the city and district steps of changing a vehicle's region fence. setData stores the
 * vehicle, the regions to list and whether this page is the last level. initCityAdapter then binds
 * a list adapter and routes taps to onCityClick. On an intermediate page a tap opens another
 * AdRegionFenceNextActivity with a fixed list of three districts and extra_is_last true. On the
 * last page it queries the vehicle's existing fence, then updates it if one exists or adds one
 * otherwise. A successful save finishes the open picker and modify pages through AppManager and
 * posts the region name on EventBus under the tag fence_set_success.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.contract.RegionCityContract;
import com.tortetia.zhijia.mvp.model.entity.AddAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.RegionBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.AdRegionFenceModifyActivity;
import com.tortetia.zhijia.mvp.ui.activity.AdRegionFenceNextActivity;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRvRegionCity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * "更改区域围栏"的presenter层，城市选择
 */

public class AdRegionFenceNextPresenter extends BasePresenter<RegionCityContract.Model, RegionCityContract.View2> {
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    private AdapterRvRegionCity cityAdapter;
    private VehicleStateBean vehicleState;
    private List<RegionBean> regions;
    /**
     * Set by setData. true means a tap saves the fence; false means a tap opens one more level.
     */
    private boolean isLast;

    public AdRegionFenceNextPresenter(RegionCityContract.Model model, RegionCityContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    //设置page的数据
    public void setData(VehicleStateBean state, ArrayList<RegionBean> data, boolean isLast) {
        this.vehicleState = state;
        this.regions = data;
        this.isLast = isLast;
    }

    //创建市adapter
    public void initCityAdapter() {
        // setData must run before this, because the regions are copied into the adapter only when
        // it is first built. A later setData does not reach an existing adapter.
        if (cityAdapter == null) {
            cityAdapter = new AdapterRvRegionCity(application);
            cityAdapter.setListener((v, region) -> onCityClick(v, region));
            mRootView.setCityAdapter(cityAdapter);
            if (regions != null) {
                cityAdapter.setRegions(regions);
            }
        }
    }

    //关闭当前页面及修改页面，并发送围栏设置成功事件
    private void finishAndNotify (String regionName) {
        // Walks every activity that AppManager tracks, so stacked region pages and the modify page
        // are all closed in one pass.
        List<Activity> activities = appManager.getActivityList();
        for (Activity a : activities) {
            if (a instanceof AdRegionFenceNextActivity || a instanceof AdRegionFenceModifyActivity) {
                a.finish();
            }
        }
        // Subscribers registered for the tag fence_set_success receive the region name as the
        // payload.
        EventBus.getDefault().post(regionName, "fence_set_success");
    }

    //进度条显示 获取围栏开始
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    //处理获取围栏网络请求返回
    private void handleFenceQuery(GetAdRegionFenceResponse fenceInfo) throws Exception {
        // Only reports the failure. The same response then reaches requestSaveFence, which skips
        // saving when the query failed.
        if (!fenceInfo.isSuccessed()) {
            mRootView.showMessage(fenceInfo.getMessage());
        }
    }

    //获取围栏结束 保存围栏开始
    private ObservableSource<? extends BaseResponse> requestSaveFence(RegionBean region, GetAdRegionFenceResponse fenceInfo) throws Exception {
        // A failed query yields an empty Observable, so onNext never runs and only the loading
        // indicator is hidden on completion.
        if (fenceInfo.isSuccessed()) {
            if (fenceInfo.getData() != null) {//若已存在围栏，则修改围栏
                // Ids and region codes are sent as strings by concatenating them with an empty
                // string.
                return mModel.updateRegionFence("" + vehicleState.getId(), "" + region.getCode(), region.getName());
            } else {
                return mModel.addRegionFence("" + vehicleState.getId(), "" + region.getCode(), region.getName());
            }
        }
        // Typed as an Observable of BaseResponse, so the chain's output type matches both the add
        // and the update results.
        return Observable.<BaseResponse>empty();
    }

    //进度条隐藏 获取围栏、保存围栏结束
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    //点击到"市"及之下：一级----"市"、"区"处理；二级----"区"处理
    private void onCityClick(View v, RegionBean region) {
        // On the last level the fence query runs on the io scheduler. handleFenceQuery runs on the
        // main thread so that it can show messages, and the save request from flatMap runs back on
        // io. The loading indicator in doOnSubscribe is shown on the main thread because of the
        // later subscribeOn(mainThread). doAfterTerminate hides it after success, error or an
        // empty result.
        if (isLast) {//如果是二级
            //保存围栏，成功后关闭区域选择页面并通知围栏已设置
            mModel.getRegionFences("" + vehicleState.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext( bean-> {handleFenceQuery(bean);})//查询围栏失败时提示
                    .observeOn(Schedulers.io()).flatMap(fenceInfo -> {return requestSaveFence(region, fenceInfo);})//保存围栏的网络请求
                    .subscribeOn(Schedulers.io())//订阅在io线程
                    .doOnSubscribe(disposable -> {showLoading(disposable);})//进度条显示 开始
                    .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())//将subscribe subscribeOn observeOn后面的观察数据变化更新的触发以及观察方法放在主线程
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//在view显示周期绑定网络请求生命周期
                    .doAfterTerminate(() -> {hideLoading();})//进度条显示结束
                    .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                        @Override
                        public void onNext(Object response) {
                            // The item is typed Object because flatMap may emit either save
                            // result. AddAdRegionFenceResponse is tested before the BaseResponse
                            // branch. Both branches close the pages and notify on success, and
                            // otherwise show the server message.
                            if (response != null) {
                                if (response instanceof AddAdRegionFenceResponse) {
                                    AddAdRegionFenceResponse fenceResponse = (AddAdRegionFenceResponse) response;
                                    if (fenceResponse.isSuccessed()) {
                                        finishAndNotify(region.getName());
                                    } else {
                                        mRootView.showMessage(fenceResponse.getMessage());
                                    }
                                } else if (response instanceof BaseResponse) {
                                    BaseResponse fenceResponse = (BaseResponse) response;
                                    if (fenceResponse.isSuccessed()) {
                                        finishAndNotify(region.getName());
                                    } else {
                                        mRootView.showMessage(fenceResponse.getMessage());
                                    }
                                } else {
                                    // An item of any other type is dropped with no feedback to the
                                    // user.
                                    return;
                                }
                            } else {
                                // A null item shows the set_failed string resource instead of a
                                // server message.
                                mRootView.showMessage(application.getString(R.string.set_failed));
                            }
                        }
                    });


        } else {//如果是一级
            //固定的下级区域数据
            List<RegionBean> regions = new ArrayList<>();

            // Intermediate level: the tapped city is not read, and the same fixed three districts
            // are offered.
            RegionBean region1 = new RegionBean(130102, "长安区", "dongchengqu", 130100);
            regions.add(region1);
            RegionBean region2 = new RegionBean(130104, "桥西区", "xichengqu", 130100);
            regions.add(region2);
            RegionBean region3 = new RegionBean(130105, "新华区", "chaoyangqu", 130100);
            regions.add(region3);
            Intent intent = new Intent(application, AdRegionFenceNextActivity.class);
            intent.putExtra("extra_equipment", vehicleState);
            intent.putParcelableArrayListExtra("extra_regions", (ArrayList<RegionBean>) regions);
            // true makes the opened page the last level, so a tap there saves the fence instead of
            // opening another page.
            intent.putExtra("extra_is_last", true);
            mRootView.launchActivity(intent);

        }


    }
}
