/*
 * Declares model calls to read, set and delete an alarm phone as Observables, and a view that
 * shows the phone and a count limit.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmPhoneResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 报警电话实现
 */
public interface AlarmPhoneContract {
    interface Model extends IModel {
        Observable<GetAlarmPhoneResponse> getAlarmPhone(String carUuid);

        Observable<BaseResponse> setAlarmPhone(String carUuid, String mobile, String remark);

        /**
         * Deletion is keyed by alarmUuid, not carUuid, so the caller must hold the record's own id
         * rather than the vehicle's.
         */
        Observable<BaseResponse> deleteAlarmPhone(String alarmUuid);
    }

    interface View2 extends IView {
        void showPhone(String phone);

        void showPhoneLimit(int count);
    }
}
