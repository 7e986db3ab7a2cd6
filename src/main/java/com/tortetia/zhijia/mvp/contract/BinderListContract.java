/*
 * Declares calls to list a car's binders and to delete one by bindUuid, and a view that is handed
 * the list adapter and then told about refreshing, totals, single binders and row changes.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetBindersResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.ui.adapter.VehicleBinderAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface BinderListContract {
    interface Model extends IModel {
        Observable<GetBindersResponse> getBinders(String carUuid);

        Observable<BaseResponse> deleteBinder(String bindUuid);
    }

    interface View2 extends IView {
        void setBinderAdapter(VehicleBinderAdapter binderAdapter);

        void showRefreshing(boolean isRefresh);

        void showBinderDetail(VehicleBinderBean vehicleBinderBean);

        void showBinderCount(int count);

        /**
         * Takes a row index, so it must be valid for the adapter passed to setBinderAdapter.
         */
        void removeBinder(int position);

        void showBinderStatus(int position);
    }
}
