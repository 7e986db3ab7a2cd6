/*
 * Presents one vehicle's daily report. setVehicle stores the vehicle, setupTimeline creates the
 * segment list and timeline adapter once and gives the adapter to the view, and loadDayReport
 * fetches a given day's report off the main thread. A successful report updates the summary
 * figures, replaces the segments, toggles the empty state and refreshes the adapter. Tapping a
 * timeline entry opens an alarm or track detail screen with the tapped segment, the whole segment
 * list and the vehicle. loadDayReport does nothing until a vehicle is set and relies on
 * setupTimeline having run.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.mvp.contract.DayReportContract;
import com.tortetia.zhijia.mvp.model.entity.DayReportPositionOrAlarmSegmentBean;
import com.tortetia.zhijia.mvp.model.entity.GetDayReportResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.AlarmDetail2Activity;
import com.tortetia.zhijia.mvp.ui.activity.TrackDetail2Activity;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterTimeline;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 电动车设备日报
 * ================================================
 */
public class EleBikeReportPresenter extends BasePresenter<DayReportContract.Model, DayReportContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    /**
     * Created together with segments by setupTimeline. The adapter receives that list at
     * construction and again through setItems after each load.
     */
    private AdapterTimeline adapter;
    private List<DayReportPositionOrAlarmSegmentBean> segments;

    @Inject
    public EleBikeReportPresenter(DayReportContract.Model model, DayReportContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Set by setVehicle. Its id selects the report, and it is passed to both detail screens as
     * "extra_equipment".
     */
    private VehicleStateBean vehicle;

    /**
     * These signatures fit doOnSubscribe and doAfterTerminate as method references.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void setVehicle(VehicleStateBean vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * 加载日报
     */
    public void loadDayReport(String day) {
        // Without a vehicle the call does nothing, with no indicator and no message. The request
        // runs on io, while the indicator and results run on the main thread for as long as the
        // view lives.
        if (vehicle != null) {
            mModel.getDayReport(vehicle.getId() + "", day).subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .doAfterTerminate(this::hideLoading)
                    .subscribe(new ErrorHandleSubscriber<GetDayReportResponse>(errorHandler) {
                        @Override
                        public void onNext(GetDayReportResponse getDayReportResponse) {
                            if (getDayReportResponse.isSuccessed()) {
                                // A successful response without data leaves the summary, list and
                                // adapter as they were.
                                if (null != getDayReportResponse && null != getDayReportResponse.getData()) {
                                    // Total distance is divided by 1000 and rounded to zero
                                    // decimals before the int cast, so 12345 becomes 12. Alarms
                                    // and duration are passed as plain ints.
                                    mRootView.showSelectedDate((int) AppUtils.roundDouble(getDayReportResponse.getData().getTotalDistance().doubleValue() / 1000d, 0),
                                            getDayReportResponse.getData().getTotalAlarms().intValue(),
                                            getDayReportResponse.getData().getTotalDuration().intValue());

                                    // The previous day's segments go first, so a null segment list
                                    // shows the empty state. This depends on setupTimeline having
                                    // created segments and the adapter.
                                    segments.clear();
                                    if (null != getDayReportResponse.getData().getSegments()) {
                                        segments.addAll(getDayReportResponse.getData().getSegments());
                                    }

                                    // The empty state follows the refilled list: zero segments
                                    // shows it, and any segment hides it.
                                    if (segments.size() > 0) {
                                        mRootView.showEmptyState(false);
                                    } else {
                                        mRootView.showEmptyState(true);
                                    }

                                    adapter.setItems(segments);
                                }
                            } else {
                                mRootView.showMessage(getDayReportResponse.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 设置时间轴
     */
    public void setupTimeline() {
        // Only the first call builds the list, adapter and listener and attaches the adapter, and
        // later calls do nothing.
        if (null == segments) {
            segments = new ArrayList<>();

            adapter = new AdapterTimeline(application, segments);
            adapter.setClickListener(new AdapterTimeline.TimelineClickListener() {
                @Override
                public void onAlarmClick(DayReportPositionOrAlarmSegmentBean segmentBean) {
                    // The alarm screen is started from the current foreground activity with
                    // "extra_from_where" set to 1. The ArrayList cast holds because segments is
                    // only ever created as an ArrayList here.
                    Intent intent2Detail = new Intent(appManager.getCurrentActivity(), AlarmDetail2Activity.class);
                    intent2Detail.putExtra("extra_from_where", 1);
                    intent2Detail.putExtra("extra_positon_or_alarm", segmentBean);
                    intent2Detail.putParcelableArrayListExtra("extra_trace", (ArrayList<? extends Parcelable>) segments);
                    intent2Detail.putExtra("extra_equipment", vehicle);
                    mRootView.launchActivity(intent2Detail);
                }

                @Override
                public void onAddressClick(DayReportPositionOrAlarmSegmentBean segmentBean, int trackIndex) {
                    // The track screen gets the tapped segment plus trackIndex as "extra_index",
                    // along with the full segment list and the vehicle.
                    Intent intent2Detail = new Intent(application, TrackDetail2Activity.class);
                    intent2Detail.putExtra("extra_positon_or_alarm", segmentBean);
                    intent2Detail.putExtra("extra_index", trackIndex);
                    intent2Detail.putParcelableArrayListExtra("extra_trace", (ArrayList<? extends Parcelable>) segments);
                    intent2Detail.putExtra("extra_equipment", vehicle);
                    mRootView.launchActivity(intent2Detail);
                }
            });

            mRootView.setTimelineAdapter(adapter);
        }
    }
}
