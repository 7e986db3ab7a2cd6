/*
 * Declares one call to add a binder to a car with a register id and an accounting type, and a view
 * that receives the binder adapter.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.ui.adapter.VehicleBinderAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface BinderSelectContract {
    interface Model extends IModel {
        Observable<BaseResponse> addBinder(String carUuid, String registerUuid, String accountingType);
    }

    interface View2 extends IView {
        void setBinderAdapter(VehicleBinderAdapter binderAdapter);
    }
}
