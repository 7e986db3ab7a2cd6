/*
 * Drives the editing of up to three circular fences for one vehicle on a map. init asks for fine
 * location permission; once it is granted, init starts a location client and loads the fences.
 * Loading fills three placeholder slots and then replaces them with server fences by their seq.
 * Location fixes centre the view and give any unsaved fence without points the current position as
 * its centre. The user steps through the slots, saves the drawn circle as an add or an update
 * depending on whether the fence has an id, and clears a saved fence with a delete. setEquipment
 * must run before init because every request reads the vehicle id.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.manager.LocationManager;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.PermissionSettingsJumper;
import com.tortetia.zhijia.mvp.contract.FenceContract;
import com.tortetia.zhijia.mvp.model.entity.AddFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.CustomFenceBean;
import com.tortetia.zhijia.mvp.model.entity.GetFencesResponse;
import com.tortetia.zhijia.mvp.model.entity.ParamLatlng;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FenceModifyPresenter extends BasePresenter<FenceContract.Model, FenceContract.View2> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    private VehicleStateBean vehicleState;
    /**
     * Three slots, index 0 to 2, filled with placeholders by initFences and replaced by server
     * fences according to their seq. A fence with a null id has not been saved yet.
     */
    private List<CustomFenceBean> fences;
    /**
     * Index of the fence being edited. Navigation keeps it in 0 to 2, and selectFence, saveFence,
     * resetFence and the location callback all read it.
     */
    private int currentIndex;

    private LocationManager locationHelper;
    /**
     * Most recent successful fix. It is null until the first one, and locateMyPosition passes it
     * on as is.
     */
    private AMapLocation lastLocation;
    /**
     * Runs for each location result. An error code of 0 marks a usable fix; any other code is only
     * logged.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    lastLocation = aMapLocation;
                    mRootView.showFenceCenter(lastLocation);
                    // This loop runs on every successful fix, but a fence gains points on its
                    // first pass, so later fixes leave it alone.
                    if (fences != null && fences.size() > 0) {
                        for (int i = 0; i < fences.size(); i++) {
                            // Fences not yet saved and without a center start at the current location
                            if (fences.get(i).getId() == null && fences.get(i).getPoints() == null) {
                                List<ParamLatlng> fencePoints = new ArrayList<>();
                                // The centre is passed through convertCoordinate before storing, as in
                                // saveFence, so all stored points are in the same converted form.
                                LatLng latLng = AppUtils.convertCoordinate(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                                fencePoints.add(new ParamLatlng(latLng.latitude, latLng.longitude));
                                // The stored points are a JSON array holding one ParamLatlng, the
                                // same shape saveFence writes.
                                String points = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).gson().toJson(fencePoints);
                                fences.get(i).setPoints(points);
                                // The current fence is redrawn so the view picks up its new
                                // centre; other seeded fences show theirs when they are selected.
                                if (currentIndex == i) {
                                    selectFence(fences, i);
                                }
                            }
                        }
                    }
                } else {
                    com.jess.arms.utils.LogUtils.debugInfo("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    public FenceModifyPresenter(FenceContract.Model model, FenceContract.View2 rootView) {
        super(model, rootView);
    }

    private void showAddLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Sets currentIndex even when the index is out of range, but asks the view to draw only when
     * the index is below both the list size and 3.
     */
    private void selectFence(List<CustomFenceBean> fences, int index) {
        currentIndex = index;
        if (fences != null && fences.size() > 0) {
            if (currentIndex < fences.size() && currentIndex < 3) {
                mRootView.showFence(fences.get(currentIndex));
                mRootView.updateFenceView(fences.get(currentIndex));
            }
        }
    }

    private void showUpdateLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showClearLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showFencesLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideClearLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void hideUpdateLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void hideAddLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void hideFencesLoading() throws Exception {
        mRootView.hideLoading();
        // Runs once the fence request completes or fails, so the first slot is selected whether it
        // holds a server fence or a placeholder.
        selectFence(fences, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client exists only after permission was granted in init, so it may still be
        // null here.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Location and the fence list start only after fine location permission succeeds; a denial
     * just shows a message.
     */
    public void init(final FragmentManager fragmentManager) {
        com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // Builds and starts the location client only on the first successful permission
                // result; a later success reuses it.
                if (locationHelper == null) {
                    locationHelper = new LocationManager(application);
                    locationHelper.setListener(locationListener);
                    locationHelper.updateOption(locationHelper.createSingleOption());
                    locationHelper.startLocation();
                }
                initFences();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermission) {
                mRootView.showMessage(application.getString(R.string.request_permission_failed));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverAskAgainPermission) {
                // When the user chose never to be asked again, a dialog built by
                // PermissionSettingsJumper is shown instead of the plain failure message.
                new PermissionSettingsJumper(application, fragmentManager).showPermissionDialog(
                        application.getString(R.string.permission_already_forbid), application.getString(R.string.permission_already_forbid_request_content));
            }
        }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Writes the circle's centre and radius into the current fence, then sends an add if the fence
     * has no id and an update otherwise. A null circle or an index past the list does nothing.
     */
    public void saveFence(Circle circle) {
        if (circle != null) {
            if (fences != null && fences.size() > 0) {
                if (currentIndex < fences.size()) {
                    CustomFenceBean fence = fences.get(currentIndex);
                    // The slot is captured now so the reply writes back to the slot where the save
                    // started, even if the user has moved to another fence meanwhile.
                    final int fenceIndex = currentIndex;
                    List<ParamLatlng> fencePoints = new ArrayList<>();
                    LatLng latLng = AppUtils.convertCoordinate(circle.getCenter());
                    fencePoints.add(new ParamLatlng(latLng.latitude, latLng.longitude));
                    String points = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).gson().toJson(fencePoints);
                    // Points and radius are set on the fence before the request, so the list entry
                    // carries them whether or not the save succeeds.
                    fence.setPoints(points);
                    fence.setRadius((float) circle.getRadius());
                    // Raw types let the add and update branches, whose replies differ in type,
                    // share one variable and a single subscribe call.
                    Observable observable;
                    ErrorHandleSubscriber subscriber;
                    if (fence.getId() == null) {
                        // Only the add request sends the seq; the update sends the fence id
                        // instead. As in the other requests, the later subscribeOn(mainThread)
                        // makes the loading callback run on the main thread while the call itself
                        // runs on an IO thread.
                        observable = mModel.addFence(vehicleState.getId() + "", fence.getRadius(), fence.getPoints(), fence.getName(), fence.getSeq())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(disposable -> showAddLoading(disposable))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                                .doAfterTerminate(() -> hideAddLoading());
                        subscriber = new ErrorHandleSubscriber<AddFenceResponse>(errorHandler) {
                            @Override
                            public void onNext(AddFenceResponse response) {
                                handleResponse(response);
                            }

                            public void handleResponse(AddFenceResponse response) {
                                if (response.isSuccessed()) {
                                    mRootView.showMessage(application.getString(R.string.save_success));
                                    // The id from the reply marks the fence as saved, so the next
                                    // save of this slot goes through updateFence.
                                    fence.setId(response.getData().getId());
                                    fences.set(fenceIndex, fence);
                                    // Redraws whichever fence is current now, which is the saved
                                    // one unless the user has moved on.
                                    selectFence(fences, currentIndex);
                                } else {
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        };
                    } else {
                        observable = mModel.updateFence(vehicleState.getId() + "", fence.getId(), fence.getRadius(), fence.getPoints(), fence.getName())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(disposable -> showUpdateLoading(disposable))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                                .doAfterTerminate(() -> hideUpdateLoading());
                        subscriber = new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                            @Override
                            public void onNext(BaseResponse response) {
                                handleResponse(response);
                            }

                            public void handleResponse(BaseResponse response) {
                                if (response.isSuccessed()) {
                                    mRootView.showMessage(application.getString(R.string.save_success));
                                    fences.set(fenceIndex, fence);
                                    selectFence(fences, currentIndex);
                                } else {
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        };
                    }
                    observable.subscribe(subscriber);
                }
            }
        }
    }

    public void setEquipment(VehicleStateBean vehicleState) {
        this.vehicleState = vehicleState;
    }

    public void initFences() {
        if (fences == null) {
            fences = new ArrayList<>();
        }
        // Three unsaved placeholders fill slots 0 to 2 before the request, so the view has fences
        // to show even when the server returns none or the request fails.
        fences.add(0, new CustomFenceBean(null, "围栏一", 1, null, 400f, null, 1));
        fences.add(1, new CustomFenceBean(null, "围栏二", 1, null, 400f, null, 2));
        fences.add(2, new CustomFenceBean(null, "围栏三", 1, null, 400f, null, 3));
        // vehicleState must already be set through setEquipment, since its id is read here.
        mModel.getFences(vehicleState.getId() + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showFencesLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .doAfterTerminate(() -> hideFencesLoading())
                .subscribe(new ErrorHandleSubscriber<GetFencesResponse>(errorHandler) {
                    @Override
                    public void onNext(GetFencesResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(GetFencesResponse response) {
                        if (response.isSuccessed()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // Only the first three entries of the reply are used.
                                    if (i < 3) {
                                        // A fence's sequence number (1-based) decides its slot
                                        if (response.getData().get(i).getSeq() != null) {
                                            // For example, a fence with seq 2 replaces the
                                            // placeholder at index 1; the seq must lie in 1 to 3
                                            // for set to stay within the list.
                                            fences.set(response.getData().get(i).getSeq() - 1, response.getData().get(i));
                                        } else {
                                            // A fence without a seq takes slot 0, replacing
                                            // whatever was there, including an earlier server
                                            // fence.
                                            fences.set(0, response.getData().get(i));
                                        }
                                    }
                                }
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void showLastFence() {
        // Moving before the first fence clamps the index to 0 and only shows a message; there is
        // no wrap around.
        currentIndex = currentIndex - 1;
        if (currentIndex < 0) {
            currentIndex = 0;
            mRootView.showMessage(application.getString(R.string.already_first_fences));
        } else {
            if (fences != null && fences.size() > 0) {
                if (currentIndex < fences.size()) {
                    selectFence(fences, currentIndex);
                }
            }
        }
    }

    public void showNextFence() {
        currentIndex = currentIndex + 1;
        // Index 2 is the last of the three slots, so going past it clamps back to 2 and shows a
        // message.
        if (currentIndex > 2) {
            currentIndex = 2;
            mRootView.showMessage(application.getString(R.string.only_three_fences));
        } else {
            if (fences != null && fences.size() > 0) {
                if (currentIndex < fences.size()) {
                    selectFence(fences, currentIndex);
                }
            }
        }
    }

    /**
     * Only a saved fence (non-null id) is deleted on the server; resetting an unsaved fence does
     * nothing.
     */
    public void resetFence() {
        if (fences != null && fences.size() > 0) {
            if (currentIndex < fences.size()) {
                CustomFenceBean fence = fences.get(currentIndex);
                final int fenceIndex = currentIndex;
                if (fence.getId() != null) {
                    mModel.deleteFence(vehicleState.getId() + "", fence.getId())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(disposable -> showClearLoading(disposable))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                            .doAfterTerminate(() -> hideClearLoading())
                            .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                                @Override
                                public void onNext(BaseResponse response) {
                                    handleResponse(response);
                                }

                                public void handleResponse(BaseResponse response) {
                                    if (response.isSuccessed()) {
                                        mRootView.showMessage(application.getString(R.string.clear_success));
                                        // Clearing the id turns the entry back into an unsaved
                                        // fence, so the next save adds it again. Its points and
                                        // radius are kept, so the location callback does not
                                        // reseed it.
                                        fence.setId(null);
                                        fences.set(fenceIndex, fence);
                                        selectFence(fences, currentIndex);
                                    } else {
                                        mRootView.showMessage(response.getMessage());
                                    }
                                }
                            });
                }
            }
        }
    }

    public void locateMyPosition() {
        // Passes lastLocation as is, which is null before the first successful fix.
        mRootView.moveToFenceCenter(lastLocation);
    }
}
